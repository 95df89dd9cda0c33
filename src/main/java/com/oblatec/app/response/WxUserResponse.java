package com.oblatec.app.response;

import java.io.Serializable;

/**
 * WeChat's sns/userinfo answer: the user's openid, nickname and head image.
 */
public class WxUserResponse implements Serializable {
    public String openid;
    public String nickname;
    public String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
