/*
 * Multi-select subject list that keeps its selection as a list of string ids. Toggling, reading
 * and clearing the selection change only that list, so the caller must refresh rows to redraw the
 * highlights.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.syrorio.razT.R;

import java.util.ArrayList;
import java.util.List;

import raz.talcloud.razcommonlib.entity.SubjectEntity;

/**
 * 科目选择的适配器
 */
public class SubjectSelectAdapter extends BaseItemAdapter<SubjectEntity> {

    private List<String> selectedIds = new ArrayList<>();

    public SubjectSelectAdapter(Context context) {
        super(context, R.layout.item_subject, new ArrayList<SubjectEntity>());
    }

    /**
     * Adds the position's string form if it is absent and removes it if it is present, so two
     * calls with the same position cancel out.
     */
    public void toggleSelection(int position) {
        String id = String.valueOf(position);
        if (selectedIds.contains(id))
            selectedIds.remove(id);
        else selectedIds.add(id);
    }

    /**
     * Returns the live list, so changes made by the caller also change what bindItem highlights.
     */
    public List<String> getSelectedIds() {
        return selectedIds;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, SubjectEntity entity) {
        TextView textView = (TextView) holder.getView(R.id.text);
        // A row is highlighted when the string form of its entity.id is in the list; for id 2 that
        // string is "2".
        if (selectedIds.contains(String.valueOf(entity.id))) {
            textView.setTextColor(0xffff7400);
            textView.setBackgroundResource(R.drawable.shape_id_setting_blue_frame_bg);
        } else {
            textView.setTextColor(0xff333333);
            textView.setBackground(null);
        }
        textView.setText(entity.name);
    }

    public void clearSelection() {
        selectedIds.clear();
    }
}
