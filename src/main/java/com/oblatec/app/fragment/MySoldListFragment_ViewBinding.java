/*
 * Finds the fragment's RecyclerView and SmartRefreshLayout in the inflated view and stores them in
 * its fields. unbind clears both fields.
 */
package com.oblatec.app.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.oblatec.app.R;

public class MySoldListFragment_ViewBinding implements Unbinder {
  public MySoldListFragment target;

  public MySoldListFragment_ViewBinding(MySoldListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, so fragment_sold
    // must contain both ids.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MySoldListFragment target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.smartrefresh = null;
  }
}
