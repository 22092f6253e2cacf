/*
 * Connects a ForgetPwdValidateActivity to its inflated layout. The constructor finds the validate
 * text view, the phone field and the code field by id and stores them in the activity. It also
 * sends clicks on the validate view and on the title's right-hand view to the activity's click
 * method, through debouncing listeners. unbind undoes all of this and then defers to the base
 * binding. Each binding can be unbound only once.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.PhoneEditText;

public class ForgetPwdValidateActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled first thing in unbind, so a second unbind call finds null
   * and throws.
   */
  private ForgetPwdValidateActivity activity4;

  private View validateButtonView;

  private View clickableView;

  public ForgetPwdValidateActivity_ViewBinding(ForgetPwdValidateActivity target, View source) {
    super(target, source);

    activity4 = target;

    View view;
    // One lookup serves both the tvValidate field and the click handler, so the same view is kept
    // in validateButtonView to clear its listener later.
    view = Utils.findRequiredView(source, R.id.tv_validate, "field 'tvValidate' and method 'click'");
    target.tvValidate = Utils.castView(view, R.id.tv_validate, "field 'tvValidate'", TextView.class);
    validateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", PhoneEditText.class);
    target.etValidate = Utils.findRequiredViewAsType(source, R.id.et_validate, "field 'etValidate'", EditText.class);
    // This view is never stored in the activity; only its listener is bound, so only clickableView
    // keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'click'");
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdValidateActivity target = activity4;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity4 = null;

    target.tvValidate = null;
    target.etPhone = null;
    target.etValidate = null;

    // Removing the listeners drops the anonymous classes, which hold the activity captured as
    // target.
    validateButtonView.setOnClickListener(null);
    validateButtonView = null;
    clickableView.setOnClickListener(null);
    clickableView = null;

    super.unbind();
  }
}
