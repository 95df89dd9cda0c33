/*
 * Connects PayActivity's layout to its fields and click handler for ButterKnife. The constructor
 * finds thirteen display views and assigns them to the activity. It then attaches one debounced
 * listener to each of six tappable views, and all six route to onViewClicked. unbind reverses this
 * by clearing the fields and detaching the listeners, and it may run only once. A missing or
 * wrongly typed view makes the lookup throw, with an error naming the field or method from the
 * description string.
 */
package com.oblatec.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatec.app.R;
import com.oblatec.app.view.RoundImageView;

public class PayActivity_ViewBinding implements Unbinder {
  public PayActivity target;

  /**
   * Each of these six fields holds a clickable view that has no field in the activity, so unbind
   * can still reach it to remove its listener.
   */
  public View ivBackView;

  public View tvCopyView;

  public View rlCancelView;

  public View rlBuyView;

  public View llAddressView;

  public View tvImView;

  /**
   * Searches from the window's decor view, which contains the content set by setContentView.
   */
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; the per-view fields keep the individual references.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivGoodsImageUrl = Utils.findRequiredViewAsType(source, R.id.iv_goodsImageUrl, "field 'ivGoodsImageUrl'", RoundImageView.class);
    target.ivImageUrl = Utils.findRequiredViewAsType(source, R.id.iv_imageUrl, "field 'ivImageUrl'", ImageView.class);
    target.tvAppUserName = Utils.findRequiredViewAsType(source, R.id.tv_appUserName, "field 'tvAppUserName'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_payAmount, "field 'tvPayAmount'", TextView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tvReceiverName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener drops a click that follows another before clicks are re-enabled on
    // the main thread, so a quick double tap on pay or cancel runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked tells the views apart by their id, so one handler serves all six.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancel, "method 'onViewClicked'");
    rlCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_buy, "method 'onViewClicked'");
    rlBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_im, "method 'onViewClicked'");
    tvImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding the views after unbinding.
    target.tvTitle = null;
    target.ivRight = null;
    target.ivGoodsImageUrl = null;
    target.ivImageUrl = null;
    target.tvAppUserName = null;
    target.goodsName = null;
    target.tvPrice = null;
    target.tvFreight = null;
    target.tvPayAmount = null;
    target.tvReceiverName = null;
    target.tvAddress = null;
    target.tvNickName = null;
    target.tvOrderNo = null;

    // Each listener's closure holds the activity, so the listener is removed before the view
    // reference is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    rlCancelView.setOnClickListener(null);
    rlCancelView = null;
    rlBuyView.setOnClickListener(null);
    rlBuyView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    tvImView.setOnClickListener(null);
    tvImView = null;
  }
}
