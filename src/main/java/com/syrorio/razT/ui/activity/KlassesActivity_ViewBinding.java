/*
 * Binds KlassesActivity's content and create-wrapper layouts and routes the add button to
 * click(View) through a debouncing listener, on top of the base title-and-list binding. unbind()
 * runs only once, nulls both fields, removes the listener and then releases the base binding.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class KlassesActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
  private KlassesActivity target;

  private View createView;

  public KlassesActivity_ViewBinding(final KlassesActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rlCreateWrapper = Utils.findRequiredViewAsType(source, R.id.rl_create_wrapper, "field 'rlCreateWrapper'", RelativeLayout.class);
    // The add button is kept only so its listener can be detached in unbind().
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'click'");
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KlassesActivity target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.rlCreateWrapper = null;

    createView.setOnClickListener(null);
    createView = null;

    super.unbind();
  }
}
