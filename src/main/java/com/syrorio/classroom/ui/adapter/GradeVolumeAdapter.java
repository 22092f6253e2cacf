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
     * -1 means not counted yet; getSelectedCount rescans only while this is negative
     */
    private int selectedCount = -1;
    public String selectedNames = "";

    public interface OnItemCheckedListener {
        void onItemChanged(int position);
    }

    public GradeVolumeAdapter(Context context) {
        super(context, 2131493151, new ArrayList<>());
    }

    /**
     * rebuilds the id list and the cached names in one pass, e.g. selected ids 3 and 7 give "3,7"
     * and no selection gives ""
     */
    public String getSelectedIds() {
        this.selectedCount = 0;
        this.selectedNames = "";
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        List items = getItems();
        for (int i = 0; i < items.size(); i++) {
            MaterialEntity.GradeVolumeBean gradeVolumeBean = (MaterialEntity.GradeVolumeBean) items.get(i);
            if (gradeVolumeBean.is_selected == 1) {
                // a comma goes before every entry but the first, so there is never a leading or
                // trailing separator
                if (this.selectedCount > 0) {
                    sb.append(",");
                    sb2.append(",");
                }
                sb.append(gradeVolumeBean.id);
                sb2.append(gradeVolumeBean.name);
                this.selectedCount++;
            }
        }
        this.selectedNames = sb2.toString();
        return sb.toString();
    }

    public String getSelectedNames() {
        // a non-empty cached value is returned as is, so call getSelectedIds first to pick up
        // later clicks
        if (TextUtils.isEmpty(this.selectedNames)) {
            this.selectedCount = 0;
            StringBuilder sb = new StringBuilder();
            List items = getItems();
            for (int i = 0; i < items.size(); i++) {
                MaterialEntity.GradeVolumeBean gradeVolumeBean = (MaterialEntity.GradeVolumeBean) items.get(i);
                if (gradeVolumeBean.is_selected == 1) {
                    if (this.selectedCount > 0) {
                        sb.append(",");
                    }
                    sb.append(gradeVolumeBean.name);
                    this.selectedCount++;
                }
            }
            this.selectedNames = sb.toString();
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
    protected void bindItem(BaseViewHolder baseViewHolder, MaterialEntity.GradeVolumeBean gradeVolumeBean) {
        CheckBox checkBox = (CheckBox) baseViewHolder.getView(R.id.checkbox);
        checkBox.setChecked(gradeVolumeBean.is_selected == 1);
        checkBox.setText(gradeVolumeBean.name);
        // the checkbox's own state is copied into is_selected only while a listener is set
        checkBox.setOnClickListener(view -> {
            if (this.listener != null) {
                checkBox.setChecked(checkBox.isChecked());
                if (checkBox.isChecked()) {
                    gradeVolumeBean.is_selected = 1;
                } else {
                    gradeVolumeBean.is_selected = 0;
                }
                this.selectedCount = -1;
                // reports the holder's current adapter position, not the position the item was
                // bound at
                this.listener.onItemChanged(baseViewHolder.getAdapterPosition());
            }
        });
    }

    public void setOnItemCheckedListener(OnItemCheckedListener onItemCheckedListener) {
        this.listener = onItemCheckedListener;
    }
}
