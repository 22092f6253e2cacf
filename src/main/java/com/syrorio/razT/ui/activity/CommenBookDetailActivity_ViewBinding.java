/*
 * Binds the activity's pager and three header text views by id, failing through Utils when any of
 * them is missing. Clicks on the right menu go through a debouncing listener to the activity's
 * click method. unbind clears those fields and the listener before the base binding clears its
 * own.
 */
package com.syrorio.razT.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class CommenBookDetailActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
  private CommenBookDetailActivity target;

  private View viewRightMenu;

  public CommenBookDetailActivity_ViewBinding(final CommenBookDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tvRead'", TextView.class);
    target.tvQuiz = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tvQuiz'", TextView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tvRecord'", TextView.class);
    viewRightMenu = Utils.findRequiredView(source, R.id.right_menu, "method 'click'");
    viewRightMenu.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommenBookDetailActivity target = this.target;
    // A second call to unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvRead = null;
    target.tvQuiz = null;
    target.tvRecord = null;

    viewRightMenu.setOnClickListener(null);
    viewRightMenu = null;

    super.unbind();
  }
}
