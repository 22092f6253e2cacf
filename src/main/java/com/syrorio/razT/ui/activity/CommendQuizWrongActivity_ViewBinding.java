/*
 * Butter Knife binding that sets the activity's recycler view from the source layout after the
 * base binding, and clears it on unbind.
 */
package com.syrorio.razT.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class CommendQuizWrongActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
  private CommendQuizWrongActivity target;

  /**
   * Throws if R.id.recycler_view is missing or is not a RecyclerView.
   */
  public CommendQuizWrongActivity_ViewBinding(CommendQuizWrongActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommendQuizWrongActivity target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
