/*
 * Attaches views from the activity's layout to its fields and routes clicks: cb_book_add and
 * tv_book_basket go to click, while img_dialog and img_search go to onClick. unbind reverses this
 * by clearing the fields and listeners, then delegates to the base binding.
 */
package com.syrorio.razT.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrorio.razT.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BookRoomChineseActivity_ViewBinding extends BaseTitleRecycleActivity_ViewBinding {
    /**
     * Set to null by unbind, so a second unbind throws.
     */
    private BookRoomChineseActivity target;

    /**
     * Kept so unbind can remove the listeners it installed.
     */
    private View cbBookAddView;
    private View tvBookBasketView;
    private View imgDialogView;
    private View imgSearchView;

    public BookRoomChineseActivity_ViewBinding(final BookRoomChineseActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A missing view or one of the wrong type throws, and the message names the field it was
        // meant for.
        target.gradeIndicator = Utils.findRequiredViewAsType(source, R.id.grade_indicator, "field 'gradeIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.slBookMenu = Utils.findRequiredView(source, R.id.sl_book_menu, "field 'slBookMenu'");
        view = Utils.findRequiredView(source, R.id.cb_book_add, "field 'cbBookAdd' and method 'click'");
        target.cbBookAdd = Utils.castView(view, R.id.cb_book_add, "field 'cbBookAdd'", CheckBox.class);
        cbBookAddView = view;
        // The debouncing listener drops a further click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_book_basket, "field 'tvBookBasket' and method 'click'");
        target.tvBookBasket = Utils.castView(view, R.id.tv_book_basket, "field 'tvBookBasket'", TextView.class);
        tvBookBasketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_dialog, "field 'imgDialog' and method 'onClick'");
        target.imgDialog = Utils.castView(view, R.id.img_dialog, "field 'imgDialog'", ImageView.class);
        imgDialogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // img_search has no field and gets only a click handler.
        view = Utils.findRequiredView(source, R.id.img_search, "method 'onClick'");
        imgSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BookRoomChineseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gradeIndicator = null;
        target.viewPager = null;
        target.slBookMenu = null;
        target.cbBookAdd = null;
        target.tvBookBasket = null;
        target.imgDialog = null;

        // Removing the listeners drops their references to the activity.
        cbBookAddView.setOnClickListener(null);
        cbBookAddView = null;
        tvBookBasketView.setOnClickListener(null);
        tvBookBasketView = null;
        imgDialogView.setOnClickListener(null);
        imgDialogView = null;
        imgSearchView.setOnClickListener(null);
        imgSearchView = null;

        // The base bindings are cleared last, after this class's own.
        super.unbind();
    }
}
