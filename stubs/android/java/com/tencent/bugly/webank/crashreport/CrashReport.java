package com.tencent.bugly.webank.crashreport;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for Tencent Bugly's crash reporting as bundled in the WeBank face SDK
 * (com.tencent.bugly.webank.crashreport.CrashReport), which can't be had. It records nothing and
 * sends nothing: the calls that CloudFaceVerifySdk makes are accepted and have no effect.
 */
public class CrashReport {

    public static void setSdkExtraData(Context context, String appId, String sdkVersion) {
    }

    public static void putUserData(Context context, String key, String value) {
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
    }

    /** Called when a crash is handled; its answer is added to the report. */
    public static class CrashHandleCallback {
        public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }
    }

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public void setCrashHandleCallback(CrashHandleCallback callback) {
        }

        public void setAppChannel(String channel) {
        }

        public void setAppPackageName(String packageName) {
        }

        public void setAppVersion(String version) {
        }
    }
}
