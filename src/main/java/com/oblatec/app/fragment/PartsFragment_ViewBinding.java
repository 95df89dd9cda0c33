/*
 * Binds PartsFragment's recyclerview field to the view with the id recyclerview, throwing if the
 * layout lacks it, and clears the field on unbind. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.oblatec.app.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.oblatec.app.R;

public class PartsFragment_ViewBinding implements Unbinder {
  public PartsFragment target;

  public PartsFragment_ViewBinding(PartsFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PartsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
