/*
 * Connects LoginActivity to its layout by looking up the phone and code inputs, the code button
 * and the agreement checkbox into the activity's fields. It also sends clicks from five views to
 * the activity's single onViewClicked(View), which receives the clicked view to tell them apart.
 * The binding keeps its own reference to each clickable view so that unbind can later detach every
 * listener. unbind clears the fields and listeners, and it throws if it runs a second time.
 */
package com.oblatec.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatec.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public View btnVerificationCodeView;

  public View btnLoginView;

  public View tvServiceAgreementView;

  public View tvPrivacyPolicyView;

  public View btnVxView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    // One lookup serves both the field and the listener, so the description names both uses and an
    // error for a missing view reports both.
    View view = Utils.findRequiredView(source, R.id.btn_verification_code, "field 'btnVerificationCode' and method 'onViewClicked'");
    target.btnVerificationCode = Utils.castView(view, R.id.btn_verification_code, "field 'btnVerificationCode'", Button.class);
    btnVerificationCodeView = view;
    // A debouncing listener drops rapid repeat clicks before they reach the activity, so a double
    // tap does not request two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkBox_agreement = Utils.findRequiredViewAsType(source, R.id.checkBox_agreement, "field 'checkBox_agreement'", CheckBox.class);
    // The login button gets only a listener and no activity field; the binding keeps its view
    // solely so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_agreement, "method 'onViewClicked'");
    tvServiceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vx, "method 'onViewClicked'");
    btnVxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target marks the binding as already cleared, so a second unbind fails here instead of
    // clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVerificationCode = null;
    target.btnVerificationCode = null;
    target.checkBox_agreement = null;

    // Each anonymous listener captures the activity, so clearing them stops these views from
    // keeping it reachable.
    btnVerificationCodeView.setOnClickListener(null);
    btnVerificationCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvServiceAgreementView.setOnClickListener(null);
    tvServiceAgreementView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
    btnVxView.setOnClickListener(null);
    btnVxView = null;
  }
}
