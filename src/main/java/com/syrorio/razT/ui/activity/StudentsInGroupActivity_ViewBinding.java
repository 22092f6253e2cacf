/*
 * Connects the required student_container_rv RecyclerView to studentContainerRv after the base
 * binding runs, and sets no click listeners. unbind clears target and the field and then runs the
 * base unbind; a second call throws because target is already null.
 */
package com.syrorio.razT.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class StudentsInGroupActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
  private StudentsInGroupActivity target;

  public StudentsInGroupActivity_ViewBinding(StudentsInGroupActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup fails with a message naming the field if the id is missing or the view is not a
    // RecyclerView.
    target.studentContainerRv = Utils.findRequiredViewAsType(source, R.id.student_container_rv, "field 'studentContainerRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentsInGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studentContainerRv = null;

    super.unbind();
  }
}
