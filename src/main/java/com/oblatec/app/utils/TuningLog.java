/*
 * Passes each log level through to QLog, adding the PRE prefix to every tag first so these entries
 * share a common prefix.
 */
package com.oblatec.app.utils;

import com.tencent.imsdk.log.QLog;

public class TuningLog extends QLog {
    public static final String PRE = "TUIKitDemo-";

    /**
     * For example, mixTag("Chat") returns "TUIKitDemo-Chat".
     */
    public static String mixTag(String tag) {
        return PRE + tag;
    }

    public static void v(String strTag, String strInfo) {
        QLog.v(mixTag(strTag), strInfo);
    }

    public static void d(String strTag, String strInfo) {
        QLog.d(mixTag(strTag), strInfo);
    }

    public static void i(String strTag, String strInfo) {
        QLog.i(mixTag(strTag), strInfo);
    }

    public static void w(String strTag, String strInfo) {
        QLog.w(mixTag(strTag), strInfo);
    }

    public static void e(String strTag, String strInfo) {
        QLog.e(mixTag(strTag), strInfo);
    }
}
