/*
 * Shows classes as checkbox rows and tracks the checked ones in selectedKlasses, which outlives
 * rebinding and is read through getSelectedKlasses. All binding happens in bindItemPosition. It
 * restores the check state from that list, styles and fills the group label from the class's
 * currentGroups, and sets click handlers that update the list and report to an optional
 * KlassSelectListener.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.app.util.ClassGroupFormatter;

import java.util.ArrayList;
import java.util.List;

import raz.syrorio.razcommonlib.entity.KlassEntity;

public class KlassSelectAdapter extends BaseItemAdapter<KlassEntity> {

    /**
     * Uses contains and remove, so KlassEntity equality decides whether a rebound row shows as
     * checked. The getter returns this same live list.
     */
    private List<KlassEntity> selectedKlasses = new ArrayList<>();

    public KlassSelectAdapter(Context context) {
        super(context, R.layout.item_klass_check, new ArrayList<KlassEntity>());
    }

    public List<KlassEntity> getSelectedKlasses() {
        return selectedKlasses;
    }


    private KlassSelectListener klassSelectListener;

    @Override
    protected void bindItem(BaseViewHolder baseViewHolder, KlassEntity item) {

    }

    @Override
    protected void bindItemPosition(BaseViewHolder holder, final KlassEntity item, final int position) {
        CheckBox checkBox = holder.getView(R.id.cb_klass_check);
        TextView tv_group_name = holder.getView(R.id.tv_group_name);
        checkBox.setText(item.class_name);

        // The check state comes from the selection list, not the view, so a recycled checkbox does
        // not keep another row's state.
        checkBox.setChecked(selectedKlasses.contains(item));
        showGroupName(tv_group_name, checkBox.isChecked());
        // When a class has no current groups yet, its first class_group entry is stored on the
        // item as the default, so it stays across rebinds. class_group must then be non-empty.
        if(item.currentGroups == null){
            item.currentGroups = new ArrayList<>();
            item.currentGroups.add(item.class_group.get(0));
        }

        tv_group_name.setText(ClassGroupFormatter.format(item.currentGroups));


        // This is a click listener rather than a change listener, so the setChecked call above
        // does not fire it during binding. The position passed on is the one captured at bind
        // time.
        checkBox.setOnClickListener(v -> {
            boolean isChecked = ((CheckBox) v).isChecked();
            showGroupName(tv_group_name, isChecked);
            if (isChecked) {
                selectedKlasses.add(item);
            } else {
                selectedKlasses.remove(item);
            }
            if (klassSelectListener != null) {
                klassSelectListener.onKlassChecked(position, item, isChecked);
            }
        });

        // The checkbox's current state is passed on, so the listener knows whether this class is
        // selected.
        tv_group_name.setOnClickListener(v -> {
            if (klassSelectListener != null) {
                klassSelectListener.onKlassTextClick(v, position, item, checkBox.isChecked());
            }
        });
    }

    /**
     * The group label of a chosen class is in the main colour with the checked mark.
     */
    private void showGroupName(TextView tv_group_name, boolean selected) {
        tv_group_name.setTextColor(context.getResources().getColor(selected ? R.color.background_main_color : R.color.text_main_2));
        tv_group_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, selected ? R.mipmap.ic_klass_checked : R.mipmap.ic_klass_unchecked, 0);
    }

    public void setKlassSelectListener(KlassSelectListener listener) {
        this.klassSelectListener = listener;
    }

    public interface KlassSelectListener {
        void onKlassChecked(int position, KlassEntity entity, boolean isChecked);

        void onKlassTextClick(View view, int position, KlassEntity entity, boolean isChecked);
    }
}
