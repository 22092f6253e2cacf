/*
 * Shows class reading statistics as one flat list built from several grades, with a header for
 * each grade supplied through ItemBinder. setGrades merges every grade's classes into the items
 * and records each grade's first and last class code. bindItem uses those codes to pick the icon
 * and connector lines, and getItemId2 maps a list position back to its grade index for the header.
 * Tapping the detail link opens a web page built from the class code, the current period and the
 * session token.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.razT.ui.activity.WebActivity;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.SessionCache;

import java.util.ArrayList;
import java.util.List;

import raz.syrorio.razcommonlib.entity.MgrClassAnaEntity;

public class ClassOverviewAdapter2 extends BaseItemAdapter<MgrClassAnaEntity.MgrClassOverview> implements ItemBinder<BaseViewHolder> {

    /**
     * Grades in display order; cumulativeCount and the header lookup read class counts from here.
     */
    private List<MgrClassAnaEntity> grades = new ArrayList<>();
    /**
     * The first class code of each grade; such a row gets the entry icon and no top line.
     */
    private List<String> firstCodes = new ArrayList<>();
    /**
     * The last class code of each grade; such a row gets no bottom line.
     */
    private List<String> lastCodes = new ArrayList<>();
    private SessionCache session;
    private EventTracker tracker;
    /**
     * Read when the detail link is tapped, so a change takes effect without a rebind.
     */
    private int period;

    public ClassOverviewAdapter2(Context context, SessionCache session, EventTracker tracker) {
        super(context, R.layout.item_class_ana, new ArrayList<>());
        this.session = session;
        this.tracker = tracker;
    }

    // 前 grade+1 个年级的班级总数
    private int cumulativeCount(int grade) {
        // With grades holding 3 and 2 classes, cumulativeCount(0) is 3 and cumulativeCount(1) is
        // 5.
        int count = 0;
        for (int i = 0; i <= grade; i++) {
            count += grades.get(i).classOverviewList.size();
        }
        return count;
    }

    // 设置年级
    public void setGrades(List<MgrClassAnaEntity> grades) {
        this.grades.clear();
        this.firstCodes.clear();
        this.lastCodes.clear();
        items.clear();
        this.grades.addAll(grades);
        for (MgrClassAnaEntity grade : grades) {
            items.addAll(grade.classOverviewList);
            // Each grade must have at least one class, because get(0) and the last-element lookup
            // fail on an empty list.
            firstCodes.add(grade.classOverviewList.get(0).classCode);

            List<MgrClassAnaEntity.MgrClassOverview> classes = grade.classOverviewList;
            lastCodes.add(classes.get(classes.size() - 1).classCode);
        }
        notifyDataSetChanged();
    }

    // 设置时间段
    public void setPeriod(int period) {
        this.period = period;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, MgrClassAnaEntity.MgrClassOverview item) {
        ImageView imageView = holder.getView(R.id.iv_class_sign);
        View topLine = holder.getView(R.id.view_54);
        View bottomLine = holder.getView(R.id.view_91);
        TextView tv_class_name = holder.getView(R.id.tv_class_name);
        TextView tv_read_order = holder.getView(R.id.tv_read_order);
        TextView tv_word_count = holder.getView(R.id.tv_word_count);
        TextView tv_read_score = holder.getView(R.id.tv_read_score);
        TextView tv_quiz_correct_rate = holder.getView(R.id.tv_quiz_correct_rate);
        TextView tv_result_detail = holder.getView(R.id.tv_result_detail);
        // Matching goes by class code, so a code repeated anywhere in the list gets the same
        // decoration wherever it appears.
        if (firstCodes.contains(item.classCode)) {
            imageView.setImageResource(R.drawable.ic_entry_accepted);
            topLine.setVisibility(View.GONE);
        } else {
            imageView.setImageResource(R.drawable.ic_rook);
            topLine.setVisibility(View.VISIBLE);
        }
        if (lastCodes.contains(item.classCode)) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }

        tv_class_name.setText(item.className);
        tv_read_order.setText(TextUtils.concat("阅读本数：", String.valueOf(item.readCount), "本"));
        tv_word_count.setText(TextUtils.concat("词汇量：", String.valueOf(item.wordCount)));
        tv_read_score.setText(TextUtils.concat("跟读得分：", String.valueOf(item.readScore)));
        tv_quiz_correct_rate.setText(TextUtils.concat("Quiz正确率：", String.valueOf(item.quizRate), "%"));
        tv_result_detail.setOnClickListener(v -> {
            // The address is built when tapped, so it carries the current period and session
            // token.
            String url = "https://reading.example/app/apppages/readingsituation.html#/class?class_code=" + item.classCode + "&period=" + period + "&token=" + session.getToken() + "&app_version=202002170";
            WebActivity.IntentBuilder builder = WebActivity.builder(context, url);
            builder.hideTitle();
            builder.setStatusBarStyle(true, true);
            builder.launch();
            tracker.trackEvent(context, "进入班级学情详情页面");
        });
    }

    // 返回该位置所属年级的下标
    @Override
    public long getItemId2(int position) {
        // A position past the last cumulative count goes to the last grade; otherwise the first
        // grade whose cumulative count is at least the position wins. With sizes 3 and 2, position
        // 1 gives 0, position 5 gives 1, and position 9 gives 1. Each loop pass sums the counts
        // again from the start.
        if (position > cumulativeCount(grades.size() - 1)) {
            return grades.size() - 1;
        }
        for (int i = 0; i < grades.size(); i++) {
            if (position <= cumulativeCount(i)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // Header rows use their own layout inflated into the parent, separate from the class rows.
        return new BaseViewHolder(context, inflateView(R.layout.item_class_ana_header, parent));
    }

    @Override
    public void bindHeaderViewHolder(BaseViewHolder holder, int position) {
        // The header shows the grade name found through getItemId2 for that position.
        holder.setText2(R.id.tv_grade, grades.get((int) getItemId2(position)).grade);
    }
}
