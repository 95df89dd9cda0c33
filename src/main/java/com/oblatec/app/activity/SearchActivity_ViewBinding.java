/*
 * Fills the search screen's view fields on SearchActivity from a layout and sends clicks on
 * seventeen views to its single onViewClicked handler, then undoes both in unbind. The constructor
 * looks up each view by resource id under the given root. A missing id, or a view of the wrong
 * class, fails right there with an exception that names the field. Every listener is a debouncing
 * listener. Each clickable view is also kept in this object's own fields, so unbind can detach its
 * listener even when the activity holds no field for that view. unbind works once; a second call
 * throws.
 */
package com.oblatec.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.oblatec.app.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  public SearchActivity target;

  /**
   * These view fields exist only so unbind can reach each clickable view; the first nine mirror
   * activity fields, the last eight views are bound for clicks alone.
   */
  public View viewLlPriceBottom;

  public View viewLlAreaBottom;

  public View viewLlTimeBottom;

  public View viewTvPriceUp;

  public View viewTvPriceDwon;

  public View viewTvTimeAll;

  public View viewTvTime7;

  public View viewTvTime30;

  public View viewTvDingwei;

  public View viewTvCancel;

  public View viewLlPrice;

  public View viewLlArea;

  public View viewLlTime;

  public View viewLlShuaxin;

  public View viewRlPriceBottom;

  public View viewRlAreaBottom;

  public View viewRlTimeBottom;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup runs in sequence against source, and the first failing one aborts construction,
   * leaving earlier fields and listeners already assigned.
   */
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view between its lookup, its cast, its storage and its
    // listener setup.
    View view;
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    target.ivArea = Utils.findRequiredViewAsType(source, R.id.iv_area, "field 'ivArea'", ImageView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    // Clickable views are found and cast in two steps so the lookup error names both the field and
    // the click method, while the cast error names only the field.
    view = Utils.findRequiredView(source, R.id.ll_price_bottom, "field 'llPriceBottom' and method 'onViewClicked'");
    target.llPriceBottom = Utils.castView(view, R.id.ll_price_bottom, "field 'llPriceBottom'", LinearLayout.class);
    viewLlPriceBottom = view;
    // Every listener passes the clicked view through, so onViewClicked must tell the seventeen
    // sources apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area_bottom, "field 'llAreaBottom' and method 'onViewClicked'");
    target.llAreaBottom = Utils.castView(view, R.id.ll_area_bottom, "field 'llAreaBottom'", LinearLayout.class);
    viewLlAreaBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_bottom, "field 'llTimeBottom' and method 'onViewClicked'");
    target.llTimeBottom = Utils.castView(view, R.id.ll_time_bottom, "field 'llTimeBottom'", LinearLayout.class);
    viewLlTimeBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that take no clicks are found and cast in one call and are not kept in this object.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_price_up, "field 'tvPriceUp' and method 'onViewClicked'");
    target.tvPriceUp = Utils.castView(view, R.id.tv_price_up, "field 'tvPriceUp'", TextView.class);
    viewTvPriceUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_dwon, "field 'tvPriceDwon' and method 'onViewClicked'");
    target.tvPriceDwon = Utils.castView(view, R.id.tv_price_dwon, "field 'tvPriceDwon'", TextView.class);
    viewTvPriceDwon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvAreaLeft = Utils.findRequiredViewAsType(source, R.id.rv_area_left, "field 'rvAreaLeft'", RecyclerView.class);
    target.rvAreaRight = Utils.findRequiredViewAsType(source, R.id.rv_area_right, "field 'rvAreaRight'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_time_all, "field 'tvTimeAll' and method 'onViewClicked'");
    target.tvTimeAll = Utils.castView(view, R.id.tv_time_all, "field 'tvTimeAll'", TextView.class);
    viewTvTimeAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_7, "field 'tvTime7' and method 'onViewClicked'");
    target.tvTime7 = Utils.castView(view, R.id.tv_time_7, "field 'tvTime7'", TextView.class);
    viewTvTime7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_30, "field 'tvTime30' and method 'onViewClicked'");
    target.tvTime30 = Utils.castView(view, R.id.tv_time_30, "field 'tvTime30'", TextView.class);
    viewTvTime30 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dingwei, "field 'tvDingwei' and method 'onViewClicked'");
    target.tvDingwei = Utils.castView(view, R.id.tv_dingwei, "field 'tvDingwei'", TextView.class);
    viewTvDingwei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cancel view, and the six views after it, are bound only for clicks; the activity gets no
    // field for them, so unbind is their only cleanup.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'onViewClicked'");
    viewLlPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "method 'onViewClicked'");
    viewLlArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
    viewLlTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shuaxin, "method 'onViewClicked'");
    viewLlShuaxin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three rl_*_bottom views share the same handler as the ll_*_bottom views bound earlier,
    // so onViewClicked receives both ids.
    view = Utils.findRequiredView(source, R.id.rl_price_bottom, "method 'onViewClicked'");
    viewRlPriceBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_area_bottom, "method 'onViewClicked'");
    viewRlAreaBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time_bottom, "method 'onViewClicked'");
    viewRlTimeBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing, so a second call sees null and
    // throws instead of touching the views again.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to all eighteen views it was given; code using these fields
    // after unbind gets null.
    target.ivPrice = null;
    target.ivArea = null;
    target.ivTime = null;
    target.llPriceBottom = null;
    target.llAreaBottom = null;
    target.llTimeBottom = null;
    target.recyclerview = null;
    target.smartrefresh = null;
    target.tvPriceUp = null;
    target.tvPriceDwon = null;
    target.rvAreaLeft = null;
    target.rvAreaRight = null;
    target.tvTimeAll = null;
    target.tvTime7 = null;
    target.tvTime30 = null;
    target.etSearch = null;
    target.tvArea = null;
    target.tvDingwei = null;

    // Detaching each listener matters because the anonymous listeners capture the activity;
    // nulling the field alone would leave the view holding it.
    viewLlPriceBottom.setOnClickListener(null);
    viewLlPriceBottom = null;
    viewLlAreaBottom.setOnClickListener(null);
    viewLlAreaBottom = null;
    viewLlTimeBottom.setOnClickListener(null);
    viewLlTimeBottom = null;
    viewTvPriceUp.setOnClickListener(null);
    viewTvPriceUp = null;
    viewTvPriceDwon.setOnClickListener(null);
    viewTvPriceDwon = null;
    viewTvTimeAll.setOnClickListener(null);
    viewTvTimeAll = null;
    viewTvTime7.setOnClickListener(null);
    viewTvTime7 = null;
    viewTvTime30.setOnClickListener(null);
    viewTvTime30 = null;
    viewTvDingwei.setOnClickListener(null);
    viewTvDingwei = null;
    // From here on the views have no activity field, so this pass is what releases them.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewLlPrice.setOnClickListener(null);
    viewLlPrice = null;
    viewLlArea.setOnClickListener(null);
    viewLlArea = null;
    viewLlTime.setOnClickListener(null);
    viewLlTime = null;
    viewLlShuaxin.setOnClickListener(null);
    viewLlShuaxin = null;
    viewRlPriceBottom.setOnClickListener(null);
    viewRlPriceBottom = null;
    viewRlAreaBottom.setOnClickListener(null);
    viewRlAreaBottom = null;
    viewRlTimeBottom.setOnClickListener(null);
    viewRlTimeBottom = null;
  }
}
