/*
 * Lists quiz questions. Each row shows a 1-based number, the question's import_title, and a nested
 * list of that question's options taken from entity.tdata. The nested RecyclerView is configured
 * once per row view and only has its data swapped when the row is rebound.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.SpacingItemDecoration2;
import com.syrorio.app.util.ScreenUtil;

import java.util.List;

import raz.talcloud.razcommonlib.entity.QuizEntity;

public class QuizGroupAdapter extends BaseItemAdapter<QuizEntity> {
    public QuizGroupAdapter(Context context, List<QuizEntity> list) {
        super(context, R.layout.item_quiz_group, list);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, QuizEntity entity) {
        TextView viewNumber = (TextView) holder.getView(R.id.tvQuestionNumber);
        TextView viewTitle = (TextView) holder.getView(R.id.tvQuizTitle);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler);
        // The adapter position is 0-based, so the row at position 0 shows "1".
        viewNumber.setText(String.valueOf(holder.getAdapterPosition() + 1));
        viewTitle.setText(entity.import_title);

        // A recycled row already has its layout manager, spacing decoration and OptionAdapter.
        // Calling addItemDecoration again would stack a second spacing, so on rebinding only the
        // options are replaced through replaceItems.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new SpacingItemDecoration2(ScreenUtil.dp2px(16.0F)));
            recyclerView.setAdapter(new OptionAdapter(context, entity.tdata));
        } else {
            ((OptionAdapter) recyclerView.getAdapter()).replaceItems(entity.tdata);
        }
    }
}
