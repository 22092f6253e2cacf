/*
 * Binds LoginActivity's phone field, password field and background image to the activity's fields,
 * and sends clicks on five views to its click method; unbind undoes all of it. The constructor
 * looks up each view in the source tree through ButterKnife's Utils, which throws if a required
 * view is absent or has the wrong type. It keeps each clickable view so that unbind can detach its
 * listener. The base binding is built before these lookups and released after these fields are
 * cleared.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.PasswordEditText;
import com.syrorio.razT.customview.PhoneEditText;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind. A null here means the bindings have already been released.
   */
  private LoginActivity target;

  private View viewPasswordLogin;

  private View viewSoftPwd;

  private View viewLoginAction;

  private View viewSmsLogin;

  private View viewForgetPassword;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", PhoneEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", PasswordEditText.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_forget_pwd, "method 'click'");
    viewForgetPassword = view;
    // All five listeners are debouncing and all call the same target.click(v), so click has to
    // tell the views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_error, "method 'click'");
    viewSoftPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'click'");
    viewPasswordLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'click'");
    viewSmsLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'click'");
    viewLoginAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws rather than doing nothing, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.bg = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target.
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewSoftPwd.setOnClickListener(null);
    viewSoftPwd = null;
    viewPasswordLogin.setOnClickListener(null);
    viewPasswordLogin = null;
    viewSmsLogin.setOnClickListener(null);
    viewSmsLogin = null;
    viewLoginAction.setOnClickListener(null);
    viewLoginAction = null;

    // The parent bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
