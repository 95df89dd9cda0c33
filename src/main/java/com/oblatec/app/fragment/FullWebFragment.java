/*
 * Shows a web page in a WebView and lets its JavaScript open native screens. The url travels in
 * the fragment arguments, is read back in onCreateView and loaded in onViewCreated once the views
 * are bound, and every resume reloads it. Page script calls methods on the object registered as
 * "android"; they parse the JSON they are given with Gson and start the matching activity.
 * onDestroy destroys the WebView.
 */
package com.oblatec.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.oblatec.app.R;
import com.oblatec.app.activity.DraftsDetailsActivity;
import com.oblatec.app.activity.GoodsDetailsActivity;
import com.oblatec.app.activity.LogisticsInfoActivity;
import com.oblatec.app.activity.ReturnLogisticsActivity;
import com.oblatec.app.activity.TransactionDetailsActivity;
import com.oblatec.app.base.BaseFragment;
import com.oblatec.app.bean.GoodsBean;
import com.oblatec.app.bean.SystemInfoBean;

public class FullWebFragment extends BaseFragment {

    public WebView webview;
    public ProgressBar progressbar;
    /**
     * Set by the two-argument constructor and again from the arguments in onCreateView; the second
     * value is the one loadUrl uses.
     */
    public String url;
    public View view;
    public Context context;

    /**
     * The system re-creates the fragment with this constructor; the url comes back from the
     * arguments the other one sets.
     */
    public FullWebFragment() {
    }

    public FullWebFragment(Context context, String url) {
        this.context = context;
        this.url = url;
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        url = getArguments().getString("url");
        // ButterKnife.bind has to run here, because onViewCreated uses webview straight after.
        view = inflater.inflate(R.layout.fragment_system_information, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // webview is null after onDestroy; while it exists, each resume fetches the page again.
        if (webview != null) {
            webview.reload();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript must be on for the bridge below, and LOAD_NO_CACHE makes every load and
        // reload ask the network instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.loadUrl(url);
        //将java对象映射到js中，js中的对象名称为 android
        webview.addJavascriptInterface(new MyJavascriptInterface(), "android");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // destroy releases the WebView, and the field is then cleared so onResume's null check
        // skips it.
        webview.destroy();
        webview = null;
    }

    public class MyJavascriptInterface {
        @JavascriptInterface
        public void goToTradeDetails(String result) {
            Gson gson = new Gson();
            SystemInfoBean bean = gson.fromJson(result, SystemInfoBean.class);
            // The screen is chosen from sysInfoStatus and, for 1 and 2, from whether operType
            // equals "button"; e.g. status 2 with "button" opens ReturnLogisticsActivity as
            // seller, status 2 with anything else opens TransactionDetailsActivity with from
            // "sell", and statuses outside 1 to 4 do nothing. getOperType must not be null for 1
            // and 2, since equals is called on it.
            switch (bean.getSysInfoStatus()) {
                case 1:
                    if (bean.getOperType().equals("button")) {
                        startActivity(new Intent(getActivity(), LogisticsInfoActivity.class)
                                .putExtra("logisticNo", bean.getLogisticsCode())
                                .putExtra("orderId", bean.getOrderId() + "")
                                .putExtra("imageUrl", bean.getImage())
                                .putExtra("type", 1));
                    } else {
                        // Ids and the status are turned into strings by appending "" before they
                        // go into the intent.
                        startActivity(new Intent(getActivity(), TransactionDetailsActivity.class)
                                .putExtra("goodsId", bean.getGoodsId() + "")
                                .putExtra("sysInfoStatus", bean.getSysInfoStatus() + "")
                                .putExtra("orderId", bean.getOrderId() + "")
                                .putExtra("from", "buy"));
                    }
                    break;
                case 2:
                    if (bean.getOperType().equals("button")) {
                        startActivity(new Intent(getActivity(), ReturnLogisticsActivity.class)
                                .putExtra("orderId", bean.getOrderId() + "")
                                .putExtra("isSeller", true));
                    } else {
                        startActivity(new Intent(getActivity(), TransactionDetailsActivity.class)
                                .putExtra("goodsId", bean.getGoodsId() + "")
                                .putExtra("sysInfoStatus", bean.getSysInfoStatus() + "")
                                .putExtra("orderId", bean.getOrderId() + "")
                                .putExtra("from", "sell"));
                    }
                    break;
                case 3:
                    startActivity(new Intent(getActivity(), DraftsDetailsActivity.class)
                            .putExtra("goodsId", bean.getGoodsId())
                            .putExtra("sysInfoStatus", bean.getSysInfoStatus() + "")
                            .putExtra("type", "offTheShelf"));
                    break;
                case 4:
                    // goodsId goes through its string form into Long.parseLong, so it must be
                    // numeric: 42 becomes 42L, while a non-numeric value throws
                    // NumberFormatException.
                    startActivity(new Intent(getActivity(), GoodsDetailsActivity.class)
                            .putExtra("isUser", true)
                            .putExtra("goodsId", Long.parseLong(bean.getGoodsId() + ""))
                            .putExtra("type", "0")
                            .putExtra("sysInfoStatus", bean.getSysInfoStatus() + "")
                            .putExtra("price", bean.getPrice())
                    );
                    break;
                default:
                    break;
            }
        }

        @JavascriptInterface
        public void selectCoupon(String result) {
            // Shows the script's argument as a toast through BaseFragment's showToast.
            showToast(result);
        }

        @JavascriptInterface
        public void goToGoodsDetails(String result) {
            Gson gson = new Gson();
            // goodsId is parsed to a long as in goToTradeDetails, and the message id is passed as
            // the "type" extra.
            GoodsBean bean = gson.fromJson(result, GoodsBean.class);
            startActivity(new Intent(getActivity(), GoodsDetailsActivity.class)
                    .putExtra("goodsId", Long.parseLong(bean.getGoodsId() + ""))
                    .putExtra("type", bean.getMessageId())
                    .putExtra("price", bean.getPrice()));

        }
    }
}
