/*
 * Binds one quiz statistics card per StaticQuizEntity. The card holds a nested question list
 * through QuestionListAdapter, the quiz title and number, right, wrong and unanswered totals with
 * a correct rate, and an optional skill line. Its next button reports the row position to an
 * OnQuizClickListener.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syrorio.razT.R;

import java.util.ArrayList;
import java.util.Locale;

import raz.talcloud.razcommonlib.entity.StaticQuizEntity;

public class StaticQuizAdapter extends BaseItemAdapter<StaticQuizEntity> {
    public StaticQuizAdapter(Context context) {
        super(context, R.layout.item_static_quiz, new ArrayList<>());
    }

    @Override
    protected void bindItem(BaseViewHolder baseViewHolder, StaticQuizEntity item) {
        // Read once at bind time. It feeds both the number label and the click lambda, and the
        // label adds one, so row 0 shows question 1.
        final int itemPosition = baseViewHolder.getAdapterPosition();
        RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.recycle_item_quiz);
        // A new LinearLayoutManager is set on every bind. The nested adapter is reused when the
        // recycled view already has one, so only its items are replaced.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        QuestionListAdapter adapter = (QuestionListAdapter) recyclerView.getAdapter();
        if (adapter == null) adapter = new QuestionListAdapter(context);
        recyclerView.setAdapter(adapter);

        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();

        adapter.replaceItems(item.tdata);

        // 试题类型
        TextView tv_practice_type = (TextView) baseViewHolder.getView(R.id.tv_practice_type);
        tv_practice_type.setText(item.importTitle);

        // 题号
        TextView tv_next = (TextView) baseViewHolder.getView(R.id.tv_next);
        tv_next.setPaintFlags(tv_next.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        tv_next.setText(String.format(Locale.CHINA, "第%d题", itemPosition + 1));

        // With no right and no wrong answers the rate shows "--". Otherwise correctRate is shown
        // as given plus a percent sign, so 75 shows "75%".
        if (item.rightTotal == 0 && item.wrongTotal == 0) {
            baseViewHolder.setText2(R.id.tv_correct_rate, "--");

        } else baseViewHolder.setText2(R.id.tv_correct_rate, item.correctRate + "%");
        baseViewHolder.setText2(R.id.tv_correct_total, String.valueOf(item.rightTotal));
        baseViewHolder.setText2(R.id.tv_wrong_total, String.valueOf(item.wrongTotal));
        baseViewHolder.setText2(R.id.tv_no_answer_total, String.valueOf(item.noAnswerTotal));

        // 所属技能
        TextView tv_item_skill_title = (TextView) baseViewHolder.getView(R.id.tv_item_skill_title);
        TextView tv_exercise_skill = (TextView) baseViewHolder.getView(R.id.tv_exercise_skill);

        // The skill title and its value are hidden or shown together, depending on whether
        // abilityItem is empty.
        if (TextUtils.isEmpty(item.abilityItem)) {
            tv_exercise_skill.setVisibility(View.GONE);
            tv_item_skill_title.setVisibility(View.GONE);
        } else {
            tv_item_skill_title.setVisibility(View.VISIBLE);
            tv_exercise_skill.setVisibility(View.VISIBLE);
            tv_exercise_skill.setText(item.abilityItem);
        }

        // The listener is read at click time, so setting it after rows are bound still takes
        // effect.
        baseViewHolder.setOnClickListener2(R.id.btn_next,v -> {
            if (quizClickListener != null) {
                quizClickListener.onQuizClick(itemPosition);
            }
        });
    }

    private OnQuizClickListener quizClickListener;
    public interface OnQuizClickListener {
        void onQuizClick(int position);
    }

    public void setOnQuizClickListener(OnQuizClickListener listener) {
        this.quizClickListener = listener;
    }
}
