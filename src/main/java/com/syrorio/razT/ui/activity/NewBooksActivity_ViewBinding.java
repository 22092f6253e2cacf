/*
 * Butter Knife binding for NewBooksActivity: the constructor finds the basket container and its
 * count view by ID and routes basket button taps to the activity's click method. unbind clears
 * those fields and the listener, then runs the base binding's unbind.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.ProgressNumberTextView;

public class NewBooksActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
  private NewBooksActivity target;

  private View view2131297211;

  public NewBooksActivity_ViewBinding(final NewBooksActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The container is bound only as a plain View, because the activity only changes its
    // visibility.
    target.slBookBasket = Utils.findRequiredView(source, R.id.sl_book_basket, "field 'slBookBasket'");
    target.tvBookBasketNum = Utils.findRequiredViewAsType(source, R.id.tv_book_basket_num, "field 'tvBookBasketNum'", ProgressNumberTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_book_basket, "method 'click'");
    view2131297211 = view;
    // Debouncing ignores a second tap right after the first, so the basket screen opens once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewBooksActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slBookBasket = null;
    target.tvBookBasketNum = null;

    view2131297211.setOnClickListener(null);
    view2131297211 = null;

    super.unbind();
  }
}
