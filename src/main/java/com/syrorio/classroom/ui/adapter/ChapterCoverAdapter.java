/*
 * Shows chapter covers, each with a name, a stage description, a background image and a book image
 * loaded through ImageLoader2.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.syrorio.razT.R;
import com.syrorio.app.util.ImageLoader2;

import java.util.ArrayList;

import raz.syrorio.razcommonlib.entity.BookCHCoverEntity;

public class ChapterCoverAdapter extends BaseItemAdapter<BookCHCoverEntity> {

    public ChapterCoverAdapter(Context context) {
        super(context, R.layout.item_book_ch, new ArrayList<BookCHCoverEntity>());
    }

    @Override
    protected void bindItem(BaseViewHolder holder, BookCHCoverEntity item) {
        holder.setText2(R.id.course_name, item.name);
        holder.setText2(R.id.course_stage, item.desc);
        // The casts require course_bg and book_iv to be ImageViews in item_book_ch.
        ImageView bgIv = (ImageView) holder.getView(R.id.course_bg);
        ImageView bookIv = (ImageView) holder.getView(R.id.book_iv);
        // Each image gets its own fallback drawable, so a failed background and a failed book
        // picture look different.
        ImageLoader2.loadImage(context, item.background, bgIv, R.mipmap.ic_error_rabbit, false);
        ImageLoader2.loadImage(context, item.pic, bookIv, R.mipmap.rabbit_log, false);
    }
}
