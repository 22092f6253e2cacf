/*
 * Lists classes as checkboxes and keeps a separate list of the checked ones. Every row's check
 * state is worked out by whether its entity is in that list. Callers change the checks through the
 * add, remove, check-all and clear methods, each of which redraws the list.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.syrorio.razT.R;

import java.util.ArrayList;
import java.util.List;

import raz.syrorio.razcommonlib.entity.ManagerClassEntity;

public class ClassSelectAdapter extends BaseItemAdapter<ManagerClassEntity> {

    /**
     * Matched with List.contains, so entity equality decides what counts as checked.
     */
    private List<ManagerClassEntity> checkedEntities = new ArrayList<>();

    public ClassSelectAdapter(Context context1, List<ManagerClassEntity> items1) {
        super(context1, R.layout.item_choice_box, items1);
    }

    @Override
    public void replaceItems(List<ManagerClassEntity> data) {
        super.replaceItems(data);
        checkedEntities.clear();
        // New data starts fully checked: every replaced item is also put in the checked list.
        checkedEntities.addAll(data);
    }

    public List<ManagerClassEntity> getCheckedEntities() {
        // Returns the live list, so changes made by the caller change what the rows show.
        return checkedEntities;
    }

    public void checkAll() {
        checkedEntities.clear();
        checkedEntities.addAll(items);
        notifyDataSetChanged();
    }

    public void clearChecked() {
        checkedEntities.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(BaseViewHolder helper, ManagerClassEntity item) {

        CheckBox checkBox = (CheckBox) helper.getView(R.id.checkbox);
        checkBox.setText(item.class_name);

        if (checkedEntities.contains(item)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

    }

    public void removeChecked(ManagerClassEntity item) {
        checkedEntities.remove(item);
        notifyDataSetChanged();
    }
    public void addChecked(ManagerClassEntity item) {
        // No duplicate check: adding an item twice stores it twice, and one removeChecked call
        // then removes only one copy, leaving the row checked.
        checkedEntities.add(item);
        notifyDataSetChanged();
    }
}
