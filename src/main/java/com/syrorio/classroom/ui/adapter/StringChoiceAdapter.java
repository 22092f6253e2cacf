/*
 * Single-choice list of strings. The row at selectedPosition (0 until changed) gets the selected
 * color and a check icon, and setSelectedPosition redraws every row so only the new choice stays
 * marked.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.syrorio.razT.R;

import java.util.List;

public class StringChoiceAdapter extends BaseItemAdapter<String> {

    public int selectedPosition=0;

    public StringChoiceAdapter(Context context, List<String> items) {
        super(context, R.layout.string_list_choice_item, items);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(BaseViewHolder holder, String item) {
        TextView textView=(TextView) holder.getView(R.id.text);
        textView.setText(item.toString());
        // The match uses the holder's adapter position. Both branches reset the color and the icon
        // because rows are recycled.
        if (selectedPosition == holder.getAdapterPosition()){
            textView.setTextColor(context.getResources().getColor(R.color.classroom_tab_selected));
            holder.setVisible(R.id.iv_selected,true);
        }else{
            textView.setTextColor(context.getResources().getColor(R.color.black_06));
            holder.setVisible(R.id.iv_selected,false);
        }
    }
}
