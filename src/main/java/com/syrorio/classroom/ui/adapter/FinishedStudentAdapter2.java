/*
 * Lists students for one book with avatar, completion state and quiz result. The book and the
 * student list arrive together through setData, and each row reads that book while binding. The
 * book field must be set before rows bind.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.app.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

import raz.syrorio.razcommonlib.entity.BookDetailEntity;
import raz.syrorio.razcommonlib.entity.FinishedStudentEntity;

public class FinishedStudentAdapter2 extends BaseItemAdapter<FinishedStudentEntity> {

    private BookDetailEntity book;

    public FinishedStudentAdapter2(Context context) {
        super(context, R.layout.item_finished_student_2, new ArrayList<>());
    }

    @Override
    protected void bindItem(BaseViewHolder helper, FinishedStudentEntity item) {
        helper.setText2(R.id.tv_name, item.name);
        ImageLoader2.loadWithPlaceholder(context, item.portrait, ((ImageView) helper.getView(R.id.iv_student_avatar)), R.drawable.image_default_avatar,false);
        TextView tvState = (TextView) helper.getView(R.id.tv_state);
        // A book with an empty zipfile shows "--" in gray whatever the student's finish flag is.
        if (TextUtils.isEmpty(book.zipfile)) {
            tvState.setText("--");
            tvState.setTextColor(context.getResources().getColor(R.color.gray_text));
        } else {
            // is_finish 0 shows "未完成" in gray; any other value shows "已完成" in green.
            if (item.is_finish == 0) {
                tvState.setText("未完成");
                tvState.setTextColor(context.getResources().getColor(R.color.gray_text));
            } else {
                tvState.setText("已完成");
                tvState.setTextColor(context.getResources().getColor(R.color.green));
            }
        }
        String rightCountStr = "" + item.quiz_score;
        // A quiz duration of 0 replaces the score with a dash, so score 3, duration 0 and count 5
        // shows "—/5", while a nonzero duration shows "3/5".
        if(item.quiz_duration == 0){
            rightCountStr = "—";
        }
        int quizCount = item.quiz_count;
        // A quiz count of zero or less hides both parts and shows "-/-".
        if (quizCount > 0) {
            helper.setText2(R.id.tv_right_rate, rightCountStr + "/" + quizCount);
        } else {
            helper.setText2(R.id.tv_right_rate, "-/-");
        }

    }

    public void setData(List<FinishedStudentEntity> data, BookDetailEntity book) {
        // Replaces the rows first, then records the book that bindItem reads for every row.
        super.replaceItems(data);
        this.book = book;
    }
}
