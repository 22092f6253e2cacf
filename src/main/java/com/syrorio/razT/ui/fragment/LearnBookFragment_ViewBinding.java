/*
 * Finds both cover views, casts them to ImageView into the fragment, and routes their clicks to
 * click(). The views are also kept here so unbind can remove the listeners after the fragment
 * fields are cleared.
 */
package com.syrorio.razT.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class LearnBookFragment_ViewBinding extends BaseLRecycleViewFragment_ViewBinding {
  private LearnBookFragment target;

  /**
   * Held separately from the fragment field so unbind can still detach the listener after nulling
   * that field.
   */
  private View phonicsView;

  private View frequencyView;

  public LearnBookFragment_ViewBinding(final LearnBookFragment target, View source) {
    super(target, source);
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.iv_phonics_book, "field 'ivPhonicsBook' and method 'click'");
    target.ivPhonicsBook = Utils.castView(view, R.id.iv_phonics_book, "field 'ivPhonicsBook'", ImageView.class);
    phonicsView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding the view to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_frequency_book, "field 'ivFrequencyBook' and method 'click'");
    target.ivFrequencyBook = Utils.castView(view, R.id.iv_frequency_book, "field 'ivFrequencyBook'", ImageView.class);
    frequencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LearnBookFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ivPhonicsBook = null;
    target.ivFrequencyBook = null;

    // The listeners are removed so the views no longer call into the unbound fragment.
    phonicsView.setOnClickListener(null);
    phonicsView = null;
    frequencyView.setOnClickListener(null);
    frequencyView = null;

    super.unbind();
  }
}
