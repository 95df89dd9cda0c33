package com.oblatec.app.base;

import android.os.Environment;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;

/**
 * Addresses and shared values. URL and UPLOAD_URL come from one setting, the system property
 * "oblatec.server" (the server's base address, ending in "/"), which points at this machine.
 */
public class Constants {
    public static final String SERVER_SETTING = "oblatec.server";
    public static String URL;
    public static String UPLOAD_URL;
    public static final String NET_ERROR = "网络异常，请稍后重试";
    public static final String WX_APP_ID = "wx0000000000000000";
    public static IWXAPI wx_api;

    static {
        setServer(System.getProperty(SERVER_SETTING, "http://127.0.0.1:8080/"));
    }

    public static void setServer(String baseUrl) {
        URL = baseUrl;
        UPLOAD_URL = baseUrl + "upload";
    }

    /**
     * The folder that video frames and compressed images are written to before they are uploaded.
     */
    public static String getPath() {
        File dir = TuningApp.instance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = TuningApp.instance().getFilesDir();
        }
        dir.mkdirs();
        return dir.getPath();
    }
}
