/*
 * Binds BookBean items into a grid cell with a cover, a title, an optional theme line and a basket
 * toggle. Each bind picks one of two cover layouts by orientation, fills that layout's image and
 * badges, and caps the title width to match. The basket toggle is visible only while the editing
 * flag is set, and setEditing rebinds every row so the change shows at once. Tapping the toggle
 * asks the shared LocalDataStore whether the book is already in the basket, reports add or remove
 * to basketChangeListener, then refreshes the button.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.app.util.ScreenUtil;

import java.util.ArrayList;

import raz.talcloud.razcommonlib.db.BookBasketEntity;
import raz.syrorio.razcommonlib.entity.BookBean;

/**
 * Book grid with a basket toggle that is shown only in edit mode. basketChangeListener and
 * updateBasketButton come from BasketToggleAdapter.
 */
public class BookBasketAdapter3 extends BasketToggleAdapter<BookBean> {

    /**
     * Set only by the three-argument constructor; when true, each row shows the book's theme text.
     */
    private boolean showTheme = false;
    private boolean editing;

    /**
     * Kept here as well as passed to the superclass, so the click handler can query basket
     * membership directly.
     */
    private LocalDataStore basket;

    public BookBasketAdapter3(Context context, LocalDataStore basket) {
        super(context, R.layout.book_select_basket_item, new ArrayList<BookBean>(), basket);
        this.basket = basket;
    }

    public BookBasketAdapter3(Context context, LocalDataStore basket, boolean showTheme) {
        super(context, R.layout.book_select_basket_item, new ArrayList<BookBean>(), basket);
        this.basket = basket;
        this.showTheme = showTheme;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, BookBean data) {

        TextView textView = (TextView) holder.getView(R.id.txt_book_name);
        TextView cardview = (TextView) holder.getView(R.id.card_view_basket);

        // Orientation 1 uses the second cover layout with an 81dp title cap; any other value,
        // including 0, uses the first layout with a 104dp cap.
        if (1 == data.orientation) {
            holder.setVisible(R.id.book_cover_layout2, true);
            holder.setVisible(R.id.book_cover_layout1, false);

            holder.loadImage(R.id.basket_cover_iv2, data.pic);
            holder.setVisible(R.id.basket_lock_iv2, data.is_locked == 1);
            holder.setVisible(R.id.basket_latest_iv2, data.is_new == 1);
            holder.setVisible(R.id.show_iv, data.is_publish == 1);

            textView.setMaxWidth(ScreenUtil.dp2px(81));
        } else {
            holder.setVisible(R.id.book_cover_layout2, false);
            holder.setVisible(R.id.book_cover_layout1, true);

            holder.loadImage(R.id.basket_cover_iv, data.pic);
            holder.setVisible(R.id.basket_lock_iv, data.is_locked == 1);
            holder.setVisible(R.id.basket_latest_iv, data.is_new == 1);
            holder.setVisible(R.id.show_iv2, data.is_publish == 1);

            textView.setMaxWidth(ScreenUtil.dp2px(104));
        }

        textView.setText(data.book_name);

        // Set on every bind because recycled rows keep their previous visibility.
        cardview.setVisibility(editing? View.VISIBLE : View.GONE);

        updateBasketButton(cardview, data.bid);

        cardview.setOnClickListener(v -> {
            if (basketChangeListener != null) {
                // Membership is read at click time, not bind time, so the event matches the
                // store's current state: a book not in the basket sends true (add), otherwise
                // false (remove).
                if (!basket.hasBasketBook(data.bid))
                    basketChangeListener.onBasketChanged(true, holder.getAdapterPosition(), BookBasketEntity.bookBean2BookBasket(data));
                else
                    basketChangeListener.onBasketChanged(false, holder.getAdapterPosition(), BookBasketEntity.bookBean2BookBasket(data));

                // Runs after the listener so the button shows the state the listener left in the
                // store; with no listener set, a tap changes nothing.
                updateBasketButton(cardview, data.bid);
            }
        });

        // Both branches set visibility so a recycled row never keeps a stale theme line.
        if (showTheme){
            holder.setVisible(R.id.txt_book_theme, true);
            holder.setText2(R.id.txt_book_theme, data.theme);
        }else {
            holder.setVisible(R.id.txt_book_theme, false);
        }
    }

    public boolean isEditing() {
        return editing;
    }

    /**
     * notifyDataSetChanged rebinds all rows, which is how the toggle visibility in bindItem
     * follows the new flag.
     */
    public void setEditing(boolean editing) {
        this.editing = editing;
        notifyDataSetChanged();
    }
}
