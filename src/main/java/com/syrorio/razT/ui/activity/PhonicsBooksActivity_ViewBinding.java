/*
 * Binds PhonicsBooksActivity's basket container and counter views from the inflated layout, on top
 * of the parent binding. Clicks on the basket entry go to the activity's click method, which opens
 * the basket screen. unbind nulls the fields, removes the listener and then clears the parent
 * binding.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.ProgressNumberTextView;

public class PhonicsBooksActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
  /**
   * Non-null until unbind; a null value means the bindings were already cleared.
   */
  private PhonicsBooksActivity target;

  /**
   * Kept so that unbind can remove the click listener from the basket entry view.
   */
  private View basketEntryView;

  public PhonicsBooksActivity_ViewBinding(final PhonicsBooksActivity target, View source) {
    super(target, source);

    this.target = target;

    target.slBookBasket = Utils.findRequiredView(source, R.id.sl_book_basket, "field 'slBookBasket'");
    target.tvBookBasketNum = Utils.findRequiredViewAsType(source, R.id.tv_book_basket_num, "field 'tvBookBasketNum'", ProgressNumberTextView.class);
    basketEntryView = Utils.findRequiredView(source, R.id.tv_book_basket, "method 'click'");
    // The debouncing listener drops rapid repeat taps, so one quick double tap opens the basket
    // only once.
    basketEntryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PhonicsBooksActivity target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slBookBasket = null;
    target.tvBookBasketNum = null;

    basketEntryView.setOnClickListener(null);
    basketEntryView = null;

    // The parent binding is cleared after this class's own fields and listener.
    super.unbind();
  }
}
