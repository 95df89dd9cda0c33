package com.oblatec.app.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.oblatec.app.R;
import com.oblatec.app.base.BaseActivity;

/**
 * A screen around the layout's `webview`: set up as soon as the layout is in place, for the H5
 * pages and the `android` bridges that the screens add to it.
 */
public class WebViewActivity extends BaseActivity {
    public WebView webview;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        webview = findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setWebViewClient(new WebViewClient());
    }
}
