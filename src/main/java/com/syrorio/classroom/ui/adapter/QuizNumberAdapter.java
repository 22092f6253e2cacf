/*
 * Shows a 1-based number button for each quiz question, styled as answered, currently selected, or
 * unanswered. setSelectedPosition stores the new position and redraws every row so the old and new
 * selections both update.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.syrorio.razT.R;

import java.util.List;

import raz.talcloud.razcommonlib.entity.QuizEntity;

public class QuizNumberAdapter extends BaseItemAdapter<QuizEntity> {
    /**
     * Compared with the holder's layout position, so 0 selects the first question.
     */
    private int selectedPosition = 0;

    public QuizNumberAdapter(Context context, List<QuizEntity> list, int selectedPosition) {
        super(context, R.layout.item_quiz_number, list);
        this.selectedPosition = selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(BaseViewHolder holder, QuizEntity entity) {
        // The layout position is used to match the selection, while the label below uses the
        // adapter position; both are 0-based.
        int position = holder.getLayoutPosition();
        TextView view = (TextView) holder.getView(R.id.tvQuizNumber);


        view.setText(String.valueOf(holder.getAdapterPosition()+1));

        // The answered style takes priority over selection, so a question with is_Choose true at
        // selectedPosition still shows as answered.
        if (entity.is_Choose) {
            view.setBackgroundResource(R.drawable.bg_quiz_number_answered);
            view.setTextColor(0xffffffff);
        } else if (position == selectedPosition) {
            view.setBackgroundResource(R.drawable.bg_quiz_number_selected);
            view.setTextColor(context.getResources().getColor(R.color.quiz_number_selected));
        } else {
            view.setBackgroundResource(R.drawable.bg_quiz_number_no_answer);
            view.setTextColor(context.getResources().getColor(R.color.quiz_number_no_answer));
        }
    }
}
