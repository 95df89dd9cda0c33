package com.tencent.android.tpush;

/**
 * Stand-in for TPNS push (Tencent Push Notification Service): the answer to an operation such as
 * registering the device.
 */
public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
