package com.webank.mbank.sdfp;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the WeBank device fingerprint SDK (com.webank.mbank.sdfp.WbSecureDeviceFingerPrintSdk),
 * which can't be had. checkDeviceSecurity answers through its callback: a device token made from
 * the device's ANDROID_ID and build fingerprint, or onFail(-1) when the device has no ANDROID_ID.
 */
public class WbSecureDeviceFingerPrintSdk {
    private static final WbSecureDeviceFingerPrintSdk INSTANCE = new WbSecureDeviceFingerPrintSdk();

    public static WbSecureDeviceFingerPrintSdk getInstance() {
        return INSTANCE;
    }

    public String getSCISdkVersion() {
        return "stand-in";
    }

    public void checkDeviceSecurity(Context context, boolean enableLog, WbSdfpResultCallback callback) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            callback.onFail(-1);
            return;
        }
        String seed = androidId + "|" + Build.FINGERPRINT;
        callback.onSuccess(UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
    }
}
