/*
 * ButterKnife view binding for the face-verify screen: it looks up each required view by id,
 * stores it in the activity's public fields, and attaches debounced click listeners to four views
 * that all call `onViewClicked`. The views that get listeners are also kept in this object's own
 * fields so `unbind` can detach the listeners later. `unbind` clears the activity fields and
 * listeners and may run only once.
 */
package com.oblatec.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatec.app.R;

public class FaceVerifyDemoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which is how a second unbind is detected.
   */
  public FaceVerifyDemoActivity target;

  public View btnVerifyView;

  public View tvServiceAgreementView;

  public View tvPrivacyPolicyView;

  public View ivBackView;

  public FaceVerifyDemoActivity_ViewBinding(FaceVerifyDemoActivity target) {
    // Uses the window's decor view as the root, so every id below is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public FaceVerifyDemoActivity_ViewBinding(final FaceVerifyDemoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted field description if the id is missing or of the
    // wrong type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    // `view` is reused for each clickable view: it is looked up, cast into the field, kept for
    // unbinding, then given its listener.
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'onViewClicked'");
    target.btnVerify = Utils.castView(view, R.id.btn_verify, "field 'btnVerify'", Button.class);
    btnVerifyView = view;
    // The debouncing listener suppresses rapid repeat clicks before passing the click to
    // `onViewClicked`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.dataModeReflectDesense = Utils.findRequiredViewAsType(source, R.id.data_mode_reflect_desense, "field 'dataModeReflectDesense'", RadioButton.class);
    target.dataModeActDesense = Utils.findRequiredViewAsType(source, R.id.data_mode_act_desense, "field 'dataModeActDesense'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_service_agreement, "field 'tvServiceAgreement' and method 'onViewClicked'");
    target.tvServiceAgreement = Utils.castView(view, R.id.tv_service_agreement, "field 'tvServiceAgreement'", TextView.class);
    tvServiceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    // The back icon has no activity field, only a click handler, so this object's `ivBackView`
    // holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FaceVerifyDemoActivity target = this.target;
    // A second call throws, because `target` was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etId = null;
    target.btnVerify = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.dataModeReflectDesense = null;
    target.dataModeActDesense = null;
    target.radioGroup = null;
    target.tvServiceAgreement = null;
    target.tvPrivacyPolicy = null;
    target.checkBox = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that capture the
    // activity.
    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
    tvServiceAgreementView.setOnClickListener(null);
    tvServiceAgreementView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
