/*
 * Binds ClassStudentDeleteActivity's student RecyclerView on construction and clears it in unbind,
 * which fails on a second call and then lets the base binding clear its own views.
 */
package com.syrorio.razT.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class ClassStudentDeleteActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ClassStudentDeleteActivity target;

  public ClassStudentDeleteActivity_ViewBinding(ClassStudentDeleteActivity target, View source) {
    super(target, source);

    this.target = target;

    target.studentContainer = Utils.findRequiredViewAsType(source, R.id.student_container, "field 'studentContainer'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassStudentDeleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studentContainer = null;

    super.unbind();
  }
}
