/*
 * Draws one vertical bar per level, scales each bar's height against the largest student count,
 * and highlights the selected level. setMaxStudents and setSelectedPosition only store values and
 * neither one refreshes, so the caller must call a notify method afterwards for the bars to
 * change.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.app.util.ScreenUtil;

import java.util.ArrayList;

import raz.syrorio.razcommonlib.entity.ClassTestReportEntity;

public class LevelColumnAdapter extends BaseItemAdapter<ClassTestReportEntity.LevelColumn> {

    public LevelColumnAdapter(Context context) {
        super(context, R.layout.column_item, new ArrayList<ClassTestReportEntity.LevelColumn>());
    }

    public void setMaxStudents(int maxStudents) {
        this.maxStudents = maxStudents;
    }

    private int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private int maxStudents;

    @Override
    protected void bindItem(BaseViewHolder holder, ClassTestReportEntity.LevelColumn levelColumn) {
        View column = holder.getView(R.id.column);
        TextView studentNum = (TextView) holder.getView(R.id.studentNum);
        TextView levelName = (TextView) holder.getView(R.id.levelName);
        // Selection is matched on the holder's adapter position. Both branches reset the
        // background, color and text size because rows are recycled.
        if (holder.getAdapterPosition()==selectedPosition){
            column.setBackgroundResource(R.drawable.column_selected_bg);
            levelName.setTextColor(0xffff9f00);
            levelName.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        }else{
            column.setBackgroundResource(R.drawable.column_normal_bg);
            levelName.setTextColor(0xffffffff);
            levelName.setTextSize(TypedValue.COMPLEX_UNIT_SP,12f);
        }
        ViewGroup.LayoutParams columnParams = column.getLayoutParams();

        // A level with no students hides its bar entirely, and its count label is hidden further
        // down.
        if(levelColumn.studentNum == 0){
            column.setVisibility(View.GONE);
        }else if(maxStudents == 0 || maxStudents < levelColumn.studentNum){
            column.setVisibility(View.VISIBLE);
            columnParams.height = ScreenUtil.dpToPx(103f);
        }else{
            column.setVisibility(View.VISIBLE);
            // Height is proportional to the count: with maxStudents 20 and 5 students, 103 × 5 /
            // 20 gives 25.75 dp before conversion to pixels.
            columnParams.height = ScreenUtil.dpToPx((103f * levelColumn.studentNum)/maxStudents);
        }
        levelName.setText(levelColumn.levelName);
        if(levelColumn.studentNum > 0){
            studentNum.setVisibility(View.VISIBLE);
            studentNum.setText(String.valueOf(levelColumn.studentNum));
        }else{
            studentNum.setVisibility(View.GONE);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
