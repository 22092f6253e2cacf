/*
 * Shows a class test report as one flat list of students grouped by level, with level headers
 * supplied through ItemBinder. setLevels flattens each level's students into items in order and
 * records the flat index of each level's last student. getItemId2 maps a flat position back to its
 * level. The header binding uses that to show the level, ratio and count, and the row binding uses
 * the recorded indexes to mark the last row of each level. setLevels must run before any header is
 * bound, because the lookups read levels.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.roundedimageview.RoundedImageView;
import com.syrorio.app.util.FontFactory;
import com.syrorio.app.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

import raz.syrorio.razcommonlib.entity.ClassTestReportEntity;

public class StudentReportAdapter extends BaseItemAdapter<ClassTestReportEntity.StudentReport>
        implements ItemBinder<BaseViewHolder> {

    /**
     * Copy of the levels last passed to setLevels; the index methods sum their studentInfo sizes.
     */
    private List<ClassTestReportEntity.LevelStudent> levels = new ArrayList<>();
    /**
     * Flat index of the last student in each level, kept as strings. With levels of 3 and 2
     * students the list is "2" and "4". An empty level repeats the previous index, and an empty
     * first level gives "-1".
     */
    private List<String> levelHeaderKeys = new ArrayList<>();
    private Typeface typeface = FontFactory.createTypeface(8);

    public StudentReportAdapter(Context context) {
        super(context, R.layout.item_student_report, new ArrayList<ClassTestReportEntity.StudentReport>());
    }

    public void setLevels(List<ClassTestReportEntity.LevelStudent> levels) {
        this.levels.clear();
        this.levels.addAll(levels);
        items.clear();
        levelHeaderKeys.clear();
        for (ClassTestReportEntity.LevelStudent levelStudent : levels) {
            items.addAll(levelStudent.studentInfo);
            // Recorded after adding, so size minus one is this level's last student.
            levelHeaderKeys.add(String.valueOf(items.size() - 1));
        }
        notifyDataSetChanged();
    }

    /**
     * Sum of the sizes before group, which is the first flat index of that level; with sizes 3 and
     * 2, group 1 starts at 3.
     */
    public int getStudentStartIndex(int group) {
        int index = 0;
        for (int i = 0; i < group; i++) {
            index += levels.get(i).studentInfo.size();
        }
        return index;
    }

    /**
     * Exclusive end of the level; with sizes 3 and 2, group 1 ends at 5. group must be a valid
     * level index, or levels.get throws.
     */
    public int getStudentEndIndex(int group) {
        int index = 0;
        for (int i = 0; i <= group; i++) {
            index += levels.get(i).studentInfo.size();
        }
        return index;
    }

    /**
     * Returns the index of the first level whose end lies past position; with sizes 3 and 2,
     * position 3 fails 3 < 3 for level 0 and passes 3 < 5 for level 1, giving 1.
     */
    @Override
    public long getItemId2(int position) {
        long secId = 0;
        // Positions at or past the total student count map to the last level.
        if (position > getStudentEndIndex(levels.size() - 1) - 1) {
            return levels.size() - 1;
        }
        for (int i = 0; i < levels.size(); i++) {
            if (position < getStudentEndIndex(i)) {
                secId = i;
                break;
            }
        }
        return secId;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new BaseViewHolder(context, inflateView(R.layout.item_report_title, parent));
    }

    @Override
    public void bindHeaderViewHolder(BaseViewHolder holder, int position) {
        TextView titleTv = holder.getView(R.id.level_title_tv);
        TextView ratioTv = holder.getView(R.id.ratio_tv);
        TextView numTv = holder.getView(R.id.student_num_tv);
        // getItemId2 turns the flat position into the level to show.
        ClassTestReportEntity.LevelStudent level = levels.get((int) getItemId2(position));
        titleTv.setPaintFlags(titleTv.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        titleTv.setText(String.format("Level %s", level.level));
        ratioTv.setTypeface(typeface);
        ratioTv.setText(level.ratio);
        String snum = String.valueOf(level.studentNum);
        // For 12 students the first two characters, "12", get the color span and the rest of the
        // text stays plain.
        SpannableString span = new SpannableString(snum + "人，占比");
        span.setSpan(new ForegroundColorSpan(0xffff7400), 0, (snum).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        numTv.setText(span);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, ClassTestReportEntity.StudentReport item) {
        RoundedImageView avatarIv = holder.getView(R.id.avatar_riv);
        TextView nameTv = holder.getView(R.id.tea_name_tv);
        TextView levelTv = holder.getView(R.id.level_tv);
        View diver4 = holder.getView(R.id.diver4);
        View line4 = holder.getView(R.id.line4);

        ImageLoader2.loadAvatar(context, item.pic, avatarIv, R.mipmap.default_avatar);
        nameTv.setText(item.studentName);
        levelTv.setText(String.format("最新测评 %s，历史最高 %s", item.nowLevel, item.highestLevel));
        // Looks up the holder's adapter position as a string, so the last student of each level
        // shows line4 and hides diver4, and every other row does the reverse.
        if (levelHeaderKeys.contains(String.valueOf(holder.getAdapterPosition()))) {
            line4.setVisibility(View.VISIBLE);
            diver4.setVisibility(View.GONE);
        } else {
            line4.setVisibility(View.GONE);
            diver4.setVisibility(View.VISIBLE);
        }
    }
}
