/*
 * Shows each string as the text of a plain list row in the string_list_item3 layout.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrorio.razT.R;

import java.util.List;

public class StringListAdapter3 extends BaseItemAdapter<String> {

    public StringListAdapter3(Context context, List<String> items) {
        super(context, R.layout.string_list_item3, items);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, String item) {
        TextView textView= (TextView) holder.getView(R.id.text);
        ImageView imageView= (ImageView) holder.getView(R.id.iv_angle);
        textView.setText(item);
    }
}
