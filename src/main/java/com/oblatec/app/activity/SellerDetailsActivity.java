/*
 * Shows a full-screen web page from the "url" intent extra and lets that page open a goods detail
 * screen through a JavaScript bridge named "android". The page is loaded on every resume, so
 * coming back to this screen reloads it. The bridge maps the page's JSON onto GoodsBean and passes
 * its id, message id and price on as extras.
 */
package com.oblatec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.oblatec.app.R;
import com.oblatec.app.bean.GoodsBean;

public class SellerDetailsActivity extends WebViewActivity {

    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_web);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate means each return to this activity starts the
        // page again.
        webview.loadUrl(url);
        webview.addJavascriptInterface(new MyJavascriptInterface(), "android");
    }

    public class MyJavascriptInterface {

        @JavascriptInterface
        public void goToGoodsDetails(String json) {
            // Gson fills only the GoodsBean fields present in the JSON; any others keep whatever
            // GoodsBean gives them by default.
            GoodsBean bean = new Gson().fromJson(json, GoodsBean.class);
            startActivity(new Intent(SellerDetailsActivity.this, GoodsDetailsActivity.class)
                    .putExtra("goodsId", bean.getGoodsId())
                    .putExtra("type", bean.getMessageId())
                    .putExtra("price", bean.getPrice()));
            // Finishing after the launch removes this page from the back stack, so leaving goods
            // details skips it.
            finish();
        }

    }
}
