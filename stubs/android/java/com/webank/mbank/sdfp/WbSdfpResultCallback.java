package com.webank.mbank.sdfp;

/**
 * Stand-in for the WeBank device fingerprint SDK's result callback
 * (com.webank.mbank.sdfp.WbSdfpResultCallback), which can't be had.
 */
public interface WbSdfpResultCallback {
    void onFail(int code);

    void onSuccess(String deviceToken);
}
