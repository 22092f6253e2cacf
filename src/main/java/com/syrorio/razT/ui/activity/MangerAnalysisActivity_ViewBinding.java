/*
 * Binds the tab layout to MangerAnalysisActivity's field after the base binding is built. Taps on
 * the title's left image go to the activity's click method through a debouncing listener. unbind
 * nulls the field, removes the listener and then releases the base binding; calling it a second
 * time throws.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.syrorio.razT.R;

public class MangerAnalysisActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MangerAnalysisActivity target;

  /**
   * Kept so that unbind can remove the listener, which captures target.
   */
  private View viewCommonTitleLeft;

  public MangerAnalysisActivity_ViewBinding(final MangerAnalysisActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.imgCommonTitleLeft, "method 'click'");
    viewCommonTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    MangerAnalysisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTabLayout = null;

    viewCommonTitleLeft.setOnClickListener(null);
    viewCommonTitleLeft = null;

    super.unbind();
  }
}
