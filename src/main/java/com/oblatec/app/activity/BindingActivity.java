/*
 * Links an account whose details arrive as the "wxUserResponse" intent extra to a phone number, in
 * two steps. First the user requests an SMS code. Then the phone, the code and the extra's openid,
 * nickname and avatar URL are posted to the login endpoint with login type WECHAT_LOGIN. When the
 * response carries a token, the session is saved to SPUtils and TuningApp.token, and IM is
 * initialised for that phone. onCreate must have read the extra before binding() runs.
 */
package com.oblatec.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.oblatec.app.response.BaseResponse;
import com.oblatec.app.response.LoginResponse;
import com.oblatec.app.response.WxUserResponse;
import com.oblatec.app.utils.SPUtils;

import ui.common.widget.timer.CountDownButtonTimer;

public class BindingActivity extends BaseActivity {
    public EditText etPhone;
    public EditText etVerificationCode;
    public Button btnVerificationCode;

    public String phone = "";
    public String code = "";
    /**
     * Filled only in onCreate from the intent extra; binding() dereferences it, so starting this
     * screen without the extra fails at submit time.
     */
    public WxUserResponse wxUserResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding);
        ButterKnife.bind(this);
        wxUserResponse = (WxUserResponse) getIntent().getSerializableExtra("wxUserResponse");
    }

    /**
     * Called by BindingActivity_ViewBinding's debounced listeners for both buttons; ids not listed
     * fall through and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_verification_code:
                smsSend();
                break;
            case R.id.btn_login:
                binding();
                break;
        }
    }

    //发送验证码
    private void smsSend() {
        // The value is trimmed before checking, which keeps inner characters. For example, "138
        // 0013 8000" becomes 13 characters and is rejected by the 11-character rule.
        phone = etPhone.getText().toString().trim();
        if (phone == null || phone.equals("") || phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        showProgressDialog(R.string.loading);
        // The phone number is appended as a path segment of a GET request; the callback below
        // handles both outcomes.
        NetClient.getNetClient().get(Constants.URL + "smsSend/" + phone, new MyCallBack() {
            @Override
            public void onFailure(String error) {
                closeProgressDialog();
                showToast(error);
            }

            @Override
            public void onResponse(String response) {
                closeProgressDialog();
                BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                showToast("发送成功");
                // The countdown changes the button, so it is posted to the UI thread. 60000 ms
                // with a 1000 ms interval gives 60 one-second ticks.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CountDownButtonTimer countdownButtonTimer = new CountDownButtonTimer(btnVerificationCode, 60000, 1000);
                        countdownButtonTimer.start();
                    }
                });
            }
        });
    }

    private void binding() {
        // Both fields are re-read here rather than reusing the values from smsSend, so an edit
        // made after requesting the code is what gets submitted.
        phone = etPhone.getText().toString().trim();
        code = etVerificationCode.getText().toString().trim();
        if (phone == null || phone.equals("") || phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        // A code passes only when it is exactly six characters after trimming.
        if (code == null || code.equals("") || code.length() != 6) {
            showToast("请输入正确的验证码");
            return;
        }
        showProgressDialog(R.string.loading);
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setPhone(phone);
        loginRequest.setCode(code);
        loginRequest.setLoginType("WECHAT_LOGIN");
        loginRequest.setThirdPartyId(wxUserResponse.getOpenid());
        loginRequest.setAssociated_name(wxUserResponse.getNickname());
        loginRequest.setAssociated_head_image(wxUserResponse.getHeadimgurl());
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
                // getData() is dereferenced directly. When the token is empty, nothing is stored
                // and only the progress dialog is closed.
                if (!TextUtils.isEmpty(loginResponse.getData().getToken())) {
                    SPUtils.putString("token", loginResponse.getData().getToken());
                    SPUtils.putString("phone", phone);
                    SPUtils.putInt("expires", loginResponse.getData().getExpire());
                    SPUtils.putString("userId", loginResponse.getData().getUserId());
                    SPUtils.putString("imagUrl", loginResponse.getData().getImagUrl());
                    SPUtils.putString("userName", loginResponse.getData().getPersonalSignature());
                    // The in-memory copy is set alongside the saved preference, so code reading
                    // TuningApp.token sees the new session without reloading preferences.
                    TuningApp.token = loginResponse.getData().getToken();
                    //登陆成功时调用初始化函数
                    IMUtil.initIM(BindingActivity.this, phone);
                }
            }
        });
    }
}
