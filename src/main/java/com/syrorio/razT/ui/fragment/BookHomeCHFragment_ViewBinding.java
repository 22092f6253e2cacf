/*
 * Adds the two RecyclerViews and the two rank TextViews of BookHomeCHFragment to the list-fragment
 * binding. unbind nulls them before the parent clears the shared fields.
 */
package com.syrorio.razT.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class BookHomeCHFragment_ViewBinding extends BaseLRecycleViewFragment_ViewBinding {
  private BookHomeCHFragment target;

  public BookHomeCHFragment_ViewBinding(BookHomeCHFragment target, View source) {
    super(target, source);

    this.target = target;

    // Unlike the optional lookups in the parent binding, these are required, so a layout missing
    // any of the four ids fails as soon as the binding is constructed.
    target.recyclerViewTop = Utils.findRequiredViewAsType(source, R.id.rlv_list_top, "field 'recyclerViewTop'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'recyclerView'", RecyclerView.class);
    target.tvHotRank = Utils.findRequiredViewAsType(source, R.id.tv_chinese_hot_rank, "field 'tvHotRank'", TextView.class);
    target.tvCNRankDes = Utils.findRequiredViewAsType(source, R.id.tv_cn_rank_des, "field 'tvCNRankDes'", TextView.class);
  }

  @Override
  public void unbind() {
    BookHomeCHFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewTop = null;
    target.recyclerView = null;
    target.tvHotRank = null;
    target.tvCNRankDes = null;

    super.unbind();
  }
}
