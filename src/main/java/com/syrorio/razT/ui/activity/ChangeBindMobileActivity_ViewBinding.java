/*
 * Binds ChangeBindMobileActivity's phone text view and sends clicks on the bind button to its
 * click method; unbind reverses both and may run only once.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class ChangeBindMobileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangeBindMobileActivity target;

  /**
   * Kept only so unbind can detach the bind button's listener.
   */
  private View view2131297209;

  public ChangeBindMobileActivity_ViewBinding(final ChangeBindMobileActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws at bind time, naming the field, if the layout lacks this id.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_bind, "method 'click'");
    view2131297209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeBindMobileActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;

    view2131297209.setOnClickListener(null);
    view2131297209 = null;

    super.unbind();
  }
}
