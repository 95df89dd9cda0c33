/*
 * Holds the app keys, IDs, secrets and numeric business IDs for several vendor push services and
 * for Bugly as compile-time constants. Each push vendor has its own group of string credentials
 * and one long business ID.
 */
package com.oblatec.app.utils;

public class PrivateConstants {

    /**
     * OPPO 推送证书
     */
    public static final String OPPO_PUSH_APPKEY = "123456";
    public static final String OPPO_PUSH_APPID = "123456";
    public static final String OPPO_PUSH_APPSECRET = "123456";
    public static final long OPPO_PUSH_BUZID = 0L;

    /**
     * VIVO 推送证书
     */
    public static final String VIVO_PUSH_APPKEY = "123456";
    public static final String VIVO_PUSH_APPID = "123456";
    public static final long VIVO_PUSH_BUZID = 0L;

    /**
     * HEWEI 推送证书
     */
    public static final String HW_PUSH_APPID = "123456";
    public static final long HW_PUSH_BUZID = 0L;

    /**
     * XIAOMI 推送证书
     */
    public static final String XM_PUSH_APPID = "123456";
    public static final String XM_PUSH_APPKEY = "123456";
    public static final long XM_PUSH_BUZID = 0L;

    /**
     * Google Firebase Cloud Messaging 推送证书
     */
    public static final long GOOGLE_FCM_PUSH_BUZID = 0L;

    /**
     * 魅族推送证书
     */
    public static final String MZ_PUSH_APPID = "123456";
    public static final String MZ_PUSH_APPKEY = "123456";
    public static final long MZ_PUSH_BUZID = 0L;

    /**
     * Bugly
     */
    public static final String BUGLY_APPID = "123456";

}
