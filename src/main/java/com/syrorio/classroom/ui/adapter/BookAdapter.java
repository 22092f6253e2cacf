/*
 * Shows books as course cards, each with a cover image, a lock tag, a new tag and the book name.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;

import com.syrorio.razT.R;

import java.util.ArrayList;

import raz.syrorio.razcommonlib.entity.BookBean;

public class BookAdapter extends BaseItemAdapter<BookBean> {

    public BookAdapter(Context context) {
        super(context, R.layout.item_course_card_new, new ArrayList<BookBean>());
    }

    /**
     * Binding is done here rather than in bindItem, which stays empty; on these cards the renewal
     * label is always shown and the date label always hidden.
     */
    @Override
    protected void bindItemPosition(BaseViewHolder holder, BookBean item, int position) {
        holder.setVisible(R.id.renewal_tv, true);
        holder.setVisible(R.id.card_date_tv, false);
        holder.loadImage(R.id.course_iv, item.pic);
        // A tag appears only when its flag equals exactly 1; 0 or any other value hides it.
        holder.setVisible(R.id.course_tag, item.is_locked == 1);
        holder.setVisible(R.id.course_new_tag, item.is_new == 1);
        holder.setText2(R.id.course_name, item.book_name);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, BookBean item) {
    }
}
