/*
 * Connects a DraftsDetailsActivity to its layout. Fourteen views are stored on the activity. Eight
 * clickable views (brand, model, type and parts rows, plus back, save, cancel and confirm) all
 * forward to the one onViewClicked, which must tell them apart by id. The four rows are both
 * stored and clickable, so each is looked up once, cast, and also kept here. unbind nulls every
 * stored view, detaches all eight listeners and throws on a second call.
 */
package com.oblatec.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatec.app.R;

public class DraftsDetailsActivity_ViewBinding implements Unbinder {
  public DraftsDetailsActivity target;

  /**
   * These eight fields keep each clickable view so unbind can clear its listener. Four of them are
   * the same objects as the activity's llParts, llBrand, llModel and llType.
   */
  public View partsView;

  public View brandView;

  public View modelView;

  public View typeView;

  public View backView;

  public View saveView;

  public View cancelView;

  public View confirmView;

  public DraftsDetailsActivity_ViewBinding(DraftsDetailsActivity target) {
    // Uses the decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DraftsDetailsActivity_ViewBinding(final DraftsDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
    target.tvFore = Utils.findRequiredViewAsType(source, R.id.tv_fore, "field 'tvFore'", TextView.class);
    target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'etGoodsName'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.dragRV = Utils.findRequiredViewAsType(source, R.id.dragRV, "field 'dragRV'", RecyclerView.class);
    // The description names both the field and the method, so a missing-view error points at both
    // uses.
    view = Utils.findRequiredView(source, R.id.ll_brand, "field 'llBrand' and method 'onViewClicked'");
    // castView checks that the view already found is a LinearLayout before it is assigned, so no
    // second lookup is needed.
    target.llBrand = Utils.castView(view, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
    brandView = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_model, "field 'llModel' and method 'onViewClicked'");
    target.llModel = Utils.castView(view, R.id.ll_model, "field 'llModel'", LinearLayout.class);
    modelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parts, "field 'llParts' and method 'onViewClicked'");
    target.llParts = Utils.castView(view, R.id.ll_parts, "field 'llParts'", LinearLayout.class);
    partsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Back, save, cancel and confirm have no field on the activity and are reached only through
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DraftsDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so any later call to unbind throws at the check above.
    this.target = null;

    target.tvTitle = null;
    target.recyclerview = null;
    target.tvFirst = null;
    target.tvSecond = null;
    target.tvThird = null;
    target.tvFore = null;
    target.etGoodsName = null;
    target.etDescription = null;
    target.etPrice = null;
    target.dragRV = null;
    target.llBrand = null;
    target.llModel = null;
    target.llType = null;
    target.llParts = null;

    // Listeners are removed through the views kept here, since the activity's row fields are
    // already null by this point.
    brandView.setOnClickListener(null);
    brandView = null;
    modelView.setOnClickListener(null);
    modelView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    partsView.setOnClickListener(null);
    partsView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
