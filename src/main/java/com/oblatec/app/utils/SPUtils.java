/*
 * A static wrapper around one private SharedPreferences file. init must run with a Context before
 * any other method, since every method reads the static sp. Writes use apply, so they return
 * before reaching disk, while later reads in the same process already see the new value.
 */
package com.oblatec.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings and login, in one SharedPreferences file.
 */
public class SPUtils {
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("tuning", Context.MODE_PRIVATE);
    }

    /**
     * A missing key gives an empty string here, 0 from getInt and the caller's default from
     * getBoolean.
     */
    public static String getString(String key) {
        return sp.getString(key, "");
    }

    public static int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
