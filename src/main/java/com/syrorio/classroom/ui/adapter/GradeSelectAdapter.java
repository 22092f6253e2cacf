/*
 * Shows grades as checkboxes with single selection by row position. The only checked row is the
 * one whose layout position equals checkedPosition. The field starts at 0, so the first row is
 * checked until a caller sets another position; a position outside the list leaves every row
 * unchecked.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.syrorio.razT.R;

import java.util.List;

import raz.syrorio.razcommonlib.entity.ManagerGradeEntity;

public class GradeSelectAdapter extends BaseItemAdapter<ManagerGradeEntity> {

    private int checkedPosition;

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        // Redraws every row so the old check is cleared and the new one shown.
        notifyDataSetChanged();
    }

    public GradeSelectAdapter(Context context1, List<ManagerGradeEntity> items1) {
        super(context1, R.layout.item_choice_box, items1);
    }

    @Override
    protected void bindItem(BaseViewHolder helper, ManagerGradeEntity item) {

        CheckBox checkBox = (CheckBox) helper.getView(R.id.checkbox);
        checkBox.setText(item.grade_name);

        int layoutPos = helper.getLayoutPosition();

        if (checkedPosition == layoutPos) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }
}
