package com.tencent.android.tpush;

/**
 * Stand-in for TPNS push (Tencent Push Notification Service): the notification the user tapped.
 */
public class XGPushClickedResult {
    private final String title;

    XGPushClickedResult(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
