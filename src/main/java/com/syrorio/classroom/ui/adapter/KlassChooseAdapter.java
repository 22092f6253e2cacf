/*
 * Binds each class row with a checkbox titled by the class name and a text of its chosen group
 * names, and tracks checked rows by adapter position. Checking or unchecking updates
 * selectedPositions and the group text's color and icon; tapping the group text hands the position
 * and entity to the listener. Selection is cleared whenever the list is replaced.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.app.util.ClassGroupFormatter;

import java.util.ArrayList;
import java.util.List;

import raz.syrorio.razcommonlib.entity.KlassEntity;

/**
 * Classes to publish to. Each row's box selects the class (selectedPositions, in the order they
 * were checked); tapping the row's groups asks the listener to choose the class's groups.
 */
public class KlassChooseAdapter extends BaseItemAdapter<KlassEntity> {

    private final List<Integer> selectedPositions = new ArrayList<>();
    private OnKlassClickListener klassClickListener;

    public KlassChooseAdapter(Context context) {
        super(context, R.layout.item_klass_check, new ArrayList<KlassEntity>());
    }

    /**
     * Returns the live list, not a copy, so a caller's changes change the adapter's selection.
     */
    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    public void setOnItemClickListener(OnKlassClickListener listener) {
        this.klassClickListener = listener;
    }

    /**
     * A new list clears the selection, whose positions belonged to the old one.
     */
    @Override
    public void replaceItems(List<KlassEntity> dataList) {
        selectedPositions.clear();
        super.replaceItems(dataList);
    }

    @Override
    protected void bindItem(BaseViewHolder baseViewHolder, KlassEntity item) {

    }

    /**
     * Listeners are set again on every bind and capture this bind's position and item.
     */
    @Override
    protected void bindItemPosition(BaseViewHolder holder, final KlassEntity item, final int position) {
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_klass_check);
        TextView tvGroupName = (TextView) holder.getView(R.id.tv_group_name);
        checkBox.setText(item.class_name);
        // A class starts with its first group chosen. class_group must then hold at least one.
        if (item.currentGroups == null) {
            item.currentGroups = new ArrayList<>();
            item.currentGroups.add(item.class_group.get(0));
        }
        tvGroupName.setText(ClassGroupFormatter.format(item.currentGroups));
        // The check state comes from selectedPositions on every bind, not from the view.
        boolean selected = selectedPositions.contains(position);
        checkBox.setChecked(selected);
        showSelected(tvGroupName, selected);

        checkBox.setOnClickListener(v -> {
            boolean checked = ((CheckBox) v).isChecked();
            if (checked) {
                selectedPositions.add(position);
            } else {
                // Integer.valueOf makes this remove(Object), deleting the value; remove(int) would
                // delete by index, so unchecking row 3 when the list is [3] would throw instead.
                selectedPositions.remove(Integer.valueOf(position));
            }
            showSelected(tvGroupName, checked);
        });
        tvGroupName.setOnClickListener(v -> {
            // Without a listener, tapping the group text does nothing.
            if (klassClickListener != null) {
                klassClickListener.onKlassClick(position, item);
            }
        });
    }

    private void showSelected(TextView tvGroupName, boolean selected) {
        if (selected) {
            tvGroupName.setTextColor(context.getResources().getColor(R.color.background_main_color));
            tvGroupName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131623939, 0);
        } else {
            tvGroupName.setTextColor(context.getResources().getColor(R.color.text_main_2));
            tvGroupName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131623940, 0);
        }
    }

    public interface OnKlassClickListener {
        void onKlassClick(int position, KlassEntity item);
    }
}
