/*
 * Binds BookBean rows in a plain book list, choosing a portrait or landscape cover holder and
 * filling the name and category line.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;

import com.syrorio.razT.R;

import java.util.ArrayList;

import raz.syrorio.razcommonlib.entity.BookBean;

public class BookListAdapter extends BaseItemAdapter<BookBean> {
    public BookListAdapter(Context context) {
        super(context, R.layout.item_book_list, new ArrayList<>());
    }

    @Override
    protected void bindItem(BaseViewHolder holder, BookBean item) {
        // A null entry leaves the row's views as they were last bound.
        if (item == null) {
            return;
        }
        // Only orientation 1 is portrait; every other value shows the landscape holder. The name
        // goes to the chosen holder's title and again to tv_book_name.
        if (item.orientation == 1){
            holder.setVisible(R.id.holder_portrait,true);
            holder.setVisible(R.id.holder_landscape,false);
            holder.setText2(R.id.tv_portrait_book_title,item.book_name);
            holder.loadImage(R.id.iv_portrait_picture,item.pic);
        }else {
            holder.setVisible(R.id.holder_portrait,false);
            holder.setVisible(R.id.holder_landscape,true);
            holder.setText2(R.id.tv_book_title,item.book_name);
            holder.loadImage(R.id.iv_picture,item.pic);
        }
        holder.setText2(R.id.tv_book_name,item.book_name);
        holder.setText2(R.id.tv_category,"类别："+item.theme);
    }
}
