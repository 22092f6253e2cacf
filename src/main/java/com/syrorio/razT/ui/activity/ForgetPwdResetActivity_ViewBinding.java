/*
 * Binds ForgetPwdResetActivity's commit button and both password fields, with commit clicks sent
 * to the activity's click method. unbind nulls the fields, detaches the commit listener and then
 * calls the parent unbind.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.PasswordEditText;

public class ForgetPwdResetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetPwdResetActivity target;

  private View commitView;

  public ForgetPwdResetActivity_ViewBinding(final ForgetPwdResetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'click'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", PasswordEditText.class);
    target.etRePwd = Utils.findRequiredViewAsType(source, R.id.et_re_pwd, "field 'etRePwd'", PasswordEditText.class);
  }

  @Override
  public void unbind() {
    ForgetPwdResetActivity target = this.target;
    // Guards against unbinding twice; the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommit = null;
    target.etNewPwd = null;
    target.etRePwd = null;

    commitView.setOnClickListener(null);
    commitView = null;

    super.unbind();
  }
}
