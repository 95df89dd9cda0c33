package com.oblatec.app.im;

/**
 * The IM login state: the logged-in user id and whether the next start logs in by itself.
 */
public class UserInfo {
    private static final UserInfo instance = new UserInfo();
    private String userId;
    private boolean autoLogin;

    public static UserInfo getInstance() {
        return instance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}
