/*
 * Runs once per process before any screen. It sets the instance, prepares SPUtils, records the
 * screen size, registers the WeChat API and restores the saved token into the static token field.
 */
package com.oblatec.app.base;

import android.app.Application;
import android.util.DisplayMetrics;

import com.oblatec.app.activity.PayWayActivity;
import com.oblatec.app.utils.SPUtils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The application: holds the login token and screen size, and restores a saved login at start.
 */
public class TuningApp extends Application {
    private static TuningApp instance;
    public static String token = "";
    public static int screenWidth;
    public static int screenHeight;
    public static String orderId;
    public static PayWayActivity payWayActivity;

    public static TuningApp instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must come before the token is read at the end, as SPUtils is used there.
        SPUtils.init(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Created and registered here so the login screen's WeChat button has an API to send
        // through.
        Constants.wx_api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true);
        Constants.wx_api.registerApp(Constants.WX_APP_ID);
        token = SPUtils.getString("token");
    }
}
