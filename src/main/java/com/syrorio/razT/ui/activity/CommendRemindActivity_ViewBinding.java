/*
 * Butter Knife binding for CommendRemindActivity: it fills the student-count text, content layout,
 * student grid and remind button on the activity, and sends remind clicks to the activity's click
 * method. unbind clears those fields, removes the listener and then hands over to the base
 * binding.
 */
package com.syrorio.razT.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class CommendRemindActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
  private CommendRemindActivity target;

  /**
   * Holds the remind view so its listener can be removed in unbind.
   */
  private View viewTvRemind;

  public CommendRemindActivity_ViewBinding(final CommendRemindActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvStudents = Utils.findRequiredViewAsType(source, R.id.tv_students, "field 'tvStudents'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rlStudents = Utils.findRequiredViewAsType(source, R.id.rl_students, "field 'rlStudents'", RecyclerView.class);
    View view;
    // One lookup feeds both the tvRemind field and the click binding; it throws if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_remind, "field 'tvRemind' and method 'click'");
    target.tvRemind = Utils.castView(view, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    viewTvRemind = view;
    // Rapid repeated taps are collapsed into one call to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommendRemindActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudents = null;
    target.llContent = null;
    target.rlStudents = null;
    target.tvRemind = null;

    // Removing the listener drops the view's hold on the activity.
    viewTvRemind.setOnClickListener(null);
    viewTvRemind = null;

    super.unbind();
  }
}
