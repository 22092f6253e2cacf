/*
 * Connects ReadTextPreviewActivity's book-name text and its text RecyclerView to views in the
 * inflated layout, and clears both on unbind after the parent binding has done its own fields.
 */
package com.syrorio.razT.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class ReadTextPreviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReadTextPreviewActivity target;

  public ReadTextPreviewActivity_ViewBinding(ReadTextPreviewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both ids are required, so the lookup fails if either view is missing or has another type.
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.rvTextContainer = Utils.findRequiredViewAsType(source, R.id.rv_text_container, "field 'rvTextContainer'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReadTextPreviewActivity target = this.target;
    // Guards against a second unbind: target is already null by then, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBookName = null;
    target.rvTextContainer = null;

    super.unbind();
  }
}
