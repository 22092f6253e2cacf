/*
 * Connects the right-title icon of StudentStudyInfoActivity to its click method and removes that
 * link on unbind. Taps go through DebouncingOnClickListener, which drops repeat taps that arrive
 * too quickly. unbind clears target before anything else, so a second call throws, and it calls
 * the base unbind last.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class StudentStudyInfoActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
  private StudentStudyInfoActivity target;

  private View clickView;

  public StudentStudyInfoActivity_ViewBinding(StudentStudyInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws when the id is missing from the layout, and the message names the
    // click method.
    clickView = Utils.findRequiredView(source, R.id.iv_rightIcon, "method 'click'");
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudentStudyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    clickView.setOnClickListener(null);
    clickView = null;

    super.unbind();
  }
}
