/*
 * Copies each setter's value into a single PickerOptions, which the constructor also fills with
 * the context and listener. That same object goes to every OptionsPickerView that build() makes. A
 * view built earlier therefore still sees later builder changes to the fields it reads at click
 * time, such as cancelable and the listeners.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Stand-in for Android-PickerView's builder.OptionsPickerBuilder (the library is not served):
 * collects the look (colours, sizes, typefaces, texts) and the listeners, and builds the
 * OptionsPickerView.
 */
public class OptionsPickerBuilder {

    private final PickerOptions options = new PickerOptions();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        options.context = context;
        options.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String value) {
        options.textContentTitle = value;
        return this;
    }

    public OptionsPickerBuilder setCancelText(String value) {
        options.textContentCancel = value;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(String value) {
        options.textContentConfirm = value;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int value) {
        options.textColorTitle = value;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int value) {
        options.bgColorTitle = value;
        return this;
    }

    public OptionsPickerBuilder setTitleBgDrawable(Drawable value) {
        options.bgDrawableTitle = value;
        return this;
    }

    public OptionsPickerBuilder setTitleSize(int value) {
        options.textSizeTitle = value;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int value) {
        options.textColorCancel = value;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int value) {
        options.textColorConfirm = value;
        return this;
    }

    public OptionsPickerBuilder setSubCalSize(int value) {
        options.textSizeSubmitCancel = value;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int value) {
        options.textSizeContent = value;
        return this;
    }

    public OptionsPickerBuilder setTitleTypeFace(Typeface value) {
        options.typefaceTitle = value;
        return this;
    }

    public OptionsPickerBuilder setTypeFace(Typeface value) {
        options.font = value;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int value) {
        options.dividerColor = value;
        return this;
    }

    public OptionsPickerBuilder setOutSideColor(int value) {
        options.outSideColor = value;
        return this;
    }

    public OptionsPickerBuilder setBgColor(int value) {
        options.bgColorWheel = value;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int value) {
        options.textColorCenter = value;
        return this;
    }

    public OptionsPickerBuilder setTextColorOut(int value) {
        options.textColorOut = value;
        return this;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float value) {
        options.lineSpacingMultiplier = value;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean value) {
        options.cancelable = value;
        return this;
    }

    public OptionsPickerBuilder isCenterLabel(boolean value) {
        options.isCenterLabel = value;
        return this;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener value) {
        options.optionsSelectChangeListener = value;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<T>(options);
    }
}
