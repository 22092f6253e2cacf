/*
 * Binds the fragment's view field to the R.id.view element on top of the base bindings and clears
 * it on unbind. A second unbind throws IllegalStateException because target is already null.
 */
package com.syrorio.razT.ui.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class BookRoomCHFragment_ViewBinding extends BaseLRecycleViewFragment_ViewBinding {
  private com.syrorio.razT.ui.fragment.BookRoomCHFragment target;

  public BookRoomCHFragment_ViewBinding(com.syrorio.razT.ui.fragment.BookRoomCHFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    com.syrorio.razT.ui.fragment.BookRoomCHFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;

    super.unbind();
  }
}
