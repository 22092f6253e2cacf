/*
 * Binds BindMobileActivity's views on top of the BaseActivity binding. All four views are
 * required, so a layout missing any of the ids throws during binding. The two buttons also get
 * debounced click listeners that both call the activity's single click(View), which switches on
 * the view id. The button views are kept so unbind can detach those listeners. unbind first clears
 * the fields, then the listeners, then lets the base binding clear its own fields; a second unbind
 * throws.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.PhoneEditText;

public class BindMobileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindMobileActivity target3;

  private View tvValidateView;
  private View tvBindMobileView;

  public BindMobileActivity_ViewBinding(BindMobileActivity target3, View source) {
    super(target3, source);

    this.target3 = target3;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_validate, "field 'tvValidate' and method 'click'");
    target3.tvValidate = Utils.castView(view, R.id.tv_validate, "field 'tvValidate'", TextView.class);
    tvValidateView = view;
    // DebouncingOnClickListener drops clicks that follow each other in quick succession, so a
    // rapid double tap cannot start two countdowns.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target3.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_mobile, "field 'tvBindMobile' and method 'click'");
    target3.tvBindMobile = Utils.castView(view, R.id.tv_bind_mobile, "field 'tvBindMobile'", TextView.class);
    tvBindMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target3.click(p0);
      }
    });
    target3.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", PhoneEditText.class);
    target3.etValidate = Utils.findRequiredViewAsType(source, R.id.et_validate, "field 'etValidate'", EditText.class);
  }

  @Override
  public void unbind() {
    BindMobileActivity target3 = this.target3;
    if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target3 = null;

    target3.tvValidate = null;
    target3.tvBindMobile = null;
    target3.etPhone = null;
    target3.etValidate = null;

    tvValidateView.setOnClickListener(null);
    tvValidateView = null;
    tvBindMobileView.setOnClickListener(null);
    tvBindMobileView = null;

    super.unbind();
  }
}
