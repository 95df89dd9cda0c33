package com.oblatec.app.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblatec.app.R;

/**
 * A titled page for the "url" extra: agreements, about us, the profile and the e-sign page. The
 * title is the page's own.
 */
public class HtmlActivity extends WebViewActivity {
    public TextView tvTitle;
    public ImageView ivRight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        ButterKnife.bind(this);
        ivRight.setVisibility(View.GONE);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitle.setText(title);
            }
        });
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    public void onViewClicked(View view) {
        finish();
    }
}
