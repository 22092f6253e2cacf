/*
 * Binds each string, starting from an empty list, into the single text view of a simple row.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;

import com.syrorio.razT.R;

import java.util.ArrayList;

public class SimpleTextAdapter extends BaseItemAdapter<String> {

    public SimpleTextAdapter(Context context) {
        super(context, R.layout.item_commend_subject_child, new ArrayList<>());
    }

    @Override
    protected void bindItem(BaseViewHolder holder, String item) {
        holder.setText2(R.id.tv_commend_subject_child, item);
    }
}
