/*
 * Lists grades as checkboxes and checks only the row at selectedPosition, which starts at 0, so
 * the first grade is checked by default.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.syrorio.razT.R;

import java.util.List;

import raz.syrorio.razcommonlib.entity.GradeEntity;

public class GradeAdapter extends BaseItemAdapter<GradeEntity> {

    public int selectedPosition=0;

    public GradeAdapter(Context context, List<GradeEntity> items) {
        super(context, R.layout.item_grade, items);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row so the old checkbox clears and the new one is checked.
        notifyDataSetChanged();
    }

    @Override
    protected void bindItemPosition(BaseViewHolder holder, GradeEntity item, int position) {
        // Binding is done here, where the position is available; bindItem is left empty.
        CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
        checkBox.setText(item.name);
        if (selectedPosition == position){
            checkBox.setChecked(true);
        }else{
            checkBox.setChecked(false);
        }
    }

    @Override
    protected void bindItem(BaseViewHolder holder, GradeEntity item) {

    }
}
