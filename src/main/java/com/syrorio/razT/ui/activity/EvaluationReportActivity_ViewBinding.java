/*
 * Binds EvaluationReportActivity's filter views from the inflated layout and routes clicks on the
 * grade button, the date button and llExpand to the activity's click method. The constructor fills
 * the fields after the parent binding. unbind clears them, detaches the three click listeners and
 * then lets the parent unbind.
 */
package com.syrorio.razT.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class EvaluationReportActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
  private EvaluationReportActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View gradeButtonView;

  private View dateButtonView;

  private View expandView;

  public EvaluationReportActivity_ViewBinding(final EvaluationReportActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so a
    // layout change that drops a view shows up as soon as the screen binds.
    view = Utils.findRequiredView(source, R.id.ll_grade_button, "field 'llGradeButton' and method 'click'");
    target.llGradeButton = Utils.castView(view, R.id.ll_grade_button, "field 'llGradeButton'", LinearLayout.class);
    gradeButtonView = view;
    // DebouncingOnClickListener passes the click on through doClick. All three clickable views
    // share target.click, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date_button, "field 'llDateButton' and method 'click'");
    target.llDateButton = Utils.castView(view, R.id.ll_date_button, "field 'llDateButton'", LinearLayout.class);
    dateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.ivFunnel = Utils.findRequiredViewAsType(source, R.id.iv_funnel, "field 'ivFunnel'", ImageView.class);
    target.tvGradeName = Utils.findRequiredViewAsType(source, R.id.tv_grade_name, "field 'tvGradeName'", TextView.class);
    target.tvDateName = Utils.findRequiredViewAsType(source, R.id.tv_date_name, "field 'tvDateName'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_expand, "field 'llExpand' and method 'click'");
    target.llExpand = Utils.castView(view, R.id.ll_expand, "field 'llExpand'", LinearLayout.class);
    expandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.clExpandWrapper = Utils.findRequiredViewAsType(source, R.id.cl_expand_wrapper, "field 'clExpandWrapper'", ConstraintLayout.class);
    target.attributeContainer = Utils.findRequiredViewAsType(source, R.id.attribute_container, "field 'attributeContainer'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EvaluationReportActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGradeButton = null;
    target.llDateButton = null;
    target.ivFunnel = null;
    target.tvGradeName = null;
    target.tvDateName = null;
    target.ivArrow = null;
    target.llExpand = null;
    target.clExpandWrapper = null;
    target.attributeContainer = null;

    // Listeners are detached so the views no longer call into the unbound activity.
    gradeButtonView.setOnClickListener(null);
    gradeButtonView = null;
    dateButtonView.setOnClickListener(null);
    dateButtonView = null;
    expandView.setOnClickListener(null);
    expandView = null;

    super.unbind();
  }
}
