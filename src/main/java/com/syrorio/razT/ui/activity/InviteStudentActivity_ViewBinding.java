/*
 * Binds InviteStudentActivity's name, class-code and banner views and routes the share button to
 * onClick(View) through a debouncing listener. The button view is kept so unbind() can remove its
 * listener. unbind() also nulls the three fields, runs only once and then releases the base
 * binding.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class InviteStudentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InviteStudentActivity target;

  private View shareView;

  public InviteStudentActivity_ViewBinding(final InviteStudentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvClassCode = Utils.findRequiredViewAsType(source, R.id.tv_class_code, "field 'tvClassCode'", TextView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    // The share button is wired only for clicks, and the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteStudentActivity target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvClassCode = null;
    target.bg = null;

    shareView.setOnClickListener(null);
    shareView = null;

    super.unbind();
  }
}
