/*
 * Shows each string in a row, cutting strings of 12 or more characters to their first 12 followed
 * by an ellipsis.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;

import com.syrorio.razT.R;

import java.util.List;

public class TruncatedTextAdapter extends BaseItemAdapter<String> {

    public TruncatedTextAdapter(Context context, List<String> List) {
        super(context, R.layout.item_trunkated_text, List);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, String item) {
        // A string of exactly 12 characters still takes the else branch, so twelve letters display
        // as those letters plus "...".
        if (item.length()<12){
            holder.setText2(R.id.trunkated_text,item);
        }else {
            holder.setText2(R.id.trunkated_text,item.substring(0,12)+ "...");
        }
    }
}
