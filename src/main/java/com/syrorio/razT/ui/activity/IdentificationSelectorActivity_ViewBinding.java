/*
 * Wires the three buttons of IdentificationSelectorActivity to its click(View) method. Each id is
 * looked up as required, given a debouncing listener that forwards to click, and kept in a field.
 * unbind() checks that it runs only once, drops the target, removes the three listeners and then
 * lets the base binding release its part.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class IdentificationSelectorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IdentificationSelectorActivity target;

  /**
   * Each of these views is stored only so unbind() can clear its listener; no activity field is
   * assigned here.
   */
  private View firstClickView;

  private View secondClickView;

  private View thirdClickView;

  public IdentificationSelectorActivity_ViewBinding(final IdentificationSelectorActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_not_validate, "method 'click'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite_validate, "method 'click'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_validate, "method 'click'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;

    super.unbind();
  }
}
