/*
 * Connects MaterialBookFragment's annotated fields to the views in its layout, and routes clicks
 * on the two headers and the two panel containers to its click method. The constructor looks up
 * each required view by id, casts it, stores it in the fragment and keeps a reference to every
 * clickable view. unbind clears the fragment's fields, removes those listeners and then lets the
 * parent binding clear its own.
 */
package com.syrorio.razT.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class MaterialBookFragment_ViewBinding extends BaseLRecycleViewFragment_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private MaterialBookFragment target;

  /**
   * Kept only so that unbind can detach this view's click listener.
   */
  private View viewTvKnowledge;

  private View viewTvDegree;

  private View viewLlUnitChange;

  private View viewLlDegreeChange;

  public MaterialBookFragment_ViewBinding(final MaterialBookFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing from the layout. The
    // description names both the field and the click method that depend on the view.
    view = Utils.findRequiredView(source, R.id.tv_knowledge, "field 'tvKnowledge' and method 'click'");
    target.tvKnowledge = Utils.castView(view, R.id.tv_knowledge, "field 'tvKnowledge'", TextView.class);
    viewTvKnowledge = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on one another before
    // forwarding to target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_degree, "field 'tvDegree' and method 'click'");
    target.tvDegree = Utils.castView(view, R.id.tv_degree, "field 'tvDegree'", TextView.class);
    viewTvDegree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The recycler views and the remaining containers are bound without listeners.
    target.rvDegreeChange = Utils.findRequiredViewAsType(source, R.id.rv_degree_change, "field 'rvDegreeChange'", RecyclerView.class);
    target.rvUnitChange = Utils.findRequiredViewAsType(source, R.id.rv_unit_change, "field 'rvUnitChange'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_unit_change, "field 'llUnitChange' and method 'click'");
    target.llUnitChange = Utils.castView(view, R.id.ll_unit_change, "field 'llUnitChange'", LinearLayout.class);
    viewLlUnitChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_degree_change, "field 'llDegreeChange' and method 'click'");
    target.llDegreeChange = Utils.castView(view, R.id.ll_degree_change, "field 'llDegreeChange'", LinearLayout.class);
    viewLlDegreeChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvChangeHint = Utils.findRequiredViewAsType(source, R.id.tv_change_hint, "field 'tvChangeHint'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException, because the target reference is cleared before
   * anything else.
   */
  @Override
  public void unbind() {
    MaterialBookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKnowledge = null;
    target.tvDegree = null;
    target.rvDegreeChange = null;
    target.rvUnitChange = null;
    target.llUnitChange = null;
    target.llDegreeChange = null;
    target.llContent = null;
    target.tvChangeHint = null;

    // Listeners are removed through the stored views, since the fragment's fields were just
    // nulled.
    viewTvKnowledge.setOnClickListener(null);
    viewTvKnowledge = null;
    viewTvDegree.setOnClickListener(null);
    viewTvDegree = null;
    viewLlUnitChange.setOnClickListener(null);
    viewLlUnitChange = null;
    viewLlDegreeChange.setOnClickListener(null);
    viewLlDegreeChange = null;

    super.unbind();
  }
}
