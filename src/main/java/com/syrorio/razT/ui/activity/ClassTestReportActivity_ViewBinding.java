/*
 * Binds ClassTestReportActivity's views to the layout: the root, both tab labels, their
 * indicators, the level and student RecyclerViews and the empty view. Each tab label is both a
 * field and a click target, so it is looked up once, cast to TextView, and given a debouncing
 * listener that calls the activity's click. unbind clears every field and both listeners, and
 * fails on a second call.
 */
package com.syrorio.razT.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class ClassTestReportActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ClassTestReportActivity target;

  /**
   * view2131297330 keeps the latest-tab label and view2131297549 the top-tab label, so unbind can
   * remove their listeners.
   */
  private View view2131297330;

  private View view2131297549;

  public ClassTestReportActivity_ViewBinding(final ClassTestReportActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_rootView, "field 'llRootView'", LinearLayout.class);
    // The description names both the field and the method, so a missing id reports both uses.
    // castView then fails unless the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_latest_tab, "field 'tvLatestTab' and method 'click'");
    target.tvLatestTab = Utils.castView(view, R.id.tv_latest_tab, "field 'tvLatestTab'", TextView.class);
    view2131297330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_tab, "field 'tvTopTab' and method 'click'");
    target.tvTopTab = Utils.castView(view, R.id.tv_top_tab, "field 'tvTopTab'", TextView.class);
    view2131297549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The indicators are bound as plain Views because the activity only changes their visibility.
    target.latestTabIndicator = Utils.findRequiredView(source, R.id.latest_tab_indicator, "field 'latestTabIndicator'");
    target.topTabIndicator = Utils.findRequiredView(source, R.id.top_tab_indicator, "field 'topTabIndicator'");
    target.levelContainer = Utils.findRequiredViewAsType(source, R.id.level_container, "field 'levelContainer'", RecyclerView.class);
    target.studentContainer = Utils.findRequiredViewAsType(source, R.id.student_container, "field 'studentContainer'", RecyclerView.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClassTestReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRootView = null;
    target.tvLatestTab = null;
    target.tvTopTab = null;
    target.latestTabIndicator = null;
    target.topTabIndicator = null;
    target.levelContainer = null;
    target.studentContainer = null;
    target.llEmptyView = null;

    // Listeners are removed through the kept view references, since the activity's own fields were
    // nulled just above.
    view2131297330.setOnClickListener(null);
    view2131297330 = null;
    view2131297549.setOnClickListener(null);
    view2131297549 = null;

    super.unbind();
  }
}
