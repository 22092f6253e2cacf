/*
 * Binds ChReadActivity's pager, page label, title bar and filter layout. Clicks on the book-info,
 * back and submit views go to ChReadActivity.onClick, which tells them apart by id. unbind
 * reverses all of this and may run only once.
 */
package com.syrorio.razT.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class ChReadActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private ChReadActivity target;

  /**
   * The three click targets are kept only so unbind can detach their listeners.
   */
  private View view2131296608;

  private View view2131296515;

  private View view2131296519;

  public ChReadActivity_ViewBinding(final ChReadActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent, so a layout missing any
    // of these views fails at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_poems, "field 'viewPager'", ViewPager.class);
    target.tvPageNumber = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPageNumber'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.flBlueFilter = Utils.findRequiredViewAsType(source, R.id.fl_blue_filter, "field 'flBlueFilter'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_book_info, "method 'onClick'");
    view2131296608 = view;
    // The debouncing listener drops further clicks until its re-enable task, posted to the view,
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChReadActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvPageNumber = null;
    target.rlTitle = null;
    target.flBlueFilter = null;

    // Detaching the listeners removes the views' references back to the activity.
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;

    super.unbind();
  }
}
