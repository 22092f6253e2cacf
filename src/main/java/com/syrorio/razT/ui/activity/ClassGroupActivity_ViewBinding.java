/*
 * Binds ClassGroupActivity's view field and click handler: it looks up groupContainer and routes
 * fab taps to target.click through a debouncing listener. unbind clears the field and the
 * listener, and a second call throws IllegalStateException because target is already null.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.LRecyclerView;

public class ClassGroupActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ClassGroupActivity target;

  private View viewFab;

  public ClassGroupActivity_ViewBinding(final ClassGroupActivity target, View source) {
    super(target, source);

    this.target = target;

    target.groupContainer = Utils.findRequiredViewAsType(source, R.id.group_container, "field 'groupContainer'", LRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fab, "method 'click'");
    viewFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupContainer = null;

    // The fab's listener holds the activity, so it is dropped here along with the stored view.
    viewFab.setOnClickListener(null);
    viewFab = null;

    super.unbind();
  }
}
