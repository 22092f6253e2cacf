/*
 * Shows a homework result as sections for right, wrong and not-submitted students, all using one
 * layout and told apart only by view type. Each section reads a QuizStatusEntity from the item's
 * data and prints a count over the class total. It then fills a nested five-column student grid
 * whose adapter is created once and refilled on later binds.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.GridItemDecoration;
import com.syrorio.razT.ui.bean.LoginEvent;
import com.syrorio.app.util.ScreenUtil;

import java.util.List;
import java.util.Locale;

import raz.talcloud.razcommonlib.entity.QuizStatusEntity;
import raz.talcloud.razcommonlib.entity.StudentEntity;

/**
 * 作业情况
 */
public class QuizStatusAdapter extends BaseMultiTypeAdapter<LoginEvent> {
    public QuizStatusAdapter(Context context, List<LoginEvent> items) {
        super(context, items);
        registerLayout(LoginEvent.TYPE_1, R.layout.item_quizstatus);
        registerLayout(LoginEvent.TYPE_2, R.layout.item_quizstatus);
        registerLayout(LoginEvent.TYPE_3, R.layout.item_quizstatus);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, LoginEvent item) {
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvSum = (TextView) holder.getView(R.id.tv_sum);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_students);
        tvTitle.setPaintFlags(tvTitle.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        // Every item's data must be a QuizStatusEntity; the cast fails otherwise.
        QuizStatusEntity entity = (QuizStatusEntity) item.getData();
        if(holder.getItemViewType() == LoginEvent.TYPE_1) {
            tvTitle.setText("正确学生名单：");
            tvTitle.setTextColor(0xff44a555);
            // Shows the count over the total: 18 correct in a class of 30 shows 18/30.
            tvSum.setText(String.format(Locale.CHINA, "%d/%d", entity.rightList.size(), entity.totalStudent));
            bindStudents(recyclerView, entity.rightList);
        } else if(holder.getItemViewType() == LoginEvent.TYPE_2) {
            tvTitle.setText("错误学生名单：");
            tvTitle.setTextColor(0xffe30000);
            tvSum.setText(String.format(Locale.CHINA, "%d/%d", entity.wrongList.size(), entity.totalStudent));
            bindStudents(recyclerView, entity.wrongList);
        } else if(holder.getItemViewType() == LoginEvent.TYPE_3) {
            tvTitle.setText("未提交作业学生：");
            tvTitle.setTextColor(0xffe93636);
            tvSum.setText(String.format(Locale.CHINA, "%d/%d", entity.notAnswerList.size(), entity.totalStudent));
            bindStudents(recyclerView, entity.notAnswerList);
        }
    }

    @Override
    protected void bindItemPayload(BaseViewHolder holder, LoginEvent item, List<Object> payloads) {

    }

    private void bindStudents(RecyclerView recyclerView, List<StudentEntity> students) {
        // The first bind sets the grid, decoration and adapter. A recycled holder keeps them and
        // only swaps the list, so the decoration is never added twice.
        if(recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
            // Gap for five columns: with screenWidth 1080 and dpToPx(280) returning 840, margin is
            // (1080 - 840) / 4 = 60 px.
            int margin = (ScreenUtil.screenWidth - ScreenUtil.dpToPx(280.0F)) / 4;
            int vspace = ScreenUtil.dpToPx(25.0F);
            recyclerView.addItemDecoration(new GridItemDecoration(5, margin, vspace, false));
            recyclerView.setAdapter(new StudentSimpleAdapter(context, students));
        } else {
            StudentSimpleAdapter adapter = (StudentSimpleAdapter) recyclerView.getAdapter();
            adapter.replaceItems(students);
        }
    }

}
