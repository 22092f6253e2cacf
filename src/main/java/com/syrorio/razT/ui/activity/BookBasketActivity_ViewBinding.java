/*
 * Adds BookBasketActivity's counter and commit views to the list binding that the superclass
 * constructor sets up. Both views are required, so a missing id throws. The commit view gets a
 * debounced listener forwarding to click(View) and is kept so unbind can remove that listener.
 * unbind clears these fields and the listener, throws if run twice, then lets the superclass clear
 * the list fields and the base ones.
 */
package com.syrorio.razT.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

public class BookBasketActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
  private BookBasketActivity target5;

  private View commitView;

  public BookBasketActivity_ViewBinding(BookBasketActivity target5, View source) {
    super(target5, source);

    this.target5 = target5;

    target5.tvSelectedBookSize = Utils.findRequiredViewAsType(source, R.id.tv_selected_book_size, "field 'tvSelectedBookSize'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.textbook_basket_commit, "field 'tvCommit' and method 'click'");
    target5.tvCommit = Utils.castView(view, R.id.textbook_basket_commit, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target5.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookBasketActivity target5 = this.target5;
    if (target5 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target5 = null;

    target5.tvSelectedBookSize = null;
    target5.tvCommit = null;

    commitView.setOnClickListener(null);
    commitView = null;

    super.unbind();
  }
}
