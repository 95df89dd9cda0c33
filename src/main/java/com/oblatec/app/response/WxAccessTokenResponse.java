/*
 * Maps WeChat's token answer. WXEntryActivity treats an empty access_token as failure and then
 * shows errmsg; unlike the server's answers, this class has no BaseResponse parent.
 */
package com.oblatec.app.response;

/**
 * WeChat's sns/oauth2/access_token answer for a login code.
 */
public class WxAccessTokenResponse {
    public String access_token;
    public String openid;
    public String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
