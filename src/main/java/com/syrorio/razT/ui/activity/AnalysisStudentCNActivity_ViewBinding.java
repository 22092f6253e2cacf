/*
 * Binds an AnalysisStudentCNActivity on top of the parent binding. It fills the required llContent
 * field and forwards ll_right_wrapper clicks, through ButterKnife's debouncing listener, to
 * target.click. unbind clears the field and the listener before calling the parent's unbind.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class AnalysisStudentCNActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
  private AnalysisStudentCNActivity target;

  private View rightWrapperView;

  public AnalysisStudentCNActivity_ViewBinding(final AnalysisStudentCNActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookup: a layout that lacks llContent, or holds it as another type, fails at bind
    // time, which comes before initViews uses the field.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_right_wrapper, "method 'click'");
    rightWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnalysisStudentCNActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;

    rightWrapperView.setOnClickListener(null);
    rightWrapperView = null;

    super.unbind();
  }
}
