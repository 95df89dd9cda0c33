package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (imsdk v2), whose native library and servers can't be had
 * here: the login state and the logged-in user's profile, kept in memory.
 */
public class V2TIMManager {
    private static final V2TIMManager instance = new V2TIMManager();
    private String loginUser;
    private V2TIMUserFullInfo selfInfo = new V2TIMUserFullInfo();

    public static V2TIMManager getInstance() {
        return instance;
    }

    /** Signs in a non-empty user id with its signature; another user's login replaces the profile. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            callback.onError(6017, "invalid userID or userSig");
            return;
        }
        if (!userID.equals(loginUser)) {
            selfInfo = new V2TIMUserFullInfo();
        }
        loginUser = userID;
        callback.onSuccess();
    }

    public String getLoginUser() {
        return loginUser;
    }

    public V2TIMUserFullInfo getSelfInfo() {
        return selfInfo;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            callback.onError(6014, "not logged in");
            return;
        }
        if (info.getNickName() != null) {
            selfInfo.setNickname(info.getNickName());
        }
        if (info.getFaceUrl() != null) {
            selfInfo.setFaceUrl(info.getFaceUrl());
        }
        callback.onSuccess();
    }
}
