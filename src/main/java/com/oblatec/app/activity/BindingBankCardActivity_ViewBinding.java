/*
 * Binds BindingBankCardActivity's four EditText fields from a source view and sends taps on the
 * back icon and the confirm view to the activity's onClick through debounced listeners. The
 * clicked views are kept only so that unbind, which may run once, can detach their listeners.
 */
package com.oblatec.app.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatec.app.R;

public class BindingBankCardActivity_ViewBinding implements Unbinder {
    public BindingBankCardActivity target;

    public View ivBackView;

    public View tvSureView;

    /**
     * The decor-view constructor assumes the layout is already set; a missing required id throws
     * during binding.
     */
    public BindingBankCardActivity_ViewBinding(BindingBankCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindingBankCardActivity_ViewBinding(final BindingBankCardActivity target, View source) {
        this.target = target;

        target.etYhkh = Utils.findRequiredViewAsType(source, R.id.et_yhkh, "field 'etYhkh'", EditText.class);
        target.etYlsj = Utils.findRequiredViewAsType(source, R.id.et_ylsj, "field 'etYlsj'", EditText.class);
        target.etZsxm = Utils.findRequiredViewAsType(source, R.id.et_zsxm, "field 'etZsxm'", EditText.class);
        target.etSfzh = Utils.findRequiredViewAsType(source, R.id.et_sfzh, "field 'etSfzh'", EditText.class);
        View view;
        // The back icon has no field in the activity, so only its View is kept for the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Both listeners call the same onClick, which tells the two views apart by id.
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
        tvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        BindingBankCardActivity target = this.target;
        // Calling unbind again throws, since target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etYhkh = null;
        target.etYlsj = null;
        target.etZsxm = null;
        target.etSfzh = null;

        // Removing the listeners drops the references they hold to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
