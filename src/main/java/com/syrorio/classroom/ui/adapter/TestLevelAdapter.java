/*
 * Shows test results grouped by level. The level list is flattened into one student list, and each
 * level also gets a header view through ItemBinder. getItemId2 maps a flat student position to the
 * level it belongs to, and that index is used both as the group id and to pick the level shown in
 * a header. headerIds holds, as strings, the flat index of the last student in each non-empty
 * level; those rows show the selected view instead of the normal student block.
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

import raz.syrorio.razcommonlib.entity.TestOnceReportEntity;

public class TestLevelAdapter extends BaseItemAdapter<TestOnceReportEntity.ReportStudentInfo> implements ItemBinder<BaseViewHolder> {

    /**
     * Keeps every level, including empty ones, so indexes here match the level indexes that
     * getItemId2 returns.
     */
    private List<TestOnceReportEntity.ReportLevel> levels = new ArrayList<>();
    private List<String> headerIds = new ArrayList<>();
    private Typeface typeface;

    public TestLevelAdapter(Context context) {
        super(context, R.layout.item_test_student, new ArrayList<>());
        // The typeface is built once and reused for every header's accuracy text.
        typeface = FontFactory.createTypeface(8);
    }

    public void setLevels(List<TestOnceReportEntity.ReportLevel> data) {
        levels.clear();
        levels.addAll(data);
        items.clear();
        headerIds.clear();

        // Example: levels with 3, 0 and 2 students give five items and headerIds "2" and "4"; the
        // empty level adds no items and no header id.
        for (TestOnceReportEntity.ReportLevel level : data) {
            List<TestOnceReportEntity.ReportStudentInfo> studentList = level.studentList;
            if (studentList != null && studentList.size() > 0) {
                items.addAll(level.studentList);
                // items.size() - 1 after adding is the flat index of this level's last student.
                headerIds.add(String.valueOf(items.size() - 1));
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Sums the student counts of levels 0 through index, counting a null list as zero. For the 3,
     * 0, 2 example it returns 3, 3 and 5.
     */
    public int getStudentCountUpTo(int index) {
        int currentCount = 0;
        for (int i = 0; i <= index; i++) {
            List<TestOnceReportEntity.ReportStudentInfo> studentList = levels.get(i).studentList;
            if (studentList != null)
                currentCount += studentList.size();
        }
        return currentCount;
    }

    @Override
    public long getItemId2(int position) {
        // A position past the last student is given the last level's index.
        if (position > getStudentCountUpTo(levels.size() - 1) - 1)
            return levels.size() - 1;

        // Returns the first level whose running total exceeds the position. In the 3, 0, 2
        // example, position 2 gives 0 and position 3 gives 2, because the empty level's total (3)
        // is not greater than 3.
        for (int i = 0; i < levels.size(); i++) {
            if (position < getStudentCountUpTo(i))
                return i;
        }
        // Reached only if no total exceeds the position, which the check above already covers for
        // positions beyond the end.
        return 0;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new BaseViewHolder(context, inflateView(R.layout.item_header_test, parent));
    }

    @Override
    public void bindHeaderViewHolder(BaseViewHolder helper, int position) {
        TextView tvLevel = helper.getView(R.id.tv_level);
        TextView tvTestAccuracy = helper.getView(R.id.tv_test_accuracy);
        TextView tvLevelSummary = helper.getView(R.id.tv_level_summary);

        // The header for a position belongs to that position's level, found through the same
        // mapping used for group ids.
        long itemId = getItemId2(position);

        TestOnceReportEntity.ReportLevel level = levels.get((int) itemId);

        // Adds fake-bold to the existing paint flags instead of replacing them.
        tvLevel.setPaintFlags(tvLevel.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        tvLevel.setText(String.format("Level %s", level.level));
        tvTestAccuracy.setTypeface(typeface);
        tvTestAccuracy.setText(level.rate);
        String count = String.valueOf(level.studentNum);
        String text = count + "人，占比";
        SpannableString ss = new SpannableString(text);
        // Only the count digits are coloured orange; for a studentNum of 12 the text is "12人，占比"
        // with "12" highlighted.
        ss.setSpan(new ForegroundColorSpan(0xffff7700), 0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLevelSummary.setText(ss);
    }

    @Override
    protected void bindItem(BaseViewHolder helper, TestOnceReportEntity.ReportStudentInfo item) {
        RoundedImageView riv = helper.getView(R.id.riv_photo);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTime = helper.getView(R.id.tv_test_time);
        TextView tvScore = helper.getView(R.id.tv_state);
        TextView tvAccuracy = helper.getView(R.id.tv_quiz_correct_rate);
        View title = helper.getView(R.id.ll_student);
        View titleSelect = helper.getView(R.id.view_selected);

        ImageLoader2.loadRoundedAvatar(context, item.pic, riv, R.drawable.image_default_avatar);
        tvName.setText(item.name);
        tvTime.setText(String.format("测试用时：%s min", item.testTime));
        tvScore.setText(String.format("%s分", item.readScore));
        tvAccuracy.setText(item.quizRate);

        // headerIds holds strings, so the position is turned into a String to match; a level's
        // last student shows the selected view and hides the student block, every other row the
        // reverse.
        if (headerIds.contains(String.valueOf(helper.getAdapterPosition()))) {
            titleSelect.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            titleSelect.setVisibility(View.GONE);
        }
    }


}
