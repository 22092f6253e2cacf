/*
 * Binds ClassGroupCreateActivity's views and its three clickable ids. It fills etGroupNameInput,
 * tvStudentNum, tvStudentAdd and studentContainer, and points tv_student_add, tv_title_cancel and
 * ll_right_wrapper at target.click through debouncing listeners, so rapid repeat taps are
 * filtered. The clickable views are kept in fields so unbind can detach their listeners. unbind
 * then nulls the activity's fields and throws IllegalStateException if it is called twice.
 */
package com.syrorio.razT.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class ClassGroupCreateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ClassGroupCreateActivity target;

  private View viewStudentAdd;

  private View viewTitleCancel;

  private View viewRightWrapper;

  public ClassGroupCreateActivity_ViewBinding(final ClassGroupCreateActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etGroupNameInput = Utils.findRequiredViewAsType(source, R.id.et_group_name_input, "field 'etGroupNameInput'", EditText.class);
    target.tvStudentNum = Utils.findRequiredViewAsType(source, R.id.tv_student_num, "field 'tvStudentNum'", TextView.class);
    View view;
    // tv_student_add is both a field and a click target, so it is looked up once and then cast
    // with castView.
    view = Utils.findRequiredView(source, R.id.tv_student_add, "field 'tvStudentAdd' and method 'click'");
    target.tvStudentAdd = Utils.castView(view, R.id.tv_student_add, "field 'tvStudentAdd'", TextView.class);
    viewStudentAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.studentContainer = Utils.findRequiredViewAsType(source, R.id.student_container, "field 'studentContainer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_cancel, "method 'click'");
    viewTitleCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right_wrapper, "method 'click'");
    viewRightWrapper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassGroupCreateActivity target = this.target;
    // target is nulled just below, so a second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etGroupNameInput = null;
    target.tvStudentNum = null;
    target.tvStudentAdd = null;
    target.studentContainer = null;

    // The listeners reference the activity, so each is detached before its view field is dropped.
    viewStudentAdd.setOnClickListener(null);
    viewStudentAdd = null;
    viewTitleCancel.setOnClickListener(null);
    viewTitleCancel = null;
    viewRightWrapper.setOnClickListener(null);
    viewRightWrapper = null;

    super.unbind();
  }
}
