/*
 * Butter Knife binding: after the parent binding, it finds llContent by id in the source view.
 * Unbind clears the field and throws if unbind was already called.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class StuTestHistoryActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
  private StuTestHistoryActivity target;

  public StuTestHistoryActivity_ViewBinding(StuTestHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StuTestHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;

    super.unbind();
  }
}
