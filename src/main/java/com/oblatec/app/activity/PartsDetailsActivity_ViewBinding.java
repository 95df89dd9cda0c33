/*
 * Wires PartsDetailsActivity's views for ButterKnife. The constructor looks up each required view
 * under a root view and stores it in the activity's fields. It also attaches a debounced click
 * listener to the back button, which routes to the activity's onClick. unbind later clears those
 * fields and removes that listener. Binding must happen after the layout is set, because each
 * lookup throws if its view is absent.
 */
package com.oblatec.app.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.oblatec.app.R;

public class PartsDetailsActivity_ViewBinding implements Unbinder {
  public PartsDetailsActivity target;

  /**
   * Kept so unbind can still reach the back button and remove its click listener after the
   * activity's field is cleared.
   */
  public View ibBackView;

  /**
   * Searches from the window's decor view, so any view in the activity's content is found.
   */
  public PartsDetailsActivity_ViewBinding(PartsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartsDetailsActivity_ViewBinding(final PartsDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onClick'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    ibBackView = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled on the main
    // thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tv_pinpai = Utils.findRequiredViewAsType(source, R.id.tv_pinpai, "field 'tv_pinpai'", TextView.class);
    target.tv_neirong = Utils.findRequiredViewAsType(source, R.id.tv_neirong, "field 'tv_neirong'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PartsDetailsActivity target = this.target;
    // A second call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.ivCar = null;
    target.tv_pinpai = null;
    target.tv_neirong = null;
    target.recyclerview = null;
    target.smartrefresh = null;

    // The listener's closure holds the activity, so it is detached before the reference is
    // dropped.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
