/*
 * Wires MySellActivity's fifteen view fields and five click targets from a root view, and clears
 * them in unbind. Field lookups come first; then each clickable view gets a debounced listener
 * that forwards to the activity's onViewClicked, which switches on the clicked id. The view
 * references are kept in fields so that unbind can detach the listeners later.
 */
package com.oblatec.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatec.app.R;

public class MySellActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as the marker that clearing has
   * already happened.
   */
  public MySellActivity target;

  /**
   * Kept only so that unbind can remove the listener it set.
   */
  public View viewIvBack;

  public View viewLlSold;

  public View viewLlOnSale;

  public View viewLlTobeReviewed;

  public View viewLlOffTheShelf;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole activity
   * layout.
   */
  public MySellActivity_ViewBinding(MySellActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent or the view has another type, and the quoted
   * text names the field in that error. A layout change therefore surfaces at bind time rather
   * than as a later null.
   */
  public MySellActivity_ViewBinding(final MySellActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvSold = Utils.findRequiredViewAsType(source, R.id.tv_sold, "field 'tvSold'", TextView.class);
    target.tvSoldCount = Utils.findRequiredViewAsType(source, R.id.tv_sold_coun, "field 'tvSoldCount'", TextView.class);
    target.ivSold = Utils.findRequiredViewAsType(source, R.id.iv_sold, "field 'ivSold'", ImageView.class);
    target.tvOnSale = Utils.findRequiredViewAsType(source, R.id.tv_onSale, "field 'tvOnSale'", TextView.class);
    target.tvOnSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_onSale_count, "field 'tvOnSaleCount'", TextView.class);
    target.ivOnSale = Utils.findRequiredViewAsType(source, R.id.iv_onSale, "field 'ivOnSale'", ImageView.class);
    target.tvTobeReviewed = Utils.findRequiredViewAsType(source, R.id.tv_tobe_reviewed, "field 'tvTobeReviewed'", TextView.class);
    target.tvTobeReviewedCount = Utils.findRequiredViewAsType(source, R.id.tv_tobe_reviewed_count, "field 'tvTobeReviewedCount'", TextView.class);
    target.ivTobeReviewed = Utils.findRequiredViewAsType(source, R.id.iv_tobe_reviewed, "field 'ivTobeReviewed'", ImageView.class);
    target.tvOffTheShelf = Utils.findRequiredViewAsType(source, R.id.tv_offTheShelf, "field 'tvOffTheShelf'", TextView.class);
    target.tvOffTheShelfCount = Utils.findRequiredViewAsType(source, R.id.tv_offTheShelf_count, "field 'tvOffTheShelfCount'", TextView.class);
    target.ivOffTheShelf = Utils.findRequiredViewAsType(source, R.id.iv_offTheShelf, "field 'ivOffTheShelf'", ImageView.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'viewPager2'", ViewPager2.class);
    viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The debouncing listener drops a rapid second tap. The target is a final parameter so the
    // anonymous listener can reach it.
    viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // All four tab rows share one handler; onViewClicked picks the page from the clicked id.
    viewLlSold = Utils.findRequiredView(source, R.id.ll_sold, "method 'onViewClicked'");
    viewLlSold.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewLlOnSale = Utils.findRequiredView(source, R.id.ll_onSale, "method 'onViewClicked'");
    viewLlOnSale.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewLlTobeReviewed = Utils.findRequiredView(source, R.id.ll_tobe_reviewed, "method 'onViewClicked'");
    viewLlTobeReviewed.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewLlOffTheShelf = Utils.findRequiredView(source, R.id.ll_offTheShelf, "method 'onViewClicked'");
    viewLlOffTheShelf.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Runs once, and a second call throws. The target's fields are nulled and listeners removed, so
   * the listeners, which capture the target, no longer hold it.
   */
  @Override
  public void unbind() {
    MySellActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.tvSold = null;
    target.tvSoldCount = null;
    target.ivSold = null;
    target.tvOnSale = null;
    target.tvOnSaleCount = null;
    target.ivOnSale = null;
    target.tvTobeReviewed = null;
    target.tvTobeReviewedCount = null;
    target.ivTobeReviewed = null;
    target.tvOffTheShelf = null;
    target.tvOffTheShelfCount = null;
    target.ivOffTheShelf = null;
    target.viewPager2 = null;

    // Each listener is removed before its field is dropped, since afterwards no reference to the
    // view is left here.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlSold.setOnClickListener(null);
    viewLlSold = null;
    viewLlOnSale.setOnClickListener(null);
    viewLlOnSale = null;
    viewLlTobeReviewed.setOnClickListener(null);
    viewLlTobeReviewed = null;
    viewLlOffTheShelf.setOnClickListener(null);
    viewLlOffTheShelf = null;
  }
}
