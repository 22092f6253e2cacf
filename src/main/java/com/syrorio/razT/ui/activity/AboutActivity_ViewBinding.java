/*
 * Binds AboutActivity's version text view and routes taps on the dial and agreement views to its
 * click method, keeping both views so that unbind can detach them.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutActivity target;

  private View viewDial;

  private View viewAgreement;

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_dial, "method 'click'");
    viewDial = view;
    // DebouncingOnClickListener ignores further taps that come in right after one it has accepted,
    // so rapid repeated taps run click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'click'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, which works because target is cleared first. Listeners are detached
    // before the base class unbinds its own fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;

    viewDial.setOnClickListener(null);
    viewDial = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;

    super.unbind();
  }
}
