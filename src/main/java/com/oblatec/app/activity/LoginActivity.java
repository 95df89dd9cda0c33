/*
 * Signs the user in with a phone number and an SMS code, or hands a login request to the WeChat
 * SDK. The code is first requested by smsSend. login then checks the inputs in order, posts them
 * and, when the reply carries a token, stores the session in SPUtils and TuningApp.token before
 * starting IM for the phone. Network replies come back through MyCallBack, so UI work there goes
 * through the base class helpers or runOnUiThread.
 */
package com.oblatec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.oblatec.app.R;
import com.oblatec.app.base.BaseActivity;
import com.oblatec.app.base.Constants;
import com.oblatec.app.base.TuningApp;
import com.oblatec.app.im.IMUtil;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;
import com.oblatec.app.request.LoginRequest;
import com.oblatec.app.response.LoginResponse;
import com.oblatec.app.utils.SPUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import ui.common.widget.timer.CountDownButtonTimer;

/**
 * The launcher: login with phone and SMS code once the agreement box is ticked, or through WeChat.
 */
public class LoginActivity extends BaseActivity {
    public EditText etPhone;
    public EditText etVerificationCode;
    public Button btnVerificationCode;
    public CheckBox checkBox_agreement;

    /**
     * Refilled from the inputs at each send or login; the login callback reads the phone from here
     * when it runs.
     */
    public String phone = "";
    public String code = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_verification_code:
                smsSend();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_service_agreement:
                // Both agreement links open the same HtmlActivity, told apart only by the last
                // path segment: 1 for the service agreement, 2 for the privacy policy.
                startActivity(new Intent(this, HtmlActivity.class).putExtra("url", Constants.URL + "getResonInfo/1"));
                break;
            case R.id.tv_privacy_policy:
                startActivity(new Intent(this, HtmlActivity.class).putExtra("url", Constants.URL + "getResonInfo/2"));
                break;
            case R.id.btn_vx:
                SendAuth.Req req = new SendAuth.Req();
                // WeChat returns the state string unchanged with its authorization reply, where it
                // can be matched against this request.
                req.scope = "snsapi_userinfo";
                req.state = "oblatec_login";
                Constants.wx_api.sendReq(req);
                break;
        }
    }

    //发送验证码
    private void smsSend() {
        phone = etPhone.getText().toString().trim();
        // Only the length is checked, so any 11 characters pass; login uses the same check.
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        showProgressDialog(R.string.loading);
        NetClient.getNetClient().get(Constants.URL + "smsSend/" + phone, new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                showToast("发送成功");
                // The callback may run off the UI thread, so the countdown that drives the button
                // is started on it; 60000 ms in 1000 ms steps gives 60 one-second ticks.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new CountDownButtonTimer(btnVerificationCode, 60000, 1000).start();
                    }
                });
            }
        });
    }

    private void login() {
        phone = etPhone.getText().toString().trim();
        code = etVerificationCode.getText().toString().trim();
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        // Checks run phone, then code, then agreement, so only the first failing one is toasted.
        if (code.length() != 6) {
            showToast("请输入正确的验证码");
            return;
        }
        if (!checkBox_agreement.isChecked()) {
            showToast("请先阅读并同意用户协议和隐私政策");
            return;
        }
        showProgressDialog(R.string.loading);
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setPhone(phone);
        loginRequest.setCode(code);
        NetClient.getNetClient().post(Constants.URL + "login", loginRequest, new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                LoginResponse loginResponse = new Gson().fromJson(response, LoginResponse.class);
                // With no token nothing is stored and the screen stays as it is, the dialog
                // already closed.
                if (!TextUtils.isEmpty(loginResponse.getData().getToken())) {
                    SPUtils.putString("token", loginResponse.getData().getToken());
                    SPUtils.putString("phone", phone);
                    // The expiry is stored as the int the server sends, and the personal signature
                    // is kept under the key "userName".
                    SPUtils.putInt("expires", loginResponse.getData().getExpire());
                    SPUtils.putString("userId", loginResponse.getData().getUserId());
                    SPUtils.putString("imagUrl", loginResponse.getData().getImagUrl());
                    SPUtils.putString("userName", loginResponse.getData().getPersonalSignature());
                    // Keeps the in-memory token, which TuningApp restores from the stored copy at
                    // start, equal to the stored one for the rest of this run.
                    TuningApp.token = loginResponse.getData().getToken();
                    IMUtil.initIM(LoginActivity.this, phone);
                }
            }
        });
    }
}
