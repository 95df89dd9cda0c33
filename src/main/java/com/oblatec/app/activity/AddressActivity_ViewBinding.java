/*
 * Binds the AddressActivity views into its public fields and sends clicks on iv_back and
 * btn_add_address to onViewClicked through debouncing listeners, which suppress rapid repeated
 * clicks. unbind reverses this, nulling the fields and listeners.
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

public class AddressActivity_ViewBinding implements Unbinder {
  public AddressActivity target;

  public View ivBackView;
  public View btnAddAddressView;

  public AddressActivity_ViewBinding(AddressActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_address, "method 'onViewClicked'");
    btnAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // Because target is nulled below, a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.recyclerview = null;

    // Detaches the click listeners so the views no longer hold references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnAddAddressView.setOnClickListener(null);
    btnAddAddressView = null;
  }
}
