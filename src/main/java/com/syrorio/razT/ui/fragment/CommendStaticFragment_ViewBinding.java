/*
 * Fills the fragment's RecyclerView, content view and root LinearLayout from the inflated layout.
 * Each lookup is required, so a missing id or wrong type fails at bind time. unbind clears these
 * fields before the base class clears its own.
 */
package com.syrorio.razT.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class CommendStaticFragment_ViewBinding extends BaseLRecycleViewFragment_ViewBinding {
  private CommendStaticFragment target;

  public CommendStaticFragment_ViewBinding(CommendStaticFragment target, View source) {
    super(target, source);
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommendStaticFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
    target.llContent = null;
    target.flRoot = null;
    super.unbind();
  }
}
