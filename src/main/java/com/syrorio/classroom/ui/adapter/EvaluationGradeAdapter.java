/*
 * Shows grade names as buttons and highlights the one at the index chosen in the host screen. The
 * adapter reads that index from its Context, which must therefore be an EvaluationReportActivity.
 * Which index is used depends on the activity's filter state.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.razT.ui.activity.EvaluationReportActivity;

import java.util.ArrayList;

import raz.syrorio.razcommonlib.entity.ManagerGradeEntity;

public class EvaluationGradeAdapter extends BaseItemAdapter<ManagerGradeEntity> {

    public EvaluationGradeAdapter(Context context1) {
        super(context1, R.layout.item_evaluation_grade, new ArrayList<>());
    }

    @Override
    protected void bindItem(BaseViewHolder helper, ManagerGradeEntity item) {

    }

    @Override
    protected void bindItemPosition(BaseViewHolder helper, ManagerGradeEntity item, int position) {

        int currentGradeIndex;
        // The cast throws ClassCastException if the adapter was built with any other Context.
        int currentState = ((EvaluationReportActivity) context).getFilterState();
        // Filter state 1 selects by grade index; any other state uses the date index, so the same
        // rows highlight by a different choice.
        if (currentState == 1) {
            currentGradeIndex = ((EvaluationReportActivity) context).getGradeIndex();
        } else {
            currentGradeIndex = ((EvaluationReportActivity) context).getDateIndex();
        }
        TextView textView = (TextView) helper.getView(R.id.tv_left_grade);
        // Example: a grade index of 2 gives the third row the red gradient with white text, and
        // every other row the gray border with gray text.
        if (position == currentGradeIndex) {
            textView.setBackgroundResource(R.drawable.background_gradient_red);
            textView.setTextColor(0xffffffff);
        } else {
            textView.setBackgroundResource(R.drawable.background_border_gray);
            textView.setTextColor(0xff666666);
        }
        textView.setText(item.grade_name);
    }
}
