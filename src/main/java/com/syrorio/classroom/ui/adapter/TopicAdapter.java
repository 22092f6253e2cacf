/*
 * Shows each topic as a title above a grid of its options, filled by a new TopicItemAdapter on
 * every bind.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.syrorio.razT.R;

import java.util.ArrayList;

import raz.syrorio.razcommonlib.entity.MaterialBooksSelectorItemEntity;

public class TopicAdapter extends BaseItemAdapter<MaterialBooksSelectorItemEntity.TopicDataBean> {

    public TopicAdapter(Context context) {
        super(context, R.layout.item_topic, new ArrayList<>());
    }

    @Override
    protected void bindItem(BaseViewHolder baseViewHolder, MaterialBooksSelectorItemEntity.TopicDataBean item) {
        baseViewHolder.setText2(R.id.tv_practice_type,item.title);
        RecyclerView gridView = (RecyclerView) baseViewHolder.getView(R.id.grid_view);
        // A fresh inner adapter replaces the old one on each bind. The empty selection listener
        // still matters: TopicItemAdapter writes a checkbox click back to is_selected only when a
        // listener is set.
        TopicItemAdapter adapter = new TopicItemAdapter(context);
        gridView.setAdapter(adapter);
        adapter.replaceItems(item.data);
        adapter.setOnSelectionChangedListener((position) -> {

        });
    }
}
