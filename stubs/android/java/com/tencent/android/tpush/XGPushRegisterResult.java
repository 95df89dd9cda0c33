package com.tencent.android.tpush;

/**
 * Stand-in for TPNS push (Tencent Push Notification Service): the result handed to the app's
 * receiver (the app reads nothing from it).
 */
public class XGPushRegisterResult {
    XGPushRegisterResult() {
    }
}
