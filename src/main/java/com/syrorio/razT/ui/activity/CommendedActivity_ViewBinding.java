/*
 * Connects the title's right-hand view to CommendedActivity.onClick and removes that link again on
 * unbind. The superclass binding runs first in the constructor and last in unbind.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class CommendedActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
  private CommendedActivity target;

  private View titleRightView;

  public CommendedActivity_ViewBinding(CommendedActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description text goes into the exception Butter Knife throws when the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onClick'");
    titleRightView = view;
    // The debouncing listener swallows rapid repeat taps, so a double tap cannot open the popup
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of silently passing.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    this.titleRightView.setOnClickListener(null);
    this.titleRightView = null;

    super.unbind();
  }
}
