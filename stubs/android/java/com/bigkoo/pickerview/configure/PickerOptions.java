/*
 * These public fields are written by the builder and read by OptionsPickerView; option1 to option3
 * keep the last selected indexes, which setPicker re-applies to the wheels.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/**
 * Stand-in for Android-PickerView's configure.PickerOptions (the library is not served): what
 * OptionsPickerBuilder collects and OptionsPickerView is built from.
 */
public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;

    public String textContentTitle = "";
    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";
    public int textColorTitle = 0xFF000000;
    public int textColorCancel = 0xFF057dff;
    public int textColorConfirm = 0xFF057dff;
    public int bgColorTitle = 0xFFf5f5f5;
    public Drawable bgDrawableTitle;
    public int bgColorWheel = Color.WHITE;
    public int outSideColor = 0xb2000000;
    public int textSizeTitle = 18;
    public int textSizeSubmitCancel = 17;
    public int textSizeContent = 18;
    public Typeface typefaceTitle = Typeface.DEFAULT;
    public Typeface font = Typeface.MONOSPACE;
    public int dividerColor = 0xFFd5d5d5;
    public int textColorCenter = 0xFF2a2a2a;
    public int textColorOut = 0xFFa8a8a8;
    public float lineSpacingMultiplier = 1.6f;
    public boolean cancelable = true;
    public boolean isCenterLabel = false;
    public int option1;
    public int option2;
    public int option3;
}
