/*
 * Builds the whole picker in code inside a full-screen translucent Dialog. A tinted backdrop
 * closes it on click when cancelable. A bottom panel holds a cancel, title and submit bar and
 * three wheels, which stay hidden until setPicker shows the levels it was given. The library
 * attaches its view to the activity's decor view by default and uses a dialog only when asked;
 * this stub always shows a Dialog, and it closes at once without animation.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Stand-in for Android-PickerView's view.OptionsPickerView (the library is not served): a dialog at
 * the bottom of the screen with a title bar (cancel, title, submit) and one to three linked wheels;
 * turning a wheel refills the wheels right of it from the option lists; submit reports the indexes
 * to the OnOptionsSelectListener and closes it.
 */
public class OptionsPickerView<T> {

    private final PickerOptions options;
    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[3];
    private final TextView submit;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        options = pickerOptions;
        dialog = new Dialog(options.context, android.R.style.Theme_Translucent_NoTitleBar);

        FrameLayout outside = new FrameLayout(options.context);
        outside.setBackgroundColor(options.outSideColor);
        outside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (options.cancelable) {
                    dismiss();
                }
            }
        });

        LinearLayout panel = new LinearLayout(options.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setClickable(true);

        LinearLayout titleBar = new LinearLayout(options.context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        if (options.bgDrawableTitle != null) {
            titleBar.setBackground(options.bgDrawableTitle);
        } else {
            titleBar.setBackgroundColor(options.bgColorTitle);
        }
        int pad = dp(12);
        TextView cancel = text(options.textContentCancel, options.textColorCancel, options.textSizeSubmitCancel);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = text(options.textContentTitle, options.textColorTitle, options.textSizeTitle);
        title.setTypeface(options.typefaceTitle);
        title.setGravity(Gravity.CENTER);
        submit = text(options.textContentConfirm, options.textColorConfirm, options.textSizeSubmitCancel);
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);
        panel.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheelRow = new LinearLayout(options.context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setBackgroundColor(options.bgColorWheel);
        // No wheel here reads isCenterLabel or gets labels, so that builder option has no effect,
        // unlike the library, where it limits labels to the centre item.
        for (int i = 0; i < wheels.length; i++) {
            final int level = i;
            WheelView wheel = new WheelView(options.context);
            wheel.setTextSize(options.textSizeContent);
            wheel.setTypeface(options.font);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setDividerColor(options.dividerColor);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setVisibility(View.GONE);
            wheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    refill(level);
                    if (options.optionsSelectChangeListener != null) {
                        options.optionsSelectChangeListener.onOptionsSelectChanged(wheels[0].getCurrentItem(),
                                wheels[1].getCurrentItem(), wheels[2].getCurrentItem());
                    }
                }
            });
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        panel.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        outside.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog.setContentView(outside);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private TextView text(String content, int color, int sizeSp) {
        TextView view = new TextView(options.context);
        view.setText(content);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, options.context.getResources().getDisplayMetrics());
    }

    /** After the wheel at level changed, gives each wheel right of it the options under the new choice. */
    private void refill(int level) {
        if (level < 1 && options2Items != null) {
            int o1 = wheels[0].getCurrentItem();
            wheels[1].setItems(o1 < options2Items.size() ? options2Items.get(o1) : null);
        }
        if (level < 2 && options3Items != null) {
            int o1 = wheels[0].getCurrentItem();
            int o2 = wheels[1].getCurrentItem();
            List<List<T>> second = o1 < options3Items.size() ? options3Items.get(o1) : null;
            wheels[2].setItems(second != null && o2 < second.size() ? second.get(o2) : null);
        }
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheels[0].setItems(options1Items);
        wheels[0].setVisibility(View.VISIBLE);
        wheels[1].setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        setSelectOptions(options.option1, options.option2, options.option3);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        options.option1 = option1;
        options.option2 = option2;
        options.option3 = option3;
        wheels[0].setCurrentItem(option1);
        refill(0);
        wheels[1].setCurrentItem(option2);
        refill(1);
        wheels[2].setCurrentItem(option3);
    }

    /** Reports the current indexes to the OnOptionsSelectListener. */
    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(),
                    wheels[2].getCurrentItem(), submit);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
