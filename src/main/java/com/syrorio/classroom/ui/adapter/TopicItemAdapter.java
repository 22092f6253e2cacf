/*
 * Shows topic options as checkboxes whose checked state mirrors each item's is_selected flag,
 * where 1 means selected. Clicks write the new state back to the item and report the row position.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.syrorio.razT.R;

import java.util.ArrayList;

import raz.syrorio.razcommonlib.entity.MaterialBooksSelectorItemEntity;

public class TopicItemAdapter extends BaseItemAdapter<MaterialBooksSelectorItemEntity.TopicDataBean.DataBean> {
    public TopicItemAdapter(Context context) {
        super(context, R.layout.item_topic_grid_view, new ArrayList<>());
    }

    @Override
    protected void bindItem(BaseViewHolder baseViewHolder, MaterialBooksSelectorItemEntity.TopicDataBean.DataBean item) {
        CheckBox checkBox = (CheckBox) baseViewHolder.getView(R.id.check_box);
        // Any value other than 1 shows as unchecked.
        checkBox.setChecked(item.is_selected == 1);
        checkBox.setText(item.name);
        // The checkbox has already toggled itself when the click listener runs, so isChecked holds
        // the new state and is copied into is_selected. The write-back and the callback happen
        // only when a selection listener is set.
        checkBox.setOnClickListener(v -> {
            if (selectionChangedListener != null) {
                checkBox.setChecked(checkBox.isChecked());
                if (checkBox.isChecked()) {
                    item.is_selected = 1;
                } else {
                    item.is_selected = 0;
                }
                // The adapter position is read at click time, not at bind time.
                selectionChangedListener.onSelectionChanged(baseViewHolder.getAdapterPosition());
            }
        });
    }

    OnSelectionChangedListener selectionChangedListener;

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.selectionChangedListener = listener;
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int position);
    }
}
