/*
 * Binds BindingActivity's two input fields and its verification-code button from a source view. It
 * routes taps on the code button and the login button to the activity's onViewClicked through
 * debounced listeners. The two clicked views are kept so that unbind, which may run only once, can
 * remove their listeners.
 */
package com.oblatec.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatec.app.R;

public class BindingActivity_ViewBinding implements Unbinder {
    public BindingActivity target;

    public View verificationCodeView;

    public View loginView;

    /**
     * Uses the decor view as the lookup root, so setContentView must have run first.
     */
    public BindingActivity_ViewBinding(BindingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindingActivity_ViewBinding(final BindingActivity target, View source) {
        this.target = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'btnVerificationCode' and method 'onViewClicked'");
        target.btnVerificationCode = Utils.castView(view, R.id.btn_verification_code, "field 'btnVerificationCode'", Button.class);
        verificationCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The login button is only a click target with no activity field, so it is looked up
        // untyped and kept just for its listener.
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        BindingActivity target = this.target;
        // A repeated unbind throws, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etVerificationCode = null;
        target.btnVerificationCode = null;

        // The listeners hold the final target, so clearing them releases the activity along with
        // the nulled fields.
        verificationCodeView.setOnClickListener(null);
        verificationCodeView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
