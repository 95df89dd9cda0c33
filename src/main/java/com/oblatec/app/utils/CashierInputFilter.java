/*
 * Filters text typed into an edit field so it stays a non-negative decimal number with at most two
 * decimal places and no value above Integer.MAX_VALUE. Returning "" drops the inserted text, and
 * returning the replaced part of dest keeps the old text unchanged.
 */
package com.oblatec.app.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {
    public static final String ZERO = "0";
    public static final String POINTER = ".";
    public static final int POINTER_LENGTH = 2;
    public Pattern mPattern;
    public static final int MAX_VALUE = Integer.MAX_VALUE;

    public CashierInputFilter() {
        mPattern = Pattern.compile("[0-9]*\\.?[0-9]*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        if (TextUtils.isEmpty(sourceText)) return "";
        Matcher matcher = mPattern.matcher(source);
        boolean dotExit = destText.contains(POINTER);
        boolean numExit = matcher.matches();
        if (dotExit) {
            if (!numExit) return "";
            if (sourceText.contains(POINTER)) return "";
            // Refuses input once the cursor is more than two places past the dot, e.g. in "12.34"
            // the dot is at index 2 and dend 5 gives 3, so the insertion is dropped.
            if (dend - destText.indexOf(POINTER) > POINTER_LENGTH) {
                return dest.subSequence(dstart, dend);
            }
        } else {
            if (!numExit) return "";
            // A dot cannot be the first character of an empty field.
            if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) return "";
            // After a lone "0" only a dot may follow, so typing 5 into "0" is refused.
            if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) return "";
        }
        // Appends the source to the end of dest, not at the cursor, to check the upper bound.
        double sumText = Double.parseDouble(destText + sourceText);
        if (sumText > MAX_VALUE) return dest.subSequence(dstart, dend);
        return dest.subSequence(dstart, dend) + sourceText;
    }
}
