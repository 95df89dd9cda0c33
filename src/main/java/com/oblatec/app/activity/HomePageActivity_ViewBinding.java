/*
 * Binds HomePageActivity's pager and bottom tab views and forwards tab clicks to its
 * onViewClicked, after the parent WebViewActivity binding has bound the inherited views. The four
 * clickable containers are kept in fields so unbind can detach their listeners before the parent
 * clears its own bindings.
 */
package com.oblatec.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatec.app.R;

public class HomePageActivity_ViewBinding extends WebViewActivity_ViewBinding {
  public HomePageActivity target;

  public View llBuyView;

  public View llSellView;

  public View llMyView;

  public View rlBottomView;

  public HomePageActivity_ViewBinding(HomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or, for typed lookups, of the wrong class, so the
   * layout must contain all eleven ids used here.
   */
  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'viewPager2'", ViewPager2.class);
    target.ivBuy = Utils.findRequiredViewAsType(source, R.id.iv_buy, "field 'ivBuy'", ImageView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.ivSell = Utils.findRequiredViewAsType(source, R.id.iv_sell, "field 'ivSell'", ImageView.class);
    target.tvSell = Utils.findRequiredViewAsType(source, R.id.tv_sell, "field 'tvSell'", TextView.class);
    target.ivMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'ivMy'", ImageView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.ll_buy, "method 'onViewClicked'");
    llBuyView = view;
    // Debounced: a click that arrives before the previous click's re-enable has run is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sell, "method 'onViewClicked'");
    llSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my, "method 'onViewClicked'");
    llMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_bottom is wired to the same handler as the three tabs, so its clicks reach onViewClicked
    // too.
    view = Utils.findRequiredView(source, R.id.rl_bottom, "method 'onViewClicked'");
    rlBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomePageActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager2 = null;
    target.ivBuy = null;
    target.tvBuy = null;
    target.ivSell = null;
    target.tvSell = null;
    target.ivMy = null;
    target.tvMy = null;

    // Detaching the listeners releases the anonymous classes that capture the activity.
    llBuyView.setOnClickListener(null);
    llBuyView = null;
    llSellView.setOnClickListener(null);
    llSellView = null;
    llMyView.setOnClickListener(null);
    llMyView = null;
    rlBottomView.setOnClickListener(null);
    rlBottomView = null;

    // The parent's unbind runs last, for the inherited bindings.
    super.unbind();
  }
}
