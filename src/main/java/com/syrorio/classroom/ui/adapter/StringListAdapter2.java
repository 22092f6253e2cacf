/*
 * Shows each string in the given list as the text of one my_wealth_item row.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.syrorio.razT.R;

import java.util.List;

public final class StringListAdapter2 extends BaseItemAdapter<String> {
    public StringListAdapter2(Context context, List<String> objects) {
        super(context, R.layout.my_wealth_item, objects);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, String item) {
        // A null holder or a null view is skipped rather than throwing.
        TextView view = holder == null? null : (TextView) holder.getView(R.id.tv_item);
        if(view != null) view.setText(item);
    }
}
