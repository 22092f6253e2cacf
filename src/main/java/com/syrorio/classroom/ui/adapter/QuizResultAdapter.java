/*
 * Shows each quiz question's 1-based number on a background that marks the answer right or wrong.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.syrorio.razT.R;

import java.util.List;

import raz.talcloud.razcommonlib.entity.QuizEntity;

public class QuizResultAdapter extends BaseItemAdapter<QuizEntity> {
    public QuizResultAdapter(Context context, List<QuizEntity> list) {
        super(context, R.layout.item_quiz_number2, list);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, QuizEntity quizEntity) {
        TextView view = (TextView) holder.getView(R.id.tvQuizNumber);
        view.setText(String.valueOf(holder.getAdapterPosition() + 1));
        // Only is_yes equal to 1 counts as correct; 0 or any other value gets the false
        // background.
        int background = quizEntity.is_yes == 1 ? R.drawable.bg_result_number_true : R.drawable.bg_result_number_false;
        view.setBackgroundResource(background);
    }
}
