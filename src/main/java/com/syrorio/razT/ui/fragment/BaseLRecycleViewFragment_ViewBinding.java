/*
 * Binds the list view and its container onto a BaseLRecycleViewFragment after the parent binding
 * runs, and unbind clears them before delegating up. Both lookups are optional, so a layout
 * without these ids leaves the fields null.
 */
package com.syrorio.razT.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.LRecyclerView;

public class BaseLRecycleViewFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseLRecycleViewFragment target;

  public BaseLRecycleViewFragment_ViewBinding(BaseLRecycleViewFragment target, View source) {
    super(target, source);

    this.target = target;

    target.lRecyclerView = Utils.findOptionalViewAsType(source, R.id.lrv, "field 'lRecyclerView'", LRecyclerView.class);
    target.rlRecycleViewContent = Utils.findOptionalViewAsType(source, R.id.rl_recycle, "field 'rlRecycleViewContent'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    BaseLRecycleViewFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lRecyclerView = null;
    target.rlRecycleViewContent = null;

    super.unbind();
  }
}
