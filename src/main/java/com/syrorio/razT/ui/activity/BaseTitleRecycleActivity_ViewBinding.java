/*
 * Extends the BaseActivity binding with the list container and the LRecyclerView. Both are looked
 * up with findOptionalViewAsType, so a layout without those ids leaves the fields null instead of
 * failing. The superclass binds its own fields first. unbind clears this level, throws on a second
 * call, then delegates up so the base fields are cleared last.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.LRecyclerView;

public class BaseTitleRecycleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseTitleRecycleActivity target;

  public BaseTitleRecycleActivity_ViewBinding(BaseTitleRecycleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.llRecycleViewContent = Utils.findOptionalViewAsType(source, R.id.ll_recycleview_content, "field 'llRecycleViewContent'", LinearLayout.class);
    target.lRecyclerView = Utils.findOptionalViewAsType(source, R.id.lrv_base_activity, "field 'lRecyclerView'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseTitleRecycleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRecycleViewContent = null;
    target.lRecyclerView = null;

    super.unbind();
  }
}
