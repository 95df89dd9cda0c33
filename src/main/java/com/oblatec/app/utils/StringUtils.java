/*
 * Provides static helpers that turn a null string into "" or into a fallback value.
 */
package com.oblatec.app.utils;

public final class StringUtils {

    public static String nullToEmpty(String str) {
        if (str == null) {
            return "";
        } else {
            return str;
        }
    }

    /**
     * An empty string also gets the fallback. For example, nullOrElse("", "-") returns "-", while
     * a string of spaces is returned unchanged.
     */
    public static String nullOrElse(String str, String elseStr) {
        if (str == null || str.length() == 0) {
            return elseStr;
        } else {
            return str;
        }
    }

}
