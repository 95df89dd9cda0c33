/*
 * An AppCompatEditText with one optional callback. onKeyPreIme sees key events before the input
 * method does, so a back press made while the keyboard is up still reaches the BackListener.
 */
package com.oblatec.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that reports the back key, which closes the keyboard before the screen sees it.
 */
public class BackEditText extends AppCompatEditText {
    public BackListener backListener;

    public interface BackListener {
        void back(TextView tv);
    }

    public BackEditText(Context context) {
        super(context);
    }

    public BackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release of back is reported, so one press calls back once. The event still goes
        // on to super, so the keyboard's usual handling of back is unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && backListener != null) {
            backListener.back(this);
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
