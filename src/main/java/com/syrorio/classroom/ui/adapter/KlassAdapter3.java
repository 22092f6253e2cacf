/*
 * Lists classes as text rows. The row at selectedPosition (0 by default) gets the
 * classroom_tab_selected color and the rest get black_06. setSelectedPosition refreshes all rows.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.syrorio.razT.R;

import java.util.List;

import raz.syrorio.razcommonlib.entity.KlassEntity;

public class KlassAdapter3 extends BaseItemAdapter<KlassEntity> {

    public int selectedPosition=0;

    public KlassAdapter3(Context context, List<KlassEntity> items) {
        super(context, R.layout.string_list_choice_item3, items);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void bindItemPosition(BaseViewHolder holder, KlassEntity item,int position) {
        TextView textView=(TextView) holder.getView(R.id.text);
        // A non-empty grade name is joined directly in front of the class name with no separator,
        // so grade "G1" and class "A" show as "G1A".
        if (!TextUtils.isEmpty(item.grade_name)){
            textView.setText(item.grade_name+item.name);
        }else{
            textView.setText(item.name);
        }
        // Both branches set a color because rows are recycled and would otherwise keep a previous
        // row's color.
        if (selectedPosition == position){
            textView.setTextColor(context.getResources().getColor(R.color.classroom_tab_selected));
        }else{
            textView.setTextColor(context.getResources().getColor(R.color.black_06));
        }
    }


    @Override
    protected void bindItem(BaseViewHolder holder, KlassEntity item) {

    }
}
