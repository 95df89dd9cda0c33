/*
 * Binds seven views from the layout into LogisticsInfoActivity's fields and sends back icon clicks
 * to the activity's no-argument onViewClicked. The binding keeps its own reference to the back
 * icon so that unbind can detach its listener. unbind clears the fields and that listener, and it
 * throws if it runs twice.
 */
package com.oblatec.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatec.app.R;
import com.oblatec.app.view.RoundImageView;

public class LogisticsInfoActivity_ViewBinding implements Unbinder {
  public LogisticsInfoActivity target;

  public View ivBackView;

  public LogisticsInfoActivity_ViewBinding(LogisticsInfoActivity target) {
    // The decor view is the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public LogisticsInfoActivity_ViewBinding(final LogisticsInfoActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivImageUrl = Utils.findRequiredViewAsType(source, R.id.iv_imageUrl, "field 'ivImageUrl'", RoundImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The back icon has no activity field; the binding keeps it only so unbind can detach its
    // listener.
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because this screen has only one bound click target.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LogisticsInfoActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.ivImageUrl = null;
    target.tvState = null;
    target.tvName = null;
    target.tvNum = null;
    target.recyclerview = null;

    // The listener captures the activity, so it is cleared before the reference is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
