/*
 * Binds the test manager screen's content layout and publish button to the activity after the base
 * class binds its own views, and sends publish clicks to the activity's click method through a
 * debouncing listener. unbind releases the fields and the listener once, and throws if it is
 * called again.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class TestManagerActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
  private TestManagerActivity target;

  /**
   * Holds the publish button so unbind can remove its click listener.
   */
  private View tvPublishView;

  public TestManagerActivity_ViewBinding(TestManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // One lookup serves both the field and the click handler; the cast checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_publish_test, "field 'tvPublishTest' and method 'click'");
    target.tvPublishTest = Utils.castView(view, R.id.tv_publish_test, "field 'tvPublishTest'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    TestManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.tvPublishTest = null;

    // Removes the listener, which holds the activity through target, before dropping the
    // reference.
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;

    super.unbind();
  }
}
