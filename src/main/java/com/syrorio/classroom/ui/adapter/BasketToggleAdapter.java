/*
 * Base item adapter for rows that carry a basket button. It holds the LocalDataStore it checks for
 * basket membership and switches that button between an empty style and a saved style. It also
 * holds an OnBasketChangeListener that subclasses call when a book is toggled. Its own bindItem
 * does nothing, so subclasses bind the row content.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.razT.data.LocalDataStore;

import java.util.ArrayList;
import java.util.List;

import raz.talcloud.razcommonlib.db.BookBasketEntity;

/**
 * 支持添加到收藏夹的adapter
 */
public class BasketToggleAdapter<T> extends BaseItemAdapter<T> {

    protected OnBasketChangeListener basketChangeListener;

    private LocalDataStore basketHelper;

    public BasketToggleAdapter(Context context, int layId, LocalDataStore helper) {
        // Starts with an empty list; rows arrive later through the BaseItemAdapter mutators.
        super(context, layId, new ArrayList<>());
        basketHelper = helper;
    }

    /**
     * The style is chosen from hasBasketBook on every call, so calling this again after the store
     * changes shows the new state.
     */
    protected void updateBasketButton(TextView btnBasket, int bookId) {
        if (!basketHelper.hasBasketBook( bookId)) {
            btnBasket.setTextColor(context.getResources().getColor(R.color.text_main_label));
            btnBasket.setBackground(context.getResources().getDrawable(R.drawable.square_gray8));
            btnBasket.setText(context.getString(R.string.basket_is_empty));
        } else {
            btnBasket.setTextColor(context.getResources().getColor(R.color.white));
            btnBasket.setBackground(context.getResources().getDrawable(R.drawable.square_brand));
            btnBasket.setText(context.getString(R.string.basket_is_saved));
        }
    }

    public BasketToggleAdapter(Context context, int layId, List<T> datas, LocalDataStore helper) {
        super(context, layId, datas);
        basketHelper = helper;
    }

    public void setOnBasketChangeListener(OnBasketChangeListener listener) {
        this.basketChangeListener = listener;
    }

    @Override
    protected void bindItem(BaseViewHolder baseViewHolder,T item) {

    }

    // 收藏夹更新事件监听
    public interface OnBasketChangeListener {
        /**
         * In BookAdapter2, isAdd is true when the book was not in the basket at the moment of the
         * click, and position is the row's adapter position at that moment.
         */
        void onBasketChanged(boolean isAdd, int position, BookBasketEntity basketEntity);
    }
}
