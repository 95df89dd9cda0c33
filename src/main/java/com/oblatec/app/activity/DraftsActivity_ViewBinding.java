/*
 * Connects a DraftsActivity to its layout. The title, right icon, refresh layout and slide list
 * are found by id and stored on the activity. Back-button clicks reach onViewClicked through a
 * debouncing listener. unbind clears those four fields and the back listener, and throws if it is
 * called again.
 */
package com.oblatec.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.oblatec.app.R;
import com.oblatec.app.view.SlideRecyclerView;

public class DraftsActivity_ViewBinding implements Unbinder {
  public DraftsActivity target;

  /**
   * Held only so unbind can detach the listener, because the activity keeps no field for the back
   * button.
   */
  public View backView;

  public DraftsActivity_ViewBinding(DraftsActivity target) {
    // Looks views up in the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DraftsActivity_ViewBinding(final DraftsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // Stored as SmartRefreshLayout, so a view with this id of another type fails here rather than
    // later in initRecyclerView.
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", SlideRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DraftsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else, so a second call stops at the check above.
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.smartrefresh = null;
    target.recyclerview = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
