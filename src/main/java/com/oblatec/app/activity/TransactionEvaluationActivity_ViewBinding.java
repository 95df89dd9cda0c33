/*
 * Connects a TransactionEvaluationActivity to its views. The constructor fills the title, right
 * icon and three rating-bar fields, and gives the back and confirm views debounced listeners that
 * call the activity's onViewClicked. unbind, allowed only once, clears those fields and detaches
 * both listeners. The one-argument constructor searches the window's decor view, so the content
 * view must already be set.
 */
package com.oblatec.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatec.app.R;

import per.wsj.library.AndRatingBar;

public class TransactionEvaluationActivity_ViewBinding implements Unbinder {
  public TransactionEvaluationActivity target;

  /**
   * The back and confirm views have no activity field. These references exist so unbind can remove
   * their listeners.
   */
  public View ivBackView;

  public View tvSureView;

  public TransactionEvaluationActivity_ViewBinding(TransactionEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup throws an IllegalStateException naming the quoted field or method when the id is
   * missing or the view has the wrong type.
   */
  public TransactionEvaluationActivity_ViewBinding(final TransactionEvaluationActivity target,
                                                   View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.bar01 = Utils.findRequiredViewAsType(source, R.id.bar_01, "field 'bar01'", AndRatingBar.class);
    target.bar02 = Utils.findRequiredViewAsType(source, R.id.bar_02, "field 'bar02'", AndRatingBar.class);
    target.bar03 = Utils.findRequiredViewAsType(source, R.id.bar_03, "field 'bar03'", AndRatingBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debounced listener suppresses rapid repeated clicks before they reach onViewClicked,
    // which gets the clicked view so it can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TransactionEvaluationActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.bar01 = null;
    target.bar02 = null;
    target.bar03 = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
