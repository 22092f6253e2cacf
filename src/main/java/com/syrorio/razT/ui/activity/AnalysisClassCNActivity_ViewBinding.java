/*
 * Binds AnalysisClassCNActivity's content layout and sends debounced taps on the title bar's right
 * text to its click method, while the base binding handles the inherited views.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class AnalysisClassCNActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
  private AnalysisClassCNActivity target;

  private View viewTitleRight;

  public AnalysisClassCNActivity_ViewBinding(final AnalysisClassCNActivity target, View source) {
    super(target, source);

    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'click'");
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnalysisClassCNActivity target = this.target;
    // Unbinding twice throws. Otherwise the field is cleared and the listener removed before the
    // base class releases its own bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;

    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;

    super.unbind();
  }
}
