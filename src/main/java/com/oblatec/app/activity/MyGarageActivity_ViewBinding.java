/*
 * Binds the garage screen's title text, right-hand image and two click targets onto a
 * MyGarageActivity, after the parent binding has bound its own fields, and undoes all of it in
 * unbind. Both click targets route to the activity's single onViewClicked, which tells them apart
 * by view id.
 */
package com.oblatec.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatec.app.R;

public class MyGarageActivity_ViewBinding extends WebViewActivity_ViewBinding {
  public MyGarageActivity target;

  public View viewIvBack;

  public View viewIbAdd;

  public MyGarageActivity_ViewBinding(MyGarageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The parent constructor runs first, so parent fields are bound before these lookups. A missing
   * or wrongly typed view makes a lookup throw, and the quoted text names the field in that error.
   */
  public MyGarageActivity_ViewBinding(final MyGarageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewIbAdd = Utils.findRequiredView(source, R.id.ib_add, "method 'onViewClicked'");
    viewIbAdd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears this class's references before handing over to the parent's unbind. A second call
   * throws because target is already null.
   */
  @Override
  public void unbind() {
    MyGarageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIbAdd.setOnClickListener(null);
    viewIbAdd = null;

    super.unbind();
  }
}
