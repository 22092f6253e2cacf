/*
 * Lays out picture-book entries in two row types: type 1 shows a pair of books side by side, and
 * type 3 shows one full-width book. Each ClassEvent carries an Object array of one or two
 * BooklistBean items. A book with is_show 1 can be tapped, which logs an event through the tracker
 * and opens the Chinese reading screen. A book with is_show 0 gets a lock icon and a mask.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;

import com.syrorio.razT.R;
import com.syrorio.razT.ui.activity.BookRoomChineseActivity;
import com.syrorio.razT.ui.bean.ClassEvent;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.ImageLoader2;

import java.util.List;

import raz.talcloud.razcommonlib.entity.BookCHEntity;

public class BookRoomAdapter extends BaseMultiTypeAdapter<ClassEvent> {
    private EventTracker tracker;

    public BookRoomAdapter(Context context, List<ClassEvent> data, EventTracker tracker) {
        super(context, data);
        this.tracker = tracker;
        // Only item types 1 and 3 get layouts, so every ClassEvent's getItemType must return one
        // of them.
        registerLayout(1, R.layout.item_book_pair);
        registerLayout(3, R.layout.item_book_single);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, ClassEvent data) {
        // The event data must be an Object array whose first element is a BooklistBean; any other
        // shape fails on the cast.
        Object[] books = (Object[]) data.getData();
        BookCHEntity.BooklistBean book1 = (BookCHEntity.BooklistBean) books[0];
        // A one-element array gives a null book2, and the pair row then hides its right half.
        BookCHEntity.BooklistBean book2 = ((books.length > 1) ? (BookCHEntity.BooklistBean) books[1] : null);
        if (data.getItemType() == 1) {
            holder.setText2(R.id.tv_book_left, book1.main_title);
            holder.setText2(R.id.tv_author_left, book1.sub_title);
            ImageLoader2.load(context, book1.background, holder.getView(R.id.iv_book_left));
            holder.setOnClickListener2(R.id.iv_book_left, v -> {
                // Only is_show 1 reacts to taps; 0 shows the lock and mask, and any other value
                // shows neither and ignores taps.
                if (book1.is_show == 1) {
                    tracker.trackCategory(context, "语文绘本馆--点击在线读本", book1.main_title);
                    BookRoomChineseActivity.startWithBooklist(context, "CNTop", book1);
                }
            });
            holder.setVisible(R.id.iv_lock_left, book1.is_show == 0);
            holder.setVisible(R.id.v_mask_left, book1.is_show == 0);
            // When there is no second book, the right-hand views are hidden on this bind.
            holder.setVisible(R.id.iv_book_right, book2 != null);
            holder.setVisible(R.id.tv_book_right, book2 != null);
            holder.setVisible(R.id.tv_author_right, book2 != null);
            if (book2 != null) {
                holder.setText2(R.id.tv_book_right, book2.main_title);
                holder.setText2(R.id.tv_author_right, book2.sub_title);
                ImageLoader2.load(context, book2.background, holder.getView(R.id.iv_book_right));
                holder.setOnClickListener2(R.id.iv_book_right, v -> {
                    if (book2.is_show == 1) {
                        tracker.trackCategory(context, "语文绘本馆--点击在线读本", book2.main_title);
                        BookRoomChineseActivity.startWithBooklist(context, "CNTop", book2);
                    }
                });
                holder.setVisible(R.id.iv_lock_right, book2.is_show == 0);
                holder.setVisible(R.id.v_mask_right, book2.is_show == 0);
            } else {
                // Lock and mask are hidden explicitly so that a recycled row that earlier showed a
                // locked right book does not keep them.
                holder.setVisible(R.id.iv_lock_right, false);
                holder.setVisible(R.id.v_mask_right, false);
            }
        } else if (data.getItemType() == 3) {
            holder.setText2(R.id.tv_book_title, book1.main_title);
            holder.setText2(R.id.tv_author_name, book1.sub_title);
            ImageLoader2.load(context, book1.background, holder.getView(R.id.iv_book_full));
            holder.setOnClickListener2(R.id.iv_book_full, v -> {
                if (book1.is_show == 1) {
                    tracker.trackCategory(context, "语文绘本馆--点击在线读本", book1.main_title);
                    BookRoomChineseActivity.startWithBooklist(context, "CNTop", book1);
                }
            });
            holder.setVisible(R.id.iv_lock_full, book1.is_show == 0);
            holder.setVisible(R.id.v_mask_left, book1.is_show == 0);
        }
    }

    /**
     * Partial updates with a payload change nothing in the row.
     */
    @Override
    protected void bindItemPayload(BaseViewHolder holder, ClassEvent data, List<Object> payload) {

    }
}
