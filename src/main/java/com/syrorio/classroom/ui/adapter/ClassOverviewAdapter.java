/*
 * Binds class overview rows showing class name, book count, vocabulary, read score and quiz
 * percentage. Clicks on the detail and report buttons go to one OnClassActionListener, together
 * with the row's index and data.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.syrorio.razT.R;

import raz.syrorio.razcommonlib.entity.ClassOverviewEntity;

public class ClassOverviewAdapter extends BaseItemAdapter<ClassOverviewEntity> {
    private OnClassActionListener onClassActionListener;

    public ClassOverviewAdapter(Context context) {
        super(context, R.layout.item_class_overview, null);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, ClassOverviewEntity item) {
        TextView tvClassName = (TextView) holder.getView(R.id.tv_overview_class_name);
        TextView tvReadingBook = (TextView) holder.getView(R.id.tv_reading_book);
        TextView tvWordCount = (TextView) holder.getView(R.id.tv_word_count);
        TextView tvReadScore = (TextView) holder.getView(R.id.tv_read_score);
        TextView tvQuizCorrectScore = (TextView) holder.getView(R.id.tv_quiz_correct_score);
        TextView btnDetail = (TextView) holder.getView(R.id.btn_detail);
        TextView btnReport = (TextView) holder.getView(R.id.btn_report);

        tvClassName.setText(item.className);
        // TextUtils.concat appends a unit to the number: readingBookCount 12 shows 12本, and
        // quizCorrectScore 85 shows 85%.
        tvReadingBook.setText(TextUtils.concat(String.valueOf(item.readingBookCount),"本"));
        tvWordCount.setText(String.valueOf(item.vocabularyCount));
        tvReadScore.setText(String.valueOf(item.readScore));
        tvQuizCorrectScore.setText(TextUtils.concat(String.valueOf(item.quizCorrectScore),"%"));
        btnDetail.setOnClickListener(v -> {
            // The index is looked up with items.indexOf at click time, so it reflects the current
            // list and, for equal entries, the first match. Clicks before a listener is set are
            // ignored.
            if(onClassActionListener != null) onClassActionListener.onDetailClick(items.indexOf(item), item);
        });
        btnReport.setOnClickListener(v -> {
            if(onClassActionListener != null) onClassActionListener.onReportClick(items.indexOf(item), item);
        });
    }

    public void setOnItemClickListener(OnClassActionListener listener) {
        this.onClassActionListener = listener;
    }

    public interface OnClassActionListener {
        void onDetailClick(int index, ClassOverviewEntity data);
        void onReportClick(int index, ClassOverviewEntity data);
    }
}
