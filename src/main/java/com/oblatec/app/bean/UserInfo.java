package com.oblatec.app.bean;

/**
 * The login that the home screen hands to its H5 page (setH5Token).
 */
public class UserInfo {
    public int expires;
    public String token;
    public String userId;

    public void setExpires(int expires) {
        this.expires = expires;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
