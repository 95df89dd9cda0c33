/*
 * Binds SellFragment's text, edit and list views from the inflated layout and routes clicks on
 * eight views to the fragment's single onViewClicked(View) method. The constructor looks up each
 * view and throws if any is missing. It keeps the clickable views so unbind can later detach their
 * listeners. unbind clears every bound field and listener and may be called only once.
 */
package com.oblatec.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatec.app.R;

public class SellFragment_ViewBinding implements Unbinder {
  public SellFragment target;

  /**
   * The clickable views are held here only so unbind can remove their listeners.
   */
  public View materialQualityView;

  public View draftView;

  public View releaseView;

  public View brandView;

  public View modelView;

  public View typeView;

  public View partsView;

  public View partNoView;

  public SellFragment_ViewBinding(final SellFragment target, View source) {
    this.target = target;

    // Reused for each clickable view before its reference is saved in the matching field.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
    target.tvFore = Utils.findRequiredViewAsType(source, R.id.tv_fore, "field 'tvFore'", TextView.class);
    // The description string only goes into the error message when the id is absent; this view
    // fills a field and also gets a click listener.
    view = Utils.findRequiredView(source, R.id.ll_materialQuality, "field 'll_materialQuality' and method 'onViewClicked'");
    target.ll_materialQuality = Utils.castView(view, R.id.ll_materialQuality, "field 'll_materialQuality'", LinearLayout.class);
    materialQualityView = view;
    // DebouncingOnClickListener drops rapid repeated clicks; every click handler passes the
    // clicked view on, so onViewClicked must tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_materialQuality = Utils.findRequiredViewAsType(source, R.id.tv_materialQuality, "field 'tv_materialQuality'", TextView.class);
    target.tv_part_no = Utils.findRequiredViewAsType(source, R.id.tv_part_no, "field 'tv_part_no'", TextView.class);
    target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'etGoodsName'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.dragRV = Utils.findRequiredViewAsType(source, R.id.dragRV, "field 'dragRV'", RecyclerView.class);
    // The views from here on get only a click handler, not a field in the fragment.
    view = Utils.findRequiredView(source, R.id.tv_draft, "method 'onViewClicked'");
    draftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "method 'onViewClicked'");
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brand, "method 'onViewClicked'");
    brandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_model, "method 'onViewClicked'");
    modelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parts, "method 'onViewClicked'");
    partsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_part_no, "method 'onViewClicked'");
    partNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Nulls target first so a second call fails fast instead of touching views that are already
   * cleared.
   */
  @Override
  public void unbind() {
    SellFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerview = null;
    target.tvFirst = null;
    target.tvSecond = null;
    target.tvThird = null;
    target.tvFore = null;
    target.ll_materialQuality = null;
    target.tv_materialQuality = null;
    target.tv_part_no = null;
    target.etGoodsName = null;
    target.etDescription = null;
    target.etPrice = null;
    target.dragRV = null;

    // Removing the listeners stops the views from keeping references to the fragment through the
    // anonymous handlers.
    materialQualityView.setOnClickListener(null);
    materialQualityView = null;
    draftView.setOnClickListener(null);
    draftView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
    brandView.setOnClickListener(null);
    brandView = null;
    modelView.setOnClickListener(null);
    modelView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    partsView.setOnClickListener(null);
    partsView = null;
    partNoView.setOnClickListener(null);
    partNoView = null;
  }
}
