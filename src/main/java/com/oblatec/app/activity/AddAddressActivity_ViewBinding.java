/*
 * Connects AddAddressActivity's views by id and sends clicks on the delete button, back icon, save
 * button and area row to onViewClicked through debouncing listeners. unbind undoes this by
 * clearing the activity's view fields and detaching each listener, and may run only once.
 */
package com.oblatec.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatec.app.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  public AddAddressActivity target;

  /**
   * Held so unbind can detach the click listener afterwards.
   */
  public View viewBtnDelete;

  public View viewIvBack;

  public View viewBtnSave;

  public View viewRrArea;

  /**
   * Uses the window's decor view as the lookup root, so the content view must be set first, as
   * onCreate does before binding.
   */
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.etReceiverName = Utils.findRequiredViewAsType(source, R.id.et_receiverName, "field 'etReceiverName'", EditText.class);
    target.etReceiverTel = Utils.findRequiredViewAsType(source, R.id.et_receiverTel, "field 'etReceiverTel'", EditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btnSwitch, "field 'btnSwitch'", Switch.class);
    // The delete button is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onViewClicked'");
    target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", TextView.class);
    viewBtnDelete = view;
    // Debouncing drops a rapid repeat tap, so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rr_area, "method 'onViewClicked'");
    viewRrArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A null target means bindings were already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.etReceiverName = null;
    target.etReceiverTel = null;
    target.tvArea = null;
    target.etAddress = null;
    target.btnSwitch = null;
    target.btn_delete = null;

    // Detaching listeners drops their references to the activity.
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewRrArea.setOnClickListener(null);
    viewRrArea = null;
  }
}
