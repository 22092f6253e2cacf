/*
 * Binds BookHomeENFragment's three view fields and sends clicks on four views to its onClick
 * through DebouncingOnClickListener, keeping each clicked view so unbind can remove its listener.
 * unbind clears the fields and the listeners, then lets the parent binding clear the rest.
 */
package com.syrorio.razT.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.ShadowLayout;
import com.syrorio.razT.R;

public class BookHomeENFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BookHomeENFragment target;

  /**
   * These four views are kept only so unbind can remove their listeners; bt_material and
   * bt_english_book have no field on the fragment.
   */
  private View phonicsView;

  private View highFrequencyView;

  private View materialBookView;

  private View englishBookView;

  public BookHomeENFragment_ViewBinding(final BookHomeENFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, and castView then checks its type.
    view = Utils.findRequiredView(source, R.id.rl_phonics, "field 'rlPhonics' and method 'onClick'");
    target.rlPhonics = Utils.castView(view, R.id.rl_phonics, "field 'rlPhonics'", RelativeLayout.class);
    phonicsView = view;
    // The debouncing listener ignores a click that lands before it re-enables itself, so a quick
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_high_frequency, "field 'rlHigh' and method 'onClick'");
    target.rlHigh = Utils.castView(view, R.id.rl_high_frequency, "field 'rlHigh'", RelativeLayout.class);
    highFrequencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shadowLayoutMaterial = Utils.findRequiredViewAsType(source, R.id.shadow_calss_book, "field 'shadowLayoutMaterial'", ShadowLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_material, "method 'onClick'");
    materialBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_english_book, "method 'onClick'");
    englishBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookHomeENFragment target = this.target;
    // A second unbind throws. Listeners are removed before the views are dropped, so the detached
    // views can no longer call into the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPhonics = null;
    target.rlHigh = null;
    target.shadowLayoutMaterial = null;

    phonicsView.setOnClickListener(null);
    phonicsView = null;
    highFrequencyView.setOnClickListener(null);
    highFrequencyView = null;
    materialBookView.setOnClickListener(null);
    materialBookView = null;
    englishBookView.setOnClickListener(null);
    englishBookView = null;

    super.unbind();
  }
}
