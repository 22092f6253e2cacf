/*
 * Flattens grade groups of class overviews into one list of class rows and supplies a header per
 * group showing the grade. setData copies every group's overviews into items in order and records
 * the first and last class code of each group. bindItem uses these codes to draw the icon and
 * connector lines, and getItemId2 maps a flat position back to a group index for the header.
 * setData must run before headers are bound, since the header lookups read entities.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrorio.razT.R;

import java.util.ArrayList;
import java.util.List;

import raz.syrorio.razcommonlib.entity.MgrClassAnaEntity;

public class ClassAnalysisAdapter extends BaseItemAdapter<MgrClassAnaEntity.MgrClassOverview> implements ItemBinder<BaseViewHolder> {
    private List<MgrClassAnaEntity> entities = new ArrayList<>();
    /**
     * These hold the class codes of each group's first and last row. Rows are matched by code, not
     * by position, so a code repeated across groups is treated as an edge wherever it appears.
     */
    private List<String> firstCodes = new ArrayList<>();
    private List<String> lastCodes = new ArrayList<>();

    public ClassAnalysisAdapter(Context context) {
        super(context, R.layout.item_mgr_class_ana, new ArrayList<>());
    }

    public void setData(List<MgrClassAnaEntity> list) {
        entities.clear();
        firstCodes.clear();
        lastCodes.clear();
        items.clear();
        entities.addAll(list);
        for (MgrClassAnaEntity item: list) {
            items.addAll(item.classOverviewList);
            // Reading get(0) requires every group to have at least one overview; an empty list
            // throws here.
            firstCodes.add(item.classOverviewList.get(0).classCode);
            lastCodes.add(item.classOverviewList.get(item.classOverviewList.size() - 1).classCode);
        }
        notifyDataSetChanged();
    }

    public int getCumulativeCount(int position) {
        int count = 0;
        // Sums group sizes from 0 through position inclusive. With sizes 3 and 2, position 0 gives
        // 3 and position 1 gives 5.
        for (int i = 0; i <= position; i++) {
            count += entities.get(i).classOverviewList.size();
        }
        return count;
    }

    public List<MgrClassAnaEntity> getAnaList() {
        return entities;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, MgrClassAnaEntity.MgrClassOverview item) {
        ImageView imageView = holder.getView(R.id.imageView);
        View topLine = holder.getView(R.id.topline);
        View bottomLine = holder.getView(R.id.bottomline);
        TextView tvClassName = holder.getView(R.id.tv_class_name);
        TextView tvRead = holder.getView(R.id.tv_read);
        TextView tvWords = holder.getView(R.id.tv_words);
        TextView tvTestRate = holder.getView(R.id.tv_test_rate);
        if (firstCodes.contains(item.classCode)) {
            imageView.setImageResource(R.drawable.ic_down);
            topLine.setVisibility(View.GONE);
        } else {
            imageView.setImageResource(R.drawable.ic_right);
            topLine.setVisibility(View.VISIBLE);
        }
        if (lastCodes.contains(item.classCode)) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
        tvClassName.setText(item.className);
        tvRead.setText(String.valueOf(item.readCount));
        tvWords.setText(String.valueOf(item.wordCount));
        tvTestRate.setText(TextUtils.concat(String.valueOf(item.quizRate),"%"));
    }

    @Override
    public long getItemId2(int position) {
        // Positions past the total fall to the last group. Otherwise the first group whose running
        // total is at least position wins: with sizes 3 and 2, position 1 gives 0 and position 4
        // gives 1.
        if (position > getCumulativeCount(entities.size() - 1)) {
            return entities.size() -1;
        }
        for (int i = 0; i < entities.size(); i++) {
            if (position <= getCumulativeCount(i)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new BaseViewHolder(context, inflateView(R.layout.item_mgr_class_ana_title, parent));
    }

    @Override
    public void bindHeaderViewHolder(BaseViewHolder holder, int position) {
        holder.setText2(R.id.tv_grade, entities.get((int) getItemId2(position)).grade);
    }
}
