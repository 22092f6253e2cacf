/*
 * Adds the ll_content binding on top of the base list-fragment bindings. unbind clears llContent
 * before the superclass clears its own, and throws if called a second time.
 */
package com.syrorio.razT.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class WordSummaryFragment_ViewBinding extends BaseLRecycleViewFragment_ViewBinding {
  private WordSummaryFragment target;

  public WordSummaryFragment_ViewBinding(WordSummaryFragment target, View source) {
    super(target, source);

    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WordSummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;

    super.unbind();
  }
}
