/*
 * Binds an AnalysisStudentOverviewActivity after BaseActivity's binding has filled the shared
 * title-bar fields. It sets the required flContainer field and routes debounced ll_right_wrapper
 * clicks to target.click. unbind nulls the field, drops the listener, then lets the base binding
 * clear the title-bar fields.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class AnalysisStudentOverviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AnalysisStudentOverviewActivity target;

  private View rightWrapperView;

  public AnalysisStudentOverviewActivity_ViewBinding(final AnalysisStudentOverviewActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookup, so the layout returned by getLayoutId must contain a FrameLayout with this
    // id.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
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
    AnalysisStudentOverviewActivity target = this.target;
    // Stops the bindings from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;

    rightWrapperView.setOnClickListener(null);
    rightWrapperView = null;

    super.unbind();
  }
}
