/*
 * Binds SearchActivity's view fields from the inflated tree after the superclass binding. It also
 * routes clicks on the delete icon, the back area and the basket button to target.click through
 * DebouncingOnClickListener, which collapses rapid repeat clicks. The three clicked views are kept
 * in fields so that unbind can detach their listeners. unbind clears the fields and listeners and
 * then lets the superclass clear its own. A second call throws because target20 is already null.
 */
package com.syrorio.razT.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.ProgressNumberTextView;

public class SearchActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
    /**
     * Non-null between construction and unbind. unbind uses it to detect a repeated call.
     */
    private SearchActivity target20;

    private View deleteView;
    private View backView5;
    private View basketView;

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        super(target, source);
        this.target20 = target;
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        // The delete icon is both a field and a click source. It is looked up once as a plain View
        // and then cast, so the same view gets the field and the listener.
        View view = Utils.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'click'");
        target.deleteImg = Utils.castView(view, R.id.delete_img, "field 'deleteImg'", ImageView.class);
        this.deleteView = view;
        // The listener calls back into the activity's click method, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        // Each required lookup throws if its id is absent from the layout. The quoted text names
        // the field only in that error message.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ViewGroup.class);
        target.searchHistoryContainer =
                Utils.findRequiredViewAsType(source, R.id.search_history_container,
                        "field 'searchHistoryContainer'", RecyclerView.class);
        // slBookBasket is declared as a plain View, so no type check is needed and
        // findRequiredView is used.
        target.slBookBasket = Utils.findRequiredView(source, R.id.sl_book_basket, "field"
                + " 'slBookBasket'");
        target.tvBookBasketNum = Utils.findRequiredViewAsType(source, R.id.tv_book_basket_num,
                "field 'tvBookBasketNum'", ProgressNumberTextView.class);
        target.edtingRv = Utils.findRequiredViewAsType(source, R.id.edting_rv, "field 'edtingRv'",
                RecyclerView.class);
        target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result,
                "field 'llSearchResult'", LinearLayout.class);
        target.rvResultLevels =
                Utils.findRequiredViewAsType(source, R.id.rv_result_levels, "field " +
                        "'rvResultLevels'", RecyclerView.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'"
                , RelativeLayout.class);
        // back_layout and basket_btn have no fields, only click handlers. The variable view is
        // reused for each of them.
        view = Utils.findRequiredView(source, R.id.back_layout, "method 'click'");
        this.backView5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.basket_btn, "method 'click'");
        this.basketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target20;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind call fails at the check above.
        this.target20 = null;

        target.searchEdit = null;
        target.deleteImg = null;

        target.content = null;
        target.searchHistoryContainer = null;
        target.slBookBasket = null;
        target.tvBookBasketNum = null;
        target.edtingRv = null;
        target.llSearchResult = null;
        target.rvResultLevels = null;
        target.rlSearch = null;

        // Listeners are removed so that the views no longer hold the anonymous listeners, which
        // point to the activity.
        deleteView.setOnClickListener(null);
        deleteView = null;
        backView5.setOnClickListener(null);
        backView5 = null;
        basketView.setOnClickListener(null);
        basketView = null;
        // The superclass clears its bindings last, the reverse of the constructor's order.
        super.unbind();
    }
}
