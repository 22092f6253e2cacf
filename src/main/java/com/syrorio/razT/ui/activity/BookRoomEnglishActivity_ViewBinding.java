/*
 * Binds the activity's annotated view fields and its click handler to the inflated layout, on top
 * of the base class's bindings. The constructor looks up each required view, casts it and assigns
 * it. Each clickable view gets a DebouncingOnClickListener that forwards to target.click and is
 * also kept here. unbind reverses all this: it clears the fields, removes those listeners, then
 * lets the base class unbind, and it may run only once.
 */
package com.syrorio.razT.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.ProgressNumberTextView;

public class BookRoomEnglishActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
  /**
   * The activity being bound; unbind sets it to null, so a second unbind throws.
   */
  private BookRoomEnglishActivity target;
  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View viewTvLevel;
  private View viewTvTheme;
  private View viewClExpandContainer;
  private View viewTvBooksSelector;
  private View viewTvReset;
  private View viewTvConfirm;
  private View viewTvBookBasket;
  private View viewSearchView;

  public BookRoomEnglishActivity_ViewBinding(BookRoomEnglishActivity target, View source) {
    // Base-class fields are bound before this class's own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing from
    // the layout, so dropping one of these ids breaks binding as soon as the screen binds.
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'click'");
    target.tvLevel = Utils.castView(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
    viewTvLevel = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // processed on the main thread, so a rapid double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_theme, "field 'tvTheme' and method 'click'");
    target.tvTheme = Utils.castView(view, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    viewTvTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_expand_container, "field 'clExpandContainer' and method 'click'");
    target.clExpandContainer = Utils.castView(view, R.id.cl_expand_container, "field 'clExpandContainer'", ConstraintLayout.class);
    viewClExpandContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // These views are bound without a click handler.
    target.llLevelExpand = Utils.findRequiredViewAsType(source, R.id.ll_level_expand, "field 'llLevelExpand'", LinearLayout.class);
    target.llThemeExpand = Utils.findRequiredViewAsType(source, R.id.ll_theme_expand, "field 'llThemeExpand'", LinearLayout.class);
    target.rvGrade = Utils.findRequiredViewAsType(source, R.id.rv_grade, "field 'rvGrade'", RecyclerView.class);
    target.rvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'rvLevel'", RecyclerView.class);
    target.rvTheme = Utils.findRequiredViewAsType(source, R.id.rv_theme, "field 'rvTheme'", RecyclerView.class);
    target.llSelectStatus = Utils.findRequiredViewAsType(source, R.id.ll_select_status, "field 'llSelectStatus'", LinearLayout.class);
    target.rvSelectStatus = Utils.findRequiredViewAsType(source, R.id.rv_select_status, "field 'rvSelectStatus'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_books_selector, "field 'tvBooksSelector' and method 'click'");
    target.tvBooksSelector = Utils.castView(view, R.id.tv_books_selector, "field 'tvBooksSelector'", TextView.class);
    viewTvBooksSelector = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'click'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    viewTvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'click'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.llWrapper = Utils.findRequiredViewAsType(source, R.id.ll_wrapper, "field 'llWrapper'", LinearLayout.class);
    // Kept as a plain View, so any view type with this id binds.
    target.llMenuButton = Utils.findRequiredView(source, R.id.ll_menu_button, "field 'llMenuButton'");
    view = Utils.findRequiredView(source, R.id.tv_book_basket, "field 'tvBookBasket' and method 'click'");
    target.tvBookBasket = Utils.castView(view, R.id.tv_book_basket, "field 'tvBookBasket'", TextView.class);
    viewTvBookBasket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvBookBasketNum = Utils.findRequiredViewAsType(source, R.id.tv_book_basket_num, "field 'tvBookBasketNum'", ProgressNumberTextView.class);
    // search_view has no field; it is bound only to route its clicks to click().
    view = Utils.findRequiredView(source, R.id.search_view, "method 'click'");
    viewSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    BookRoomEnglishActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view tree.
    target.tvLevel = null;
    target.tvTheme = null;
    target.clExpandContainer = null;
    target.llLevelExpand = null;
    target.llThemeExpand = null;
    target.rvGrade = null;
    target.rvLevel = null;
    target.rvTheme = null;
    target.llSelectStatus = null;
    target.rvSelectStatus = null;
    target.tvBooksSelector = null;
    target.tvReset = null;
    target.tvConfirm = null;
    target.llWrapper = null;
    target.llMenuButton = null;
    target.tvBookBasket = null;
    target.tvBookBasketNum = null;

    // Each removed listener captured target, so detaching them means the views no longer reference
    // the activity.
    viewTvLevel.setOnClickListener(null);
    viewTvLevel = null;
    viewTvTheme.setOnClickListener(null);
    viewTvTheme = null;
    viewClExpandContainer.setOnClickListener(null);
    viewClExpandContainer = null;
    viewTvBooksSelector.setOnClickListener(null);
    viewTvBooksSelector = null;
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewTvBookBasket.setOnClickListener(null);
    viewTvBookBasket = null;
    viewSearchView.setOnClickListener(null);
    viewSearchView = null;

    // The base class unbinds after this class's own fields.
    super.unbind();
  }
}
