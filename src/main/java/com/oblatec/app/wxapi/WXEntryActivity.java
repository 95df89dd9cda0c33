/*
 * Receives WeChat SDK callbacks and turns a successful login reply into two chained GETs. onResp
 * takes the authorization code, getAccessToken trades it for a token and openid, and getUserInfo
 * fetches the profile, which goes to the binding screen as a Serializable extra. Each outcome of a
 * login reply, success or failure, ends with finish(), so the screen is only a pass-through.
 */
package com.oblatec.app.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.oblatec.app.activity.BindingActivity;
import com.oblatec.app.base.BaseActivity;
import com.oblatec.app.base.Constants;
import com.oblatec.app.net.MyCallBack;
import com.oblatec.app.net.NetClient;
import com.oblatec.app.response.WxAccessTokenResponse;
import com.oblatec.app.response.WxUserResponse;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat's callback screen: the login's code is exchanged for the user's openid, nickname and head
 * image (WeChat's sns calls, at the app's server setting), then the phone is bound in
 * BindingActivity.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both entry points give the intent to the shared API object, which calls back onReq or
        // onResp on this activity.
        Constants.wx_api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when WeChat reopens an existing instance of this
        // screen.
        setIntent(intent);
        Constants.wx_api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a successful SendAuth reply carries a login code, so a cancel, a denial or any
        // other response type ends here.
        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK || !(baseResp instanceof SendAuth.Resp)) {
            showToast("微信登录已取消");
            finish();
            return;
        }
        getAccessToken(((SendAuth.Resp) baseResp).code);
    }

    private void getAccessToken(String code) {
        // The query carries the app id, the login code and grant_type=authorization_code; the host
        // comes from Constants.URL.
        NetClient.getNetClient().get(Constants.URL + "sns/oauth2/access_token?appid=" + Constants.WX_APP_ID
                + "&code=" + code + "&grant_type=authorization_code", new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
                finish();
            }

            @Override
            public void onResponse(String data) {
                WxAccessTokenResponse tokenResponse = new Gson().fromJson(data, WxAccessTokenResponse.class);
                // The answer is judged by access_token alone: if it is missing or empty, the
                // exchange counts as failed and errmsg is shown.
                if (TextUtils.isEmpty(tokenResponse.getAccess_token())) {
                    showToast("微信登录失败：" + tokenResponse.getErrmsg());
                    finish();
                    return;
                }
                getUserInfo(tokenResponse.getAccess_token(), tokenResponse.getOpenid());
            }
        });
    }

    private void getUserInfo(String accessToken, String openid) {
        NetClient.getNetClient().get(Constants.URL + "sns/userinfo?access_token=" + accessToken + "&openid=" + openid, new MyCallBack() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
                finish();
            }

            @Override
            public void onResponse(String data) {
                WxUserResponse wxUserResponse = new Gson().fromJson(data, WxUserResponse.class);
                // The whole profile travels in the intent as a Serializable extra. This screen
                // then closes, so back does not return to it.
                startActivity(new Intent(WXEntryActivity.this, BindingActivity.class)
                        .putExtra("wxUserResponse", wxUserResponse));
                finish();
            }
        });
    }
}
