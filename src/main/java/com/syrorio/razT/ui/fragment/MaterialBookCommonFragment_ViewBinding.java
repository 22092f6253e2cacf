/*
 * Binds the book filter screen's views into a MaterialBookCommonFragment and sends clicks from six
 * views to its click method. The base binding runs first. Each view is then found by id and, where
 * the fragment has a field for it, cast to that field's type; every clickable view gets a
 * debounced listener. The six clickable views are kept here so unbind can remove their listeners.
 * unbind works once and then calls the base class.
 */
package com.syrorio.razT.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class MaterialBookCommonFragment_ViewBinding extends BaseLRecycleViewFragment_ViewBinding {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private MaterialBookCommonFragment target;

  private View viewTvTopic;

  private View viewTvDegree;

  private View viewReset;

  private View viewConfirm;

  private View viewLlDegreeChange;

  private View viewLlTopicChange;

  /**
   * A missing or wrongly typed view makes its lookup throw, so every id used here must exist in
   * the fragment's layout.
   */
  public MaterialBookCommonFragment_ViewBinding(final MaterialBookCommonFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_topic, "field 'tvTopic' and method 'click'");
    target.tvTopic = Utils.castView(view, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    viewTvTopic = view;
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
    target.rvTopicChange = Utils.findRequiredViewAsType(source, R.id.rv_topic_change, "field 'rvTopicChange'", RecyclerView.class);
    target.rvDegree = Utils.findRequiredViewAsType(source, R.id.rv_degree, "field 'rvDegree'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The panel containers are clickable too; the fragment uses these clicks to collapse whichever
    // panel is open.
    view = Utils.findRequiredView(source, R.id.ll_degree_change, "field 'llDegreeChange' and method 'click'");
    target.llDegreeChange = Utils.castView(view, R.id.ll_degree_change, "field 'llDegreeChange'", LinearLayout.class);
    viewLlDegreeChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topic_change, "field 'llTopicChange' and method 'click'");
    target.llTopicChange = Utils.castView(view, R.id.ll_topic_change, "field 'llTopicChange'", LinearLayout.class);
    viewLlTopicChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // reset and confirm have no field on the fragment, so only the listener holders here keep
    // them.
    view = Utils.findRequiredView(source, R.id.reset, "method 'click'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'click'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    MaterialBookCommonFragment target = this.target;
    // Stops the bindings from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets it drop the destroyed view tree.
    target.tvTopic = null;
    target.tvDegree = null;
    target.rvTopicChange = null;
    target.rvDegree = null;
    target.llContent = null;
    target.llDegreeChange = null;
    target.llTopicChange = null;

    // Each listener captures the target, so removing the listeners stops these views from keeping
    // the fragment alive.
    viewTvTopic.setOnClickListener(null);
    viewTvTopic = null;
    viewTvDegree.setOnClickListener(null);
    viewTvDegree = null;
    viewLlDegreeChange.setOnClickListener(null);
    viewLlDegreeChange = null;
    viewLlTopicChange.setOnClickListener(null);
    viewLlTopicChange = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
