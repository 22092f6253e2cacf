/*
 * Looks up the activity's count text, recycler view, root layout and count row by id after the
 * base binding runs, failing through Utils when one is missing, and assigns them to the activity's
 * fields. unbind clears the same four fields and then defers to the base binding.
 */
package com.syrorio.razT.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class CommendCompleteDetailActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
  private CommendCompleteDetailActivity target;

  public CommendCompleteDetailActivity_ViewBinding(CommendCompleteDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvCommendNum = Utils.findRequiredViewAsType(source, R.id.tv_commend_num, "field 'tvCommendNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommendCompleteDetailActivity target = this.target;
    // Calling unbind twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommendNum = null;
    target.recyclerView = null;
    target.rootView = null;
    target.llNum = null;

    super.unbind();
  }
}
