/*
 * Binds SelectTimeActivity's two date labels, hint, test row, test name input and next button from
 * the source layout. It attaches debounced listeners that send clicks on three views to click().
 * The next button is both a field and a click target, so it is looked up once, cast to TextView
 * and reused for the listener. unbind may run once: it nulls the six fields, removes the three
 * listeners and then calls the parent unbind.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectTimeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectTimeActivity target;

  private View view2131297362;

  private View view2131296811;

  private View view2131296767;

  public SelectTimeActivity_ViewBinding(final SelectTimeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvStart = Utils.findRequiredViewAsType(source, 2131297495, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, 2131297279, "field 'tvEnd'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, 2131297311, "field 'tvHint'", TextView.class);
    target.rlTest = Utils.findRequiredViewAsType(source, 2131296999, "field 'rlTest'", RelativeLayout.class);
    target.etTestName = Utils.findRequiredViewAsType(source, 2131296459, "field 'etTestName'", EditText.class);
    view = Utils.findRequiredView(source, 2131297362, "field 'tvNext' and method 'click'");
    // castView throws if the view found for this id is not a TextView, so a wrong widget type
    // fails while binding.
    target.tvNext = Utils.castView(view, 2131297362, "field 'tvNext'", TextView.class);
    view2131297362 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its queued re-enable runs, so a
    // quick double tap calls click() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296811, "method 'click'");
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296767, "method 'click'");
    view2131296767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the activity's fields be cleared after this.target is set to null.
    SelectTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStart = null;
    target.tvEnd = null;
    target.tvHint = null;
    target.rlTest = null;
    target.etTestName = null;
    target.tvNext = null;

    view2131297362.setOnClickListener(null);
    view2131297362 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131296767.setOnClickListener(null);
    view2131296767 = null;

    super.unbind();
  }
}
