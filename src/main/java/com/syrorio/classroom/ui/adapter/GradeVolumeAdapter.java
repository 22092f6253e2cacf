/*
 * Backs a list of checkbox rows, one per grade volume, and reports which volumes are ticked. A tap
 * writes is_selected (1 or 0) into the bean, clears the cached count and passes the row position
 * to the listener. The getters scan the items for is_selected == 1 and share their cached results
 * in selectedCount and selectedNames.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.syrorio.razT.R;

import java.util.ArrayList;
import java.util.List;

import raz.syrorio.razcommonlib.entity.MaterialEntity;

public class GradeVolumeAdapter extends BaseItemAdapter<MaterialEntity.GradeVolumeBean> {
    OnItemCheckedListener listener;
    /**
     * -1 means not yet computed; each getter that scans leaves the number it found here.
     */
    private int selectedCount = -1;
    /**
     * Comma-joined names from the last scan; while empty, getSelectedNames scans again.
     */
    public String selectedNames = "";

    public interface OnItemCheckedListener {
        void onItemChanged(int position);
    }

    public GradeVolumeAdapter(Context context) {
        super(context, R.layout.item_grade_volume, new ArrayList<>());
    }

    /**
     * One pass builds the id list and also refreshes the cached names and count. Example: ids 4,
     * 7, 9 with is_selected 1, 0, 1 give "4,9" and a count of 2.
     */
    public String getSelectedIds() {
        this.selectedCount = 0;
        this.selectedNames = "";
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        List items = getItems();
        for (int i = 0; i < items.size(); i++) {
            MaterialEntity.GradeVolumeBean volume = (MaterialEntity.GradeVolumeBean) items.get(i);
            if (volume.is_selected == 1) {
                // The running count tells the first match apart, so commas go only between
                // entries.
                if (this.selectedCount > 0) {
                    ids.append(",");
                    names.append(",");
                }
                ids.append(volume.id);
                names.append(volume.name);
                this.selectedCount++;
            }
        }
        this.selectedNames = names.toString();
        return ids.toString();
    }

    public String getSelectedNames() {
        // With nothing ticked the cache stays empty, so each call scans again.
        if (TextUtils.isEmpty(this.selectedNames)) {
            this.selectedCount = 0;
            StringBuilder names = new StringBuilder();
            List items = getItems();
            for (int i = 0; i < items.size(); i++) {
                MaterialEntity.GradeVolumeBean volume = (MaterialEntity.GradeVolumeBean) items.get(i);
                if (volume.is_selected == 1) {
                    if (this.selectedCount > 0) {
                        names.append(",");
                    }
                    names.append(volume.name);
                    this.selectedCount++;
                }
            }
            this.selectedNames = names.toString();
        }
        return this.selectedNames;
    }

    public int getSelectedCount() {
        // counts only while no count is cached; clicks reset the cached count
        if (this.selectedCount < 0) {
            this.selectedCount = 0;
            List items = getItems();
            for (int i = 0; i < items.size(); i++) {
                if (((MaterialEntity.GradeVolumeBean) items.get(i)).is_selected == 1) {
                    this.selectedCount++;
                }
            }
        }
        return this.selectedCount;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, MaterialEntity.GradeVolumeBean volume) {
        CheckBox checkBox = holder.getView(R.id.checkbox);
        checkBox.setChecked(volume.is_selected == 1);
        checkBox.setText(volume.name);
        checkBox.setOnClickListener(view -> {
            // Without a listener a tap only flips the checkbox and leaves the bean unchanged.
            if (this.listener != null) {
                checkBox.setChecked(checkBox.isChecked());
                if (checkBox.isChecked()) {
                    volume.is_selected = 1;
                } else {
                    volume.is_selected = 0;
                }
                this.selectedCount = -1;
                // getAdapterPosition is read at tap time, so the listener gets the row's current
                // position rather than the one it was bound at.
                this.listener.onItemChanged(holder.getAdapterPosition());
            }
        });
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }
}
