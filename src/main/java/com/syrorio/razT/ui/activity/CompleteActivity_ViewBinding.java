/*
 * Binds CompleteActivity's six views and routes every click to its click method; unbind reverses
 * all of it. Five bound views are both assigned to fields and given listeners. tvName is only
 * assigned. ll_title_back is only given a listener, and that view is kept in the field named view.
 * Each listener-bearing view is stored in view through view6 so unbind can clear its listener.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class CompleteActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CompleteActivity target;

  /**
   * Holds ll_title_back, the one clickable view without a matching activity field.
   */
  private View view;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  public CompleteActivity_ViewBinding(final CompleteActivity target, View source) {
    super(target, source);

    this.target = target;

    // This local shadows the field of the same name, which is why the back view is stored through
    // this.view.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_school, "field 'tvSchool' and method 'click'");
    // castView throws if the found view is not the requested type, naming the field in the
    // message.
    target.tvSchool = Utils.castView(view, R.id.tv_school, "field 'tvSchool'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phase, "field 'tvPhase' and method 'click'");
    target.tvPhase = Utils.castView(view, R.id.tv_phase, "field 'tvPhase'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tvName gets no click listener here; the activity only watches its text.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phase, "field 'rlPhase' and method 'click'");
    target.rlPhase = Utils.castView(view, R.id.rl_phase, "field 'rlPhase'", RelativeLayout.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'click'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_subject, "field 'edtSubject' and method 'click'");
    target.edtSubject = Utils.castView(view, R.id.edt_subject, "field 'edtSubject'", EditText.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back button also routes to click, whose ll_title_back case opens school selection.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'click'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompleteActivity target = this.target;
    // Reading target into a local first lets the fields below be cleared after this.target is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSchool = null;
    target.tvPhase = null;
    target.tvName = null;
    target.rlPhase = null;
    target.tvCommit = null;
    target.edtSubject = null;

    // Every listener is removed before its view reference is dropped, so the views no longer call
    // back into the activity after unbinding.
    this.view.setOnClickListener(null);
    this.view = null;
    this.view2.setOnClickListener(null);
    this.view2 = null;
    this.view3.setOnClickListener(null);
    this.view3 = null;
    this.view4.setOnClickListener(null);
    this.view4 = null;
    this.view5.setOnClickListener(null);
    this.view5 = null;
    this.view6.setOnClickListener(null);
    this.view6 = null;

    super.unbind();
  }
}
