/*
 * Fills the three password fields of ResetPasswordActivity from the inflated view tree and clears
 * them again on unbind. The superclass binding is built first and cleared last, so base-class
 * views are bound before, and released after, the ones declared here.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.PasswordEditText;

public class ResetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ResetPasswordActivity target;

    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
        // quoted field name is only used in that error message.
        target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", PasswordEditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", PasswordEditText.class);
        target.etRePwd = Utils.findRequiredViewAsType(source, R.id.et_re_pwd, "field 'etRePwd'", PasswordEditText.class);
    }

    @Override
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // target is nulled just below, so a second unbind call lands here instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etOldPwd = null;
        target.etNewPwd = null;
        target.etRePwd = null;

        super.unbind();
    }
}
