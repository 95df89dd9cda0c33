/*
 * Shows an H5 account page in a web view and registers a bridge object named "android" whose
 * methods the page's JavaScript calls to open native screens. onCreateView inflates the layout and
 * finds the web view. onViewCreated configures the web view, adds the bridge and loads the page.
 * onResume reloads the page each time the tab comes back.
 */
package com.oblatec.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.oblatec.app.R;
import com.oblatec.app.activity.ContactActivity;
import com.oblatec.app.activity.DraftsActivity;
import com.oblatec.app.activity.MyBuyActivity;
import com.oblatec.app.activity.MyCollectionActivity;
import com.oblatec.app.activity.MyGarageActivity;
import com.oblatec.app.activity.MySellActivity;
import com.oblatec.app.activity.SettingActivity;
import com.oblatec.app.activity.WithdrawalActivity;
import com.oblatec.app.base.BaseFragment;

/**
 * The My tab: the H5 "my" page, whose "android" bridge opens the account's own screens.
 */
public class MyFragment extends BaseFragment {
    public static final String URL = "https://h5.app.example/#/my";

    public WebView webview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the fragment_system_information layout, which must hold a view with the id webview.
        View view = inflater.inflate(R.layout.fragment_system_information, container, false);
        webview = view.findViewById(R.id.webview);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebSettings settings = webview.getSettings();
        // JavaScript must be on for the page to reach the bridge at all.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes each load and reload fetch the page from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A plain WebViewClient keeps link navigation inside this web view.
        webview.setWebViewClient(new WebViewClient());
        // Only methods marked @JavascriptInterface on this object are callable from the page, as
        // window.android.
        webview.addJavascriptInterface(new MyJavascriptInterface(), "android");
        webview.loadUrl(URL);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including returns from the screens the bridge opens.
        webview.reload();
    }

    /**
     * WebView calls these methods on its own background thread, not the UI thread; most of them
     * ignore their string argument.
     */
    public class MyJavascriptInterface {

        @JavascriptInterface
        public void goToMyBuy(String str) {
            startActivity(new Intent(getActivity(), MyBuyActivity.class));
        }

        @JavascriptInterface
        public void goToMySell(String str) {
            startActivity(new Intent(getActivity(), MySellActivity.class));
        }

        @JavascriptInterface
        public void goToDrafts(String str) {
            startActivity(new Intent(getActivity(), DraftsActivity.class));
        }

        @JavascriptInterface
        public void goToMyCollection(String str) {
            startActivity(new Intent(getActivity(), MyCollectionActivity.class));
        }

        @JavascriptInterface
        public void goToMyGarage(String str) {
            startActivity(new Intent(getActivity(), MyGarageActivity.class));
        }

        /**
         * url: the H5 settings page.
         */
        @JavascriptInterface
        public void goToSetting(String url) {
            startActivity(new Intent(getActivity(), SettingActivity.class).putExtra("url", url));
        }

        /**
         * ktxje: the amount the user can withdraw, as the page shows it.
         */
        @JavascriptInterface
        public void goToWithdrawal(String ktxje) {
            startActivity(new Intent(getActivity(), WithdrawalActivity.class).putExtra("ktxje", ktxje));
        }

        @JavascriptInterface
        public void goToContact(String str) {
            startActivity(new Intent(getActivity(), ContactActivity.class));
        }
    }
}
