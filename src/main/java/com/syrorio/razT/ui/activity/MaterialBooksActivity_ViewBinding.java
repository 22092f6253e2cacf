/*
 * Butter Knife binding for MaterialBooksActivity: the constructor looks up the views by ID in the
 * source view, assigns them to the activity's fields, and routes taps on the title's right text
 * and the basket button to the activity's click method. unbind undoes all of it and then lets the
 * base binding release its own views.
 */
package com.syrorio.razT.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.ProgressNumberTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MaterialBooksActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
  private MaterialBooksActivity target;

  /**
   * Both clicked views are kept so unbind can remove their listeners.
   */
  private View view2131297545;

  private View view2131297211;

  public MaterialBooksActivity_ViewBinding(final MaterialBooksActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequired call throws with the given description when the layout has no view with
    // that ID or the view has the wrong type.
    target.pageTab = Utils.findRequiredViewAsType(source, R.id.page_tab, "field 'pageTab'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvBookBasket = Utils.findRequiredView(source, R.id.sl_book_basket, "field 'tvBookBasket'");
    target.llRecycleViewContent = Utils.findRequiredViewAsType(source, R.id.ll_recycle_view_content, "field 'llRecycleViewContent'", LinearLayout.class);
    target.tvBookBasketNum = Utils.findRequiredViewAsType(source, R.id.tv_book_basket_num, "field 'tvBookBasketNum'", ProgressNumberTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'click'");
    view2131297545 = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one has been
    // handled, so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book_basket, "method 'click'");
    view2131297211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MaterialBooksActivity target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTab = null;
    target.viewPager = null;
    target.tvBookBasket = null;
    target.llRecycleViewContent = null;
    target.tvBookBasketNum = null;

    view2131297545.setOnClickListener(null);
    view2131297545 = null;
    view2131297211.setOnClickListener(null);
    view2131297211 = null;

    super.unbind();
  }
}
