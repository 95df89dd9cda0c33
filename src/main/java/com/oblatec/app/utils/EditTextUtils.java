/*
 * Filters a string through one regular expression.
 */
package com.oblatec.app.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditTextUtils {
    /**
     * Keeps only letters, digits and Chinese characters.
     */
    public static String stringFilter(String str) {
        // Any char outside a-z, A-Z, 0-9 and U+4E00 to U+9FA5 is removed, so "a-b 中!" becomes
        // "ab中".
        Pattern p = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5]");
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
}
