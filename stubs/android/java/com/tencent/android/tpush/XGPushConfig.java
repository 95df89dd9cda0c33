package com.tencent.android.tpush;

import android.content.Context;

/**
 * Stand-in for TPNS push (Tencent Push Notification Service): its settings. Debug mode makes the
 * stand-in log what it does under the "TPush" tag.
 */
public class XGPushConfig {
    static boolean debug;

    public static void enableDebug(Context context, boolean debug) {
        XGPushConfig.debug = debug;
    }
}
