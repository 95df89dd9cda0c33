/*
 * Connects PayWayActivity's view fields and its click handler to the inflated layout through
 * ButterKnife's Utils and Unbinder types. The constructor looks up each required view by id,
 * stores it in the matching field of the target, and routes clicks on the back icon, the coupon
 * row and the buy button to onViewClicked. unbind reverses this once: it nulls the target's
 * fields, drops the three listeners, and throws if called again.
 */
package com.oblatec.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatec.app.R;
import com.oblatec.app.view.RoundImageView;

public class PayWayActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it becomes null after unbind, which is how a second unbind is
     * detected.
     */
    public PayWayActivity target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    public View ivBackView;
    public View llSelectCouponView;
    public View btnBuyView;

    public PayWayActivity_ViewBinding(PayWayActivity target) {
        // Uses the window's decor view as the lookup root, so the layout must already be set;
        // onCreate calls setContentView before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public PayWayActivity_ViewBinding(final PayWayActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.ivGoodsImageUrl = Utils.findRequiredViewAsType(source, R.id.iv_goodsImageUrl, "field 'ivGoodsImageUrl'", RoundImageView.class);
        target.ivImageUrl = Utils.findRequiredViewAsType(source, R.id.iv_imageUrl, "field 'ivImageUrl'", ImageView.class);
        target.tvAppUserName = Utils.findRequiredViewAsType(source, R.id.tv_appUserName, "field 'tvAppUserName'", TextView.class);
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
        target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_couponAmount, "field 'tvCouponAmount'", TextView.class);
        target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_payAmount, "field 'tvPayAmount'", TextView.class);
        target.tvPayAmountBottom = Utils.findRequiredViewAsType(source, R.id.tv_payAmount_bottom, "field 'tvPayAmountBottom'", TextView.class);
        target.tvCouponAmountBottom = Utils.findRequiredViewAsType(source, R.id.tv_couponAmount_bottom, "field 'tvCouponAmountBottom'", TextView.class);
        target.cb_zfb = Utils.findRequiredViewAsType(source, R.id.cb_zfb, "field 'cb_zfb'", CheckBox.class);
        target.cb_wx = Utils.findRequiredViewAsType(source, R.id.cb_wx, "field 'cb_wx'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // The listener passes each accepted click to doClick, which forwards the clicked view so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_coupon, "method 'onViewClicked'");
        llSelectCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onViewClicked'");
        btnBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PayWayActivity target = this.target;
        // A null target means the bindings were already cleared, so a second call fails instead of
        // passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.ivRight = null;
        target.ivGoodsImageUrl = null;
        target.ivImageUrl = null;
        target.tvAppUserName = null;
        target.goodsName = null;
        target.tvPrice = null;
        target.tvFreight = null;
        target.tvCouponAmount = null;
        target.tvPayAmount = null;
        target.tvPayAmountBottom = null;
        target.tvCouponAmountBottom = null;
        target.cb_zfb = null;
        target.cb_wx = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llSelectCouponView.setOnClickListener(null);
        llSelectCouponView = null;
        btnBuyView.setOnClickListener(null);
        btnBuyView = null;
    }
}
