/*
 * Shows one row of reading statistics per student. Counts and rates get a unit suffix such as 本, 个
 * or %. A rank marker is chosen from the holder's adapter position: positions 1, 2 and 3 show
 * medal images, and every other position hides the medal and prints the position number.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.syrorio.razT.R;
import com.syrorio.app.util.ImageLoader2;

import java.util.ArrayList;

import raz.talcloud.razcommonlib.entity.StudentOverviewEntity;

public class StudentOverviewAdapter extends BaseItemAdapter<StudentOverviewEntity> {


    public StudentOverviewAdapter(Context context) {
        super(context, R.layout.item_student_overview, new ArrayList<>());
    }

    @Override
    protected void bindItem(BaseViewHolder helper, StudentOverviewEntity item) {
        ImageLoader2.loadAvatar(helper.itemView.getContext(),item.portrait,(ImageView) helper.getView(R.id.iv_student_avatar),R.drawable.image_default_avatar);
        helper.setText2(R.id.tv_name,item.name);
        // TextUtils.concat joins the value and its suffix into one CharSequence, for example "12"
        // and "本" give "12本".
        helper.setText2(R.id.tv_reading_book_count,TextUtils.concat(item.readingBookCount,"本"));
        helper.setText2(R.id.tv_vocabulary_count,TextUtils.concat(item.vocabularyCount,"个"));
        // Reading count is shown without a suffix.
        helper.setText2(R.id.tv_reading_count,item.readingCount);
        helper.setText2(R.id.tv_quiz_correct_rate,TextUtils.concat(item.quizCorrectRate,"%"));
        helper.setText2(R.id.tv_pass_rate,TextUtils.concat(item.passRate,"%"));
        // Stored for the number text; the comparisons below call getAdapterPosition again and get
        // the same value within this bind.
        int pos = helper.getAdapterPosition();
        if (helper.getAdapterPosition() == 1) {
            helper.setVisible(R.id.iv_count, true);
            helper.setImageResource2(R.id.iv_count, R.drawable.ic_medal_rank1);
        } else if (helper.getAdapterPosition() == 2) {
            helper.setVisible(R.id.iv_count, true);
            helper.setImageResource2(R.id.iv_count, R.drawable.ic_medal_rank2);
        } else if (helper.getAdapterPosition() == 3) {
            helper.setVisible(R.id.iv_count, true);
            helper.setImageResource2(R.id.iv_count, R.drawable.ic_medal_rank3);
        }else {
            helper.setVisible(R.id.iv_count, false);
            helper.setText2(R.id.tv_count,String.valueOf(pos));
        }
    }
}
