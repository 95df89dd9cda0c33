/*
 * Null-safe string helpers that turn a null or empty string into "" or "0".
 */
package com.oblatec.app.utils;

import android.text.TextUtils;

public class TextViewUtils {
    public static String stringNUllSpace(String text) {
        // For example, "Tom" becomes "Tom ", and null becomes "".
        return TextUtils.isEmpty(text) ? "" : text + " ";
    }

    public static String intNUll(String text) {
        return TextUtils.isEmpty(text) ? "0" : text;
    }
}
