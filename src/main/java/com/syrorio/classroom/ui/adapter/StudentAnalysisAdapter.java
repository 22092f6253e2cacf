/*
 * Shows students grouped by analysis level, with a header above each level. addLevels flattens
 * every level's student list into items and records the flat index where each level ends.
 * getItemId2 maps a flat position back to its level index, and bindHeaderViewHolder uses that
 * index to fill the header. The last row of each level shows the grey report icon instead of the
 * green one. addLevels must run before any header is bound.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.syrorio.razT.R;
import com.syrorio.app.util.FontFactory;

import java.util.ArrayList;
import java.util.List;

import raz.syrorio.razcommonlib.entity.AnalysisLevelEntity;
import raz.talcloud.razcommonlib.entity.StudentAnalysisEntity;

public class StudentAnalysisAdapter extends BaseItemAdapter<StudentAnalysisEntity> implements ItemBinder<BaseViewHolder> {
    private List<AnalysisLevelEntity> levels = new ArrayList();
    /**
     * Holds each level's last flat index as a string. For level sizes 3 and 2 it holds "2" and
     * "4".
     */
    private List<String> levelKeys = new ArrayList();
    private ItemClickListener listener;
    /**
     * The typeface used only for the level percentage text.
     */
    private Typeface typeface = FontFactory.createTypeface(8);

    public interface ItemClickListener {
        void onPositionClick(int adapterPosition);
    }

    public StudentAnalysisAdapter(Context context) {
        super(context, R.layout.item_analysis_student, new ArrayList());
    }

    public void addLevels(List<AnalysisLevelEntity> list) {
        this.levels.clear();
        this.levels.addAll(list);
        this.items.clear();
        this.levelKeys.clear();
        for (AnalysisLevelEntity level : list) {
            // items, levelKeys and levels are all replaced.
            this.items.addAll(level.list);
            // After appending, size minus 1 is this level's last index. An empty level repeats the
            // previous key, or "-1" if it comes first.
            this.levelKeys.add(String.valueOf(this.items.size() - 1));
        }
        notifyDataSetChanged();
    }

    /**
     * Counts students from level 0 through levelIndex inclusive, which is one past that level's
     * last position. For sizes 3 and 2, level 0 gives 3 and level 1 gives 5.
     */
    public int getLevelEndIndex(int levelIndex) {
        int size = 0;
        for (int i = 0; i <= levelIndex; i++) {
            size += this.levels.get(i).list.size();
        }
        return size;
    }

    /**
     * Counts students in the levels before levelIndex, which is that level's first flat position.
     * For sizes 3 and 2, level 1 gives 3.
     */
    public int getLevelStartIndex(int levelIndex) {
        int size = 0;
        for (int i = 0; i < levelIndex; i++) {
            size += this.levels.get(i).list.size();
        }
        return size;
    }

    /**
     * Positions past the last student are clamped to the last level; otherwise the result is the
     * first level whose end index exceeds the position. For sizes 3 and 2, position 2 gives 0,
     * position 3 gives 1, and position 7 gives 1. Every student in a level gets the same value.
     */
    @Override
    public long getItemId2(int position) {
        if (position > getLevelEndIndex(this.levels.size() - 1) - 1) {
            return this.levels.size() - 1;
        }
        for (int i = 0; i < this.levels.size(); i++) {
            if (position < getLevelEndIndex(i)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup viewGroup) {
        // Inflates the group header layout, which is separate from the student row layout passed
        // to super.
        return new BaseViewHolder(this.context, inflateView(R.layout.item_analysis_group, viewGroup));
    }

    @Override
    public void bindHeaderViewHolder(final BaseViewHolder holder, int position) {
        // The header's level comes from the position's level index, so all rows of a level resolve
        // to the same header data.
        AnalysisLevelEntity level = this.levels.get((int) getItemId2(position));
        holder.setText2(R.id.tvLevel, TextUtils.concat(new CharSequence[]{"Level ", level.title.cat_name}));
        holder.setText2(R.id.tvLevelDesc, TextUtils.concat(new CharSequence[]{String.valueOf(level.title.number), "\u4eba\uff0c\u5728\u73ed\u7ea7\u5360\u6bd4"}));
        TextView textView = holder.getView(R.id.tvLevelPercent);
        textView.setTypeface(this.typeface);
        textView.setText(level.title.percent);
    }

    @Override
    public void bindItem(final BaseViewHolder holder, final StudentAnalysisEntity student) {
        holder.loadImageWithTransforms(R.id.ivAvatar, student.portrait, R.drawable.icon_boy_default, new CircleCrop());
        holder.setText2(R.id.tvName, student.student_name);
        holder.setText2(R.id.tvDuration, TextUtils.concat(new CharSequence[]{"\u6d4b\u8bd5\u7528\u65f6\uff1a", String.valueOf(student.time), "min"}));
        holder.setText2(R.id.tvScoreReading, TextUtils.concat(new CharSequence[]{String.valueOf(student.read_average_score), "\u5206"}));
        holder.setText2(R.id.tvRightRate, student.quiz_correct_rate);
        // Compares the row's adapter position with the level-end keys to find the last student of
        // each level.
        if (this.levelKeys.contains(String.valueOf(holder.getAdapterPosition()))) {
            holder.setVisible(R.id.ivReportGreen, false);
            holder.setVisible(R.id.ivReportGrey, true);
        } else {
            holder.setVisible(R.id.ivReportGreen, true);
            holder.setVisible(R.id.ivReportGrey, false);
        }
        // Reads the holder's position at click time, so the callback gets the current position
        // even if the row moved after binding.
        holder.setOnClickListener2(R.id.tvQuizReport, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StudentAnalysisAdapter.this.listener != null) {
                    StudentAnalysisAdapter.this.listener.onPositionClick(holder.getAdapterPosition());
                }
            }
        });
    }
}
