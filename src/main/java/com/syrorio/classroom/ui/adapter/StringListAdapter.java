/*
 * Binds each string in the supplied list to a single text view, one row per string, with no
 * selection or click handling.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;

import com.syrorio.razT.R;

import java.util.List;

public class StringListAdapter extends BaseItemAdapter<String> {
    public StringListAdapter(Context context, List<String> data) {
        super(context, R.layout.item_singletext, data);
    }

    @Override
    public void bindItem(BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText2(R.id.tvText, (CharSequence) s);
    }
}
