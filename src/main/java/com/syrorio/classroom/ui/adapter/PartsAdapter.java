/*
 * Shows each Parts entry as its part label next to its meanings, joined into one line.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;

import com.syrorio.razT.R;

import java.util.ArrayList;
import java.util.List;

import raz.talcloud.razcommonlib.entity.Parts;

public class PartsAdapter extends BaseItemAdapter<Parts> {

    public PartsAdapter(Context context) {
        super(context, R.layout.item_parts, new ArrayList<Parts>());
    }

    @Override
    protected void bindItem(BaseViewHolder baseViewHolder, Parts item) {
        if(item!=null){
            baseViewHolder.setText2(R.id.tv_parts,item.getPart());
            List<String> means = item.getMeans();
            // List.toString gives "[a, b]". Dropping the brackets and turning commas into
            // semicolons gives "a; b", and any comma inside a meaning becomes a semicolon too.
            // Null or empty meanings clear the field.
            if(means != null && means.size() > 0){
                String meansText = means.toString().replace("[","").replace("]","").replace(",",";");
                baseViewHolder.setText2(R.id.tv_parts_value,meansText);
            } else {
                baseViewHolder.setText2(R.id.tv_parts_value,"");
            }
        }
    }
}
