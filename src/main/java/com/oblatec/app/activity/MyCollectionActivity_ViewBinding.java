/*
 * Binds the collection screen. It finds the title, right icon, refresh layout and list in a root
 * view and assigns them to the activity's public fields. It then routes back-icon clicks to
 * onViewClicked, passing the clicked view, which the activity switches on by id. unbind may run
 * only once: it nulls target first so that a repeat call throws, then clears the fields and
 * detaches the back listener.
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

public class MyCollectionActivity_ViewBinding implements Unbinder {
  public MyCollectionActivity target;

  public View backView;

  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // The one-argument form binds against the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    // The list must be a SlideRecyclerView in the layout; any other view type fails the typed
    // lookup.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", SlideRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not call finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Passing the view lets the activity's switch tell which id was clicked.
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    MyCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.smartrefresh = null;
    target.recyclerview = null;

    // Detaching the listener drops its reference to the activity along with the field references
    // cleared above.
    backView.setOnClickListener(null);
    backView = null;
  }
}
