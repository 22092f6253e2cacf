/*
 * Butter Knife view binding for CommendEnBookDetailActivity: after the base binding fills its own
 * fields, it looks up the commit-count text, the go-remind text, both view pagers and the radio
 * group in the source view and stores them on the activity, and routes go-remind clicks to the
 * activity's click method; unbind undoes the same steps in reverse.
 */
package com.syrorio.razT.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.NoScrollViewPager;

public class CommendEnBookDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommendEnBookDetailActivity target;

  /**
   * Kept so unbind can detach the click listener from the exact view it was set on.
   */
  private View viewTvGoRemind;

  public CommendEnBookDetailActivity_ViewBinding(final CommendEnBookDetailActivity target,
      View source) {
    // The base binding runs first, so inherited fields are set before this class fills its own.
    super(target, source);

    this.target = target;

    target.tvCommitCount = Utils.findRequiredViewAsType(source, R.id.tv_commit_count, "field 'tvCommitCount'", TextView.class);
    View view;
    // Throws if the view is absent from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_go_remind, "field 'tvGoRemind' and method 'click'");
    target.tvGoRemind = Utils.castView(view, R.id.tv_go_remind, "field 'tvGoRemind'", TextView.class);
    viewTvGoRemind = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.bookViewPager = Utils.findRequiredViewAsType(source, R.id.book_view_pager, "field 'bookViewPager'", ViewPager.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.rgDetail = Utils.findRequiredViewAsType(source, R.id.rg_detail, "field 'rgDetail'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    CommendEnBookDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommitCount = null;
    target.tvGoRemind = null;
    target.bookViewPager = null;
    target.viewPager = null;
    target.rgDetail = null;

    // Detaching the listener stops the view from keeping a reference to the activity after
    // unbinding.
    viewTvGoRemind.setOnClickListener(null);
    viewTvGoRemind = null;

    super.unbind();
  }
}
