package com.github.cirno_poi.verifyedittextlibrary;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * Stand-in for VerifyEditText (com.github.cirno_poi.verifyedittextlibrary.VerifyEditText; the
 * library is not served): a number field of six digits at most that tells its
 * InputCompleteListener the code once all six are typed; getContent() gives what is typed.
 * Used in layouts by its class name.
 */
public class VerifyEditText extends EditText {

    public interface InputCompleteListener {
        void inputComplete(VerifyEditText et, String content);
    }

    private static final int INPUT_COUNT = 6;

    private InputCompleteListener inputCompleteListener;

    public VerifyEditText(Context context) {
        this(context, null);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(INPUT_COUNT)});
        setLetterSpacing(0.5f);
        setGravity(Gravity.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == INPUT_COUNT && inputCompleteListener != null) {
                    inputCompleteListener.inputComplete(VerifyEditText.this, getContent());
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        inputCompleteListener = listener;
    }

    public String getContent() {
        return getText().toString();
    }
}
