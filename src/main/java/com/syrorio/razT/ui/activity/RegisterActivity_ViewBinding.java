/*
 * Connects RegisterActivity's input fields, buttons and checkbox to its layout and routes clicks
 * on the code, register and agreement views to the activity's click method. The clickable views
 * are also kept in fields of this class, so that unbind can remove their listeners after it clears
 * the activity's fields.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.PasswordEditText;
import com.syrorio.razT.customview.PhoneEditText;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterActivity target;

  /**
   * Kept only so that unbind can detach the listener. The agreement view has no field on the
   * activity itself.
   */
  private View tvValidateView;

  private View tvRegisterView;

  private View tvAgreementView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", PhoneEditText.class);
    target.etValidate = Utils.findRequiredViewAsType(source, R.id.et_validate, "field 'etValidate'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", PasswordEditText.class);
    target.etVisitor = Utils.findRequiredViewAsType(source, R.id.et_visitor, "field 'etVisitor'", PhoneEditText.class);
    View view;
    // findRequiredView fails if the id is missing. The description text names both the field and
    // the method, so the error points at the right binding.
    view = Utils.findRequiredView(source, R.id.tv_validate, "field 'tvValidate' and method 'click'");
    target.tvValidate = Utils.castView(view, R.id.tv_validate, "field 'tvValidate'", TextView.class);
    tvValidateView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // cannot, for example, start two countdowns.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'click'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    // This view is looked up only for its click handler. It is not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'click'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind call throws IllegalStateException here, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etValidate = null;
    target.etPassword = null;
    target.etVisitor = null;
    target.tvValidate = null;
    target.tvRegister = null;
    target.cb = null;

    // Removing the listeners also drops their references to the activity before the view fields
    // are cleared.
    tvValidateView.setOnClickListener(null);
    tvValidateView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;

    super.unbind();
  }
}
