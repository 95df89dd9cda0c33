/*
 * Connects WithdrawalActivity's view fields and click handler to the views of its layout using
 * ButterKnife's helpers. The constructor looks up each id in the source view; the description
 * strings name the field or method in the error raised when a required view is missing or has the
 * wrong type. Clicks on tv_sure and iv_back are routed through a debouncing listener to
 * target.onClick. unbind undoes all of this once, and a second call throws.
 */
package com.oblatec.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatec.app.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  public WithdrawalActivity target;

  /**
   * The listener view is kept so that unbind can detach its click listener.
   */
  public View tvSureView;

  public View ivBackView;

  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tvBankNum'", TextView.class);
    target.etTxje = Utils.findRequiredViewAsType(source, R.id.et_txje, "field 'etTxje'", EditText.class);
    target.tvKtxjeNum = Utils.findRequiredViewAsType(source, R.id.tv_ktxje_num, "field 'tvKtxjeNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlNoCard = Utils.findRequiredViewAsType(source, R.id.rl_no_card, "field 'rlNoCard'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one is handled, which limits repeated taps on the withdrawal button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clCard = Utils.findRequiredViewAsType(source, R.id.cl_card, "field 'clCard'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the null check above and throws
    // instead of clearing twice.
    this.target = null;

    target.tvBankName = null;
    target.tvBankNum = null;
    target.etTxje = null;
    target.tvKtxjeNum = null;
    target.tvTitle = null;
    target.rlNoCard = null;
    target.tvSure = null;
    target.clCard = null;

    // Removing the listeners drops their references to the activity held by the anonymous classes.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
