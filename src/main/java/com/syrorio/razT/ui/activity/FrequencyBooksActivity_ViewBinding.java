/*
 * Binds FrequencyBooksActivity's basket container and count views. Clicks on the view whose id the
 * activity's click method also checks are sent there through a debouncing listener. unbind clears
 * the fields and the listener once, then lets the base binding clear the title and list views.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.ProgressNumberTextView;

public class FrequencyBooksActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
  /**
   * Nulled at the start of unbind; a second call finds null and throws IllegalStateException.
   */
  private FrequencyBooksActivity target;

  private View clickableView;

  public FrequencyBooksActivity_ViewBinding(FrequencyBooksActivity target, View source) {
    super(target, source);

    this.target = target;

    // slBookBasket needs no cast because the activity declares it as a plain View.
    target.slBookBasket = Utils.findRequiredView(source, R.id.sl_book_basket, "field 'slBookBasket'");
    target.tvBookBasketNum = Utils.findRequiredViewAsType(source, R.id.tv_book_basket_num, "field 'tvBookBasketNum'", ProgressNumberTextView.class);
    View view;
    // The click view is not stored in the activity, so clickableView is the only handle for
    // removing its listener in unbind.
    view = Utils.findRequiredView(source, 2131297211, "method 'click'");
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FrequencyBooksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slBookBasket = null;
    target.tvBookBasketNum = null;

    // Clearing the listener releases the anonymous class, which holds the captured activity.
    clickableView.setOnClickListener(null);
    clickableView = null;

    super.unbind();
  }
}
