package com.tencent.qcloud.tim.uikit.base;

/**
 * Stand-in for TUIKit (Tencent IM's UI kit): the answer to a kit call.
 */
public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
