/*
 * Wraps QLog and prefixes every tag with "TUIKitDemo-" before forwarding the message at the debug,
 * error, info, verbose or warn level.
 */
package com.oblatec.app.utils;

import com.tencent.imsdk.log.QLog;

public class DemoLog extends QLog {
    public static final String PRE = "TUIKitDemo-";

    public static void d(String tag, String content) {
        QLog.d(mixTag(tag), content);
    }

    public static void e(String tag, String content) {
        QLog.e(mixTag(tag), content);
    }

    public static void i(String tag, String content) {
        QLog.i(mixTag(tag), content);
    }

    /**
     * For example, tag "Chat" becomes "TUIKitDemo-Chat".
     */
    public static String mixTag(String tag) {
        return PRE + tag;
    }

    public static void v(String tag, String content) {
        QLog.v(mixTag(tag), content);
    }

    public static void w(String tag, String content) {
        QLog.w(mixTag(tag), content);
    }
}
