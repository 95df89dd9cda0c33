/*
 * Extends the web-view binding so it also fills the coupon screen's title text and right icon, and
 * sends back-icon clicks to onViewClicked. The super constructor runs first and binds the base
 * class's views from the same root. unbind clears this class's fields and listener and then calls
 * the base unbind; a second call throws.
 */
package com.oblatec.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatec.app.R;

public class SelectCouponActivity_ViewBinding extends WebViewActivity_ViewBinding {
  public SelectCouponActivity target;

  public View viewIvBack;

  public SelectCouponActivity_ViewBinding(SelectCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCouponActivity_ViewBinding(final SelectCouponActivity target, View source) {
    super(target, source);

    // Kept apart from the base binding's own target so each level can detect its own repeated
    // unbind.
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The back icon has no activity field, so this reference is the only way unbind can clear its
    // listener.
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    // The base bindings are cleared last, after this subclass has released its own views.
    super.unbind();
  }
}
