/*
 * Binds an AnalysisClassOverviewActivity's views after the parent binding has run:
 * ll_right_wrapper clicks are forwarded to target.click, and unbind undoes this before calling the
 * parent's unbind.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class AnalysisClassOverviewActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
  private AnalysisClassOverviewActivity target;

  private View rightWrapperView;

  public AnalysisClassOverviewActivity_ViewBinding(final AnalysisClassOverviewActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup, so a layout without ll_right_wrapper fails here when the activity binds.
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
    // Nulling target first makes a second unbind throw.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    rightWrapperView.setOnClickListener(null);
    rightWrapperView = null;

    super.unbind();
  }
}
