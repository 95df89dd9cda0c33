/*
 * Finds the search screen's views in a root view and stores them in the activity's public fields.
 * It also routes clicks on the back icon to onViewClicked through a debouncing listener. unbind
 * reverses all of this and may run only once.
 */
package com.oblatec.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatec.app.R;

public class MyBuySearchActivity_ViewBinding implements Unbinder {
  public MyBuySearchActivity target;

  public View backView;

  public MyBuySearchActivity_ViewBinding(MyBuySearchActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyBuySearchActivity_ViewBinding(final MyBuySearchActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail at bind time if the layout lacks the id or the view has another
    // type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so that unbind can detach the click listener later.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyBuySearchActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvTitle = null;
    target.ivRight = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
