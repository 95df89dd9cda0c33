/*
 * Shows a coupon-picking web page in the shared web layout and returns to the caller with result
 * code 200. The page address comes from the "url" intent extra, and the page's title is copied
 * into the title text. The page reaches the activity through a JavaScript bridge named "android",
 * which can open goods details or deliver the chosen coupon. The back key, the back icon and a
 * selection all finish with code 200; only a selection attaches a "data" extra, so a caller tells
 * a pick from a cancel by that extra, not by the code.
 */
package com.oblatec.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblatec.app.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectCouponActivity extends WebViewActivity {
    public TextView tvTitle;
    public ImageView ivRight;
    public String url;

    @Override
    public void onBackPressed() {
        // Code 200 with no data intent signals that no coupon was chosen.
        setResult(200);
        finish();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the view binding searches the window's
        // decor view for the title, icon and web view.
        setContentView(R.layout.activity_common_web);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        ivRight.setVisibility(View.GONE);
        // Loading the link in the same view and returning true keeps every in-page navigation
        // inside this WebView.
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The bridge and the title client are set on each resume, and replace the earlier ones
        // under the same name.
        webview.addJavascriptInterface(new MyJavascriptInterface(), "android");
        webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitle.setText(title);
            }
        });

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                setResult(200);
                finish();
                break;
        }
    }

    public class MyJavascriptInterface {

        @JavascriptInterface
        public void goToGoodsDetails(String json) throws JSONException {
            JSONObject jsonObject = new JSONObject(json);
            String goodsId = jsonObject.getString("goodsId");
            startActivity(new Intent(SelectCouponActivity.this,GoodsDetailsActivity.class)
                    .putExtra("goodsId",Long.parseLong(goodsId)));
        }

        @JavascriptInterface
        public void selectCoupon(String data) {
            // The page's payload is passed through unparsed as the "data" string extra; the caller
            // does its own parsing.
            setResult(200,new Intent().putExtra("data",data));
            finish();
        }

    }
}
