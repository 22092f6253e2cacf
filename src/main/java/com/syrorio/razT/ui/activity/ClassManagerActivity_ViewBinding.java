/*
 * Binds ClassManagerActivity's views to the layout. It looks up the grade-and-class label and the
 * four menu rows by id, and sends every row tap to the activity's click method through a
 * debouncing listener. unbind undoes all of this and may run only once.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class ClassManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ClassManagerActivity target;

  /**
   * The four view fields hold the rows wired below so unbind can detach their listeners:
   * view2131297302 is class_group, view2131296369 is edit_student, view2131297460 is
   * remove_student and view2131297319 is enter_student.
   */
  private View view2131296369;

  private View view2131297302;

  private View view2131297460;

  private View view2131297319;

  public ClassManagerActivity_ViewBinding(final ClassManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout, and the quoted string names
    // the member in that error.
    target.tvGradeClass = Utils.findRequiredViewAsType(source, R.id.tv_grade_class, "field 'tvGradeClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.class_group, "method 'click'");
    view2131297302 = view;
    // The debouncing listener ignores a click that comes before clicks are re-enabled, so a fast
    // double tap does not start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_student, "method 'click'");
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_student, "method 'click'");
    view2131297460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_student, "method 'click'");
    view2131297319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassManagerActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGradeClass = null;

    view2131297302.setOnClickListener(null);
    view2131297302 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131297460.setOnClickListener(null);
    view2131297460 = null;
    view2131297319.setOnClickListener(null);
    view2131297319 = null;

    // The base binding clears its own views only after this class has released its fields and
    // listeners.
    super.unbind();
  }
}
