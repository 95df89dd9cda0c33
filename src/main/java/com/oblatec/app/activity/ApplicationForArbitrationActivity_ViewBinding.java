/*
 * Binds ApplicationForArbitrationActivity's view fields to views looked up in a source view and
 * routes taps on the back icon and the confirm row to the activity's onViewClicked. The
 * constructor fills the activity's public fields and installs debounced click listeners. It keeps
 * the two clickable views so that unbind can detach their listeners later. unbind clears every
 * bound field and may be called only once per binding.
 */
package com.oblatec.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatec.app.R;

public class ApplicationForArbitrationActivity_ViewBinding implements Unbinder {
    public ApplicationForArbitrationActivity target;

    public View ivBackView;

    public View rlSureView;

    /**
     * Uses the window's decor view as the lookup root, so the activity must already have called
     * setContentView, or the required lookups fail.
     */
    public ApplicationForArbitrationActivity_ViewBinding(ApplicationForArbitrationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws if the id is missing or the view has the wrong type. The
     * quoted description names the field or method in that error message.
     */
    public ApplicationForArbitrationActivity_ViewBinding(final ApplicationForArbitrationActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.dragRV = Utils.findRequiredViewAsType(source, R.id.dragRV, "field 'dragRV'", RecyclerView.class);
        View view;
        // The view is fetched untyped here because it is needed twice: once cast into the ivBack
        // field and once as the click target kept in ivBackView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops taps that come in quick succession. Both listeners forward
        // to the same onViewClicked, which must tell the back icon and the confirm row apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvOrderSalesId = Utils.findRequiredViewAsType(source, R.id.tv_orderSalesId, "field 'tvOrderSalesId'", TextView.class);
        target.tvContactTel = Utils.findRequiredViewAsType(source, R.id.tv_contactTel, "field 'tvContactTel'", TextView.class);
        target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_sure, "field 'rlSure' and method 'onViewClicked'");
        target.rlSure = Utils.castView(view, R.id.rl_sure, "field 'rlSure'", RelativeLayout.class);
        rlSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Nulls the activity's view fields and removes the two listeners. Those listeners capture the
     * final target, so removing them drops that reference.
     */
    @Override
    public void unbind() {
        ApplicationForArbitrationActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivRight = null;
        target.dragRV = null;
        target.ivBack = null;
        target.rlTitle = null;
        target.tvOrderSalesId = null;
        target.tvContactTel = null;
        target.etDescription = null;
        target.tvNum = null;
        target.rlSure = null;

        // Only these two views got listeners in the constructor, so only they need
        // setOnClickListener(null).
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlSureView.setOnClickListener(null);
        rlSureView = null;
    }
}
