/*
 * Wires three views in the source layout to SelectImageActivity.onButterKnifeClick through
 * debounced click listeners. It keeps each view in a field so unbind can detach its listener
 * later. The constructor lets the parent binding run first. unbind clears the target, removes all
 * three listeners and then hands off to the parent, so it may run only once per binding.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectImageActivity_ViewBinding extends BaseDialogActivity_ViewBinding {
  private SelectImageActivity target;

  private View view2131297601;

  private View view2131297590;

  private View view2131297589;

  public SelectImageActivity_ViewBinding(final SelectImageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so a layout lacking any of these
    // views fails while binding rather than on the first click.
    view = Utils.findRequiredView(source, 2131297601, "method 'onButterKnifeClick'");
    view2131297601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297590, "method 'onButterKnifeClick'");
    view2131297590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297589, "method 'onButterKnifeClick'");
    view2131297589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target was nulled by the first unbind, so a second call stops here before touching the
    // already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297601.setOnClickListener(null);
    view2131297601 = null;
    view2131297590.setOnClickListener(null);
    view2131297590 = null;
    view2131297589.setOnClickListener(null);
    view2131297589 = null;

    super.unbind();
  }
}
