/*
 * Displays one quiz question's options. When displayMode is 0 the user can pick options; any other
 * mode shows a result view marking chosen and correct options. Taps arrive in onItemClick, which
 * updates each option's isChose flag and the quiz's shared selectedAnswer list, then sets
 * quiz.is_Choose and quiz.is_yes and redraws. bindItem hands styling to bindAnswerStyle, which
 * decides the look from isChose and is_answer. The option list starts empty and has to be filled
 * through the base adapter.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrorio.razT.R;

import com.syrorio.app.util.ClassGroupFormatter;

import java.util.ArrayList;
import java.util.List;

import raz.talcloud.razcommonlib.entity.QuizEntity;
import raz.talcloud.razcommonlib.entity.TDataEntity;

public class QuizOptionAdapter2 extends BaseItemAdapter<TDataEntity> {
    /**
     * 0 is answering mode; any other value shows results, and onItemClick ignores taps in that
     * case.
     */
    private int displayMode;
    QuizEntity quiz;
    /**
     * Refers to the same list object as quiz.selectedAnswer, so adding or removing here changes
     * the quiz entity directly.
     */
    private List<TDataEntity> selectedAnswers;

    public QuizOptionAdapter2(Context context, QuizEntity items, int displayMode) {
        super(context, R.layout.item_quiz_option_v2, new ArrayList<>());
        this.displayMode = displayMode;
        this.quiz = items;
        this.selectedAnswers = items.selectedAnswer;
    }

    /**
     * True only when the selection has as many entries as there are correct options and every
     * selected option is an answer. With answers {A, C}, selecting {A, C} gives true, {A} fails on
     * size, and {A, B} fails on B. An empty selection on a question with no answers also gives
     * true.
     */
    private boolean isSelectionCorrect(QuizEntity quizEntity) {
        List<TDataEntity> correctAnswers = getCorrectAnswers(quizEntity);
        if (this.selectedAnswers.size() == correctAnswers.size()) {
            for (TDataEntity tDataEntity : this.selectedAnswers) {
                if (!tDataEntity.is_answer) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Counts the options flagged is_answer. Exactly one makes the question single-choice; zero or
     * several send taps down the multi-select toggle path.
     */
    private boolean hasSingleAnswer(QuizEntity quizEntity) {
        int i = 0;
        for (TDataEntity tDataEntity : quizEntity.tdata) {
            if (tDataEntity.is_answer) {
                i++;
            }
        }
        return i == 1;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, TDataEntity option) {
        bindAnswerStyle(holder.getView(R.id.rlItem), option);
        // The number label is ClassGroupFormatter's text for the layout position, followed by a
        // period.
        holder.setText2(R.id.tvNumber, (CharSequence) (ClassGroupFormatter.format(holder.getLayoutPosition()) + "."));
        holder.setText2(R.id.tvOptionTitle, (CharSequence) option.title);
    }

    private void bindAnswerStyle(View view, TDataEntity tDataEntity) {
        TextView textView = (TextView) ButterKnife.findById(view, R.id.tvNumber);
        TextView textView2 = (TextView) ButterKnife.findById(view, R.id.tvOptionTitle);
        ImageView imageView = (ImageView) ButterKnife.findById(view, R.id.ivRightOrWrong);
        // In answering mode, chosen options get the blue background and text, and all other
        // options get the plain look.
        if (this.displayMode == 0) {
            if (tDataEntity.isChose) {
                view.setBackground(this.context.getResources().getDrawable(R.drawable.answer_check_bg_blue));
                textView.setTextColor(this.context.getResources().getColor(R.color.blue2));
                textView2.setTextColor(this.context.getResources().getColor(R.color.blue2));
                return;
            }
            view.setBackground(this.context.getResources().getDrawable(R.drawable.answer_check_bg));
            textView.setTextColor(this.context.getResources().getColor(R.color.color3));
            textView2.setTextColor(this.context.getResources().getColor(R.color.color3));
        } else if (tDataEntity.isChose) {
            if (tDataEntity.is_answer) {
                view.setBackground(this.context.getResources().getDrawable(R.drawable.answer_check_bg_green));
                textView.setTextColor(this.context.getResources().getColor(R.color.green2));
                textView2.setTextColor(this.context.getResources().getColor(R.color.green2));
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.icon_quiz_item_true);
                return;
            }
            view.setBackground(this.context.getResources().getDrawable(R.drawable.answer_check_bg_red));
            textView.setTextColor(this.context.getResources().getColor(R.color.red2));
            textView2.setTextColor(this.context.getResources().getColor(R.color.red2));
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.icon_quiz_item_false);
        } else if (tDataEntity.is_answer) {
            view.setBackground(this.context.getResources().getDrawable(R.drawable.answer_check_bg_green));
            textView.setTextColor(this.context.getResources().getColor(R.color.green2));
            textView2.setTextColor(this.context.getResources().getColor(R.color.green2));
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.icon_quiz_item_true);
        } else {
            view.setBackground(this.context.getResources().getDrawable(R.drawable.answer_check_bg));
            textView.setTextColor(this.context.getResources().getColor(R.color.color3));
            textView2.setTextColor(this.context.getResources().getColor(R.color.color3));
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Collects the is_answer options in list order; isSelectionCorrect only uses the size of this
     * list.
     */
    private List<TDataEntity> getCorrectAnswers(QuizEntity quizEntity) {
        List<TDataEntity> arrayList = new ArrayList();
        for (TDataEntity tDataEntity : quizEntity.tdata) {
            if (tDataEntity.is_answer) {
                arrayList.add(tDataEntity);
            }
        }
        return arrayList;
    }

    /**
     * Does something only in mode 0. A single-choice question acts like radio buttons that can
     * also be cleared by tapping the chosen one again, while other questions toggle each option
     * independently.
     */
    public void onItemClick(View view, int position) {
        TDataEntity entity = items.get(position);
        if (displayMode == 0) {
            if (hasSingleAnswer(quiz)) {
                if (entity.isChose) {
                    entity.isChose = false;
                    selectedAnswers.remove(entity);
                } else {
                    selectedAnswers.add(entity);
                    for (int i = 0; i < items.size(); i++) {
                        if (i != position) {
                            selectedAnswers.remove(items.get(i));
                        }
                        items.get(i).isChose = i == position;
                    }
                }
            } else {
                entity.isChose = !entity.isChose;
                if (entity.isChose) {
                    selectedAnswers.add(entity);
                } else {
                    selectedAnswers.remove(entity);
                }
            }
            // Marks the question answered whenever anything is selected; QuizNumberAdapter reads
            // is_Choose to pick its answered style.
            quiz.is_Choose = selectedAnswers.size() <= 0 ? false : true;
            // Stores 1 or 0, which QuizResultAdapter reads to choose the right or wrong
            // background.
            quiz.is_yes = isSelectionCorrect(quiz) ? 1 : 0;
            // A full redraw is needed because a single-choice tap can change the state of other
            // rows as well.
            notifyDataSetChanged();
        }
    }
}
