/*
 * Connects a ContactActivity to its layout. The constructor looks up the title text and the
 * right-hand image by id and stores them on the activity. It also gives the back button a
 * debouncing click listener that forwards to the activity's onViewClicked. unbind undoes this and
 * can run only once.
 */
package com.oblatec.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatec.app.R;

public class ContactActivity_ViewBinding implements Unbinder {
  public ContactActivity target;

  /**
   * Kept here only so unbind can remove its listener, because the back button has no field on the
   * activity.
   */
  public View backView;

  public ContactActivity_ViewBinding(ContactActivity target) {
    // Binds against the window's decor view, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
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
    ContactActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
