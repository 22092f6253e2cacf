/*
 * Butter Knife binding for CommendSelectKlassActivity: after the base binding runs, it looks up
 * the root and content layouts, the class list, the selected-class tag layout, its scroll view and
 * the next button in the source view and assigns them to the activity's fields. Next-button clicks
 * are forwarded to the activity's click method through a debouncing listener. unbind clears those
 * six fields, detaches the listener and then lets the base binding clear its own fields.
 */
package com.syrorio.razT.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CommendSelectKlassActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommendSelectKlassActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View viewTvNext;

  public CommendSelectKlassActivity_ViewBinding(final CommendSelectKlassActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or has the wrong view type, so the layout must
    // contain all of them.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    target.rvClasses = Utils.findRequiredViewAsType(source, R.id.rv_classes, "field 'rvClasses'", RecyclerView.class);
    target.flSelectedKlass = Utils.findRequiredViewAsType(source, R.id.fl_selected_klass, "field 'flSelectedKlass'", TagFlowLayout.class);
    target.svSelected = Utils.findRequiredViewAsType(source, R.id.sv_selected, "field 'svSelected'", ScrollView.class);
    View view;
    // The same view is used both for the tvNext field and for the click binding.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'click'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    // Quick repeated taps reach click only once, so one tap cannot start two navigations or
    // shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommendSelectKlassActivity target = this.target;
    // A second unbind throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.contentView = null;
    target.rvClasses = null;
    target.flSelectedKlass = null;
    target.svSelected = null;
    target.tvNext = null;

    // Detaching the listener keeps the view from holding on to the activity after unbinding.
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
