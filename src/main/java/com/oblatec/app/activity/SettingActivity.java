/*
 * Hosts the settings web page and handles its calls: opening the agreement and profile pages and
 * the address screen, real-name verification, logout, and the notification switch. On every
 * progress change the page receives the stored notification flag and a fixed version string
 * through its getMessageSwitchAndEdition function. Turning notifications on registers with the
 * push service and sends the resulting token to the server; turning them off unregisters. A passed
 * real-name check is cached in preferences under a key tied to the stored phone number, so the
 * server is asked only until one check succeeds.
 */
package com.oblatec.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.oblatec.app.R;
import com.oblatec.app.base.Constants;
import com.oblatec.app.bean.SettingInfo;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;
import com.oblatec.app.request.FaceVerifyRequest;
import com.oblatec.app.response.RealnameCheckResponse;
import com.oblatec.app.utils.ActivityCollectorUtil;
import com.oblatec.app.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends WebViewActivity {
    public TextView tvTitle;
    public ImageView ivRight;
    public String url;

    /**
     * Registration turns on push debug logging. On success, the token taken from data.toString()
     * goes to the server; on failure, the error code and message are only logged. The
     * "default_message" notification channel is created whether or not registration succeeds.
     */
    private void initTPNS() {
        XGPushConfig.enableDebug(this, true);
        XGPushManager.registerPush(this, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.d("TPush", "注册成功");
                saveTPNSToken(data.toString());
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);

            }
        });
        XGPushManager.createNotificationChannel(getApplicationContext(),
                "default_message", "默认通知", true, true,
                true, null);
    }

    /**
     * Sends the token as a GET query parameter with type=2; both outcomes are only logged, and
     * nothing is retried.
     */
    private void saveTPNSToken(String token) {
        NetClient.getNetClient().get(Constants.URL + "push/saveTPNSToken?TPNSToken=" + token + "&type=2", new MyCallBack() {
            @Override
            public void onFailure(String error) {
                Log.d("TPush", "保存失败，错误信息：" + error);
            }

            @Override
            public void onResponse(String response) {
                Log.d("TPush", "保存成功");
            }
        });
    }

    /**
     * Cancel only dismisses. Confirm dismisses, finishes every activity tracked by
     * ActivityCollectorUtil, and then opens the login screen.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_normal);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.tv_title)).setText("退出登录");
        ((TextView) dialog.findViewById(R.id.tv_content)).setText("确定要退出登录吗");
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ActivityCollectorUtil.finishAllActivity();
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The progress dialog is closed on both the failure path and the response path. A true data
     * flag caches the pass and shows a toast, a false one opens face verification, and a network
     * failure caches nothing.
     */
    public void checkRealName() {
        showProgressDialog(R.string.loading);
        FaceVerifyRequest request = new FaceVerifyRequest();
        NetClient.getNetClient().post(Constants.URL + "realname/check", request, new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showErrorToast();
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                if (new Gson().fromJson(response, RealnameCheckResponse.class).isData()) {
                    // Keying the flag by phone means another account on the same install is
                    // checked on its own.
                    SPUtils.putBoolean("isFace" + SPUtils.getString("phone"), true);
                    showToast("您已经通过实名认证");
                } else {
                    startActivity(new Intent(SettingActivity.this, FaceVerifyDemoActivity.class));
                }
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // The page starts loading here, before onResume registers the bridge and the chrome
        // client.
        url = getIntent().getStringExtra("url");
        webview.loadUrl(url);
        ivRight.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        webview.addJavascriptInterface(new MyJavascriptInterface(), "android");
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Runs on every progress update, so one page load pushes the settings several
                // times; the notification flag defaults to true when never stored.
                SettingInfo settingInfo = new SettingInfo();
                settingInfo.setNotice(SPUtils.getBoolean("isNotice",true));
                settingInfo.setEditon("1.0.0");
                String json = new Gson().toJson(settingInfo);
                // The JSON is placed inside single quotes in the script URL, so the page function
                // receives it as a string.
                webview.loadUrl("javascript:getMessageSwitchAndEdition('"+ json +"')");
            }
        });
    }

    /**
     * Bound to the back icon; it only closes this screen.
     */
    public void onViewClicked() {
        finish();
    }
    public class MyJavascriptInterface {

        /**
         * The str argument is ignored by this and the other navigation methods; only the call
         * itself matters.
         */
        @JavascriptInterface
        public void goToAboutUs(String str) {
            // The agreement pages differ only in the path suffix: 3 here, 2 for the privacy
            // agreement and 1 for the user agreement.
            startActivity(new Intent(SettingActivity.this, HtmlActivity.class)
                    .putExtra("url", Constants.URL + "getResonInfo/3"));
        }

        @JavascriptInterface
        public void goToCertification(String str) {
            // Checks the cached flag first, so a user who already passed gets a toast and no
            // network call.
            boolean isFace = SPUtils.getBoolean("isFace" + SPUtils.getString("phone"), false);
            if (isFace) {
                showToast("您已经通过实名认证");
            } else {
                checkRealName();
            }
        }

        /**
         * 退出登录
         */
        @JavascriptInterface
        public void goToLogout(String str) {
            showDialog();
        }

        @JavascriptInterface
        public void goToPrivacyAgreement(String str) {
            startActivity(new Intent(SettingActivity.this, HtmlActivity.class)
                    .putExtra("url", Constants.URL + "getResonInfo/2"));
        }

        @JavascriptInterface
        public void goToProfile(String str) {
            startActivity(new Intent(SettingActivity.this, HtmlActivity.class)
                    .putExtra("url", "http://h5.shop.example/profile"));
        }

        @JavascriptInterface
        public void goToReceivingGoodsAddress(String str) {
            // Opens the address screen for a result with request code 0, and marks it with type
            // "setting".
            startActivityForResult(new Intent(SettingActivity.this, AddressActivity.class)
                    .putExtra("type", "setting"), 0);
        }

        @JavascriptInterface
        public void goToUserAgreement(String str) {
            startActivity(new Intent(SettingActivity.this, HtmlActivity.class)
                    .putExtra("url", Constants.URL + "getResonInfo/1"));
        }

        @JavascriptInterface
        public void setMessageSwitch(String json) throws JSONException {
            // A missing or non-boolean isNotice throws JSONException before anything is stored.
            // Storing the flag first makes the next progress callback report the new value to the
            // page.
            JSONObject jsonObject = new JSONObject(json);
            boolean isNotice = jsonObject.getBoolean("isNotice");
            SPUtils.putBoolean("isNotice",isNotice);
            if (isNotice) {
                initTPNS();
            } else {
                XGPushManager.unregisterPush(SettingActivity.this);
            }
        }

    }
}
