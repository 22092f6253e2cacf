/*
 * Binds ClassInfoChangeActivity's tvStudentNum and rvStudentContainer on top of the base bindings,
 * with no click handlers. unbind nulls both fields and throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.syrorio.razT.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class ClassInfoChangeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ClassInfoChangeActivity target;

  public ClassInfoChangeActivity_ViewBinding(ClassInfoChangeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvStudentNum = Utils.findRequiredViewAsType(source, R.id.tv_student_num, "field 'tvStudentNum'", TextView.class);
    target.rvStudentContainer = Utils.findRequiredViewAsType(source, R.id.rv_student_container, "field 'rvStudentContainer'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassInfoChangeActivity target = this.target;
    // target is set to null just below, so this check turns a repeated unbind into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudentNum = null;
    target.rvStudentContainer = null;

    super.unbind();
  }
}
