/*
 * Binds the tab indicator and the pager of BookHomeFragment on top of the list-fragment binding,
 * and sends clicks on rl_book through a debouncing listener to onClick. unbind nulls the two
 * fields and removes that listener before the parent clears its own fields.
 */
package com.syrorio.razT.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BookHomeFragment_ViewBinding extends BaseLRecycleViewFragment_ViewBinding {
  private BookHomeFragment target;

  private View searchBookView;

  public BookHomeFragment_ViewBinding(final BookHomeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.pageTab = Utils.findRequiredViewAsType(source, R.id.page_tab, "field 'pageTab'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager1, "field 'viewPager'", ViewPager.class);
    // rl_book has no field on the fragment; searchBookView is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_book, "method 'onClick'");
    searchBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTab = null;
    target.viewPager = null;

    searchBookView.setOnClickListener(null);
    searchBookView = null;

    super.unbind();
  }
}
