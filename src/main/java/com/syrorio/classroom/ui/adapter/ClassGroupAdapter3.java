/*
 * Shows class groups as checkboxes and keeps the chosen set in the current KlassEntity's
 * currentGroups list. The first item acts as an exclusive choice: selecting it clears every other
 * group, while selecting any other item drops the first one. The click logic refuses to leave the
 * selection empty, and an empty or null selection is reset to the first item during binding.
 * setKlass has to be called before the list binds, since bindItem reads klass directly. Each click
 * rebinds the whole list so every checkbox matches the updated list.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.syrorio.razT.R;
import com.syrorio.app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import raz.syrorio.razcommonlib.entity.ClassGroupEntity;
import raz.syrorio.razcommonlib.entity.KlassEntity;

public class ClassGroupAdapter3 extends BaseItemAdapter<ClassGroupEntity> {

    private KlassEntity klass;

    public ClassGroupAdapter3(Context context) {
        super(context, R.layout.item_check, new ArrayList<ClassGroupEntity>());
    }

    @Override
    protected void bindItem(BaseViewHolder holder, ClassGroupEntity data) {

        int position = holder.getAdapterPosition();
        CheckBox checkBox = (CheckBox) holder.getView(R.id.chk_text);
        View line = (View) holder.getView(R.id.view_line);

        checkBox.setText(data.group_name);

        // Only the first row shows the separator line.
        if (position == 0)
            line.setVisibility(View.VISIBLE);
        else
            line.setVisibility(View.GONE);

        List<ClassGroupEntity> currentGroups = klass.currentGroups;

        // Default selection: the first item is seeded as soon as any row binds while nothing is
        // selected.
        if (currentGroups == null || currentGroups.size() == 0) {
            klass.currentGroups = new ArrayList<>();
            klass.currentGroups.add(items.get(0));
        }

        checkBox.setChecked(klass.currentGroups.contains(data));

        checkBox.setOnClickListener(v -> {

            // position is captured at bind time; tapping the first row when it is already the sole
            // choice re-checks it, undoing the toggle the tap made.
            if (position == 0) {
                if (klass.currentGroups.size() == 1 && klass.currentGroups.get(0).equals(data))
                    checkBox.setChecked(true);
                else {
                    klass.currentGroups.clear();
                    klass.currentGroups.add(data);
                }
            } else {
                // Choosing any other group removes the first item first, so the first item never
                // stays selected alongside others.
                klass.currentGroups.remove(items.get(0));
                if (checkBox.isChecked())
                    klass.currentGroups.add(data);
                else {
                    // Unchecking is refused when it would leave the list empty; the box is
                    // re-checked and a toast asks for at least one group.
                    if (klass.currentGroups.size() > 1)
                        klass.currentGroups.remove(data);
                    else {
                        checkBox.setChecked(true);
                        ToastUtils.showLongToast("请至少选择一个分组");
                    }
                }
            }

            // Rebinds every row so the first item's checkbox updates when another row's click
            // changes the selection.
            notifyDataSetChanged();
        });
    }

    public void setKlass(KlassEntity klass){
        this.klass = klass;
    }
}
