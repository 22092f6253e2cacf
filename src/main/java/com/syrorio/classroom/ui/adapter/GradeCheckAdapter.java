/*
 * Lists grade levels as checkboxes. The checked state comes from a list the caller supplies, and
 * each tap is reported with the new state and the row position.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.syrorio.razT.R;

import java.util.ArrayList;
import java.util.List;

public class GradeCheckAdapter extends BaseItemAdapter<String> {
    private List<String> selected = new ArrayList<>();

    private CheckListener listener;

    public GradeCheckAdapter(Context context) {
        super(context, R.layout.item_grade_check, new ArrayList<>());
    }

    public void setSelected(List<String> selected) {
        // The caller's list is kept by reference, so its later changes show on the next bind.
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(final BaseViewHolder holder, String grade) {
        CheckBox checkBox = holder.getView(R.id.cb_item);
        checkBox.setChecked(selected.contains(grade));
        checkBox.setOnClickListener(v -> {
            checkBox.setChecked(checkBox.isChecked());
            // A listener must be registered before any tap, since it is called without a null
            // check; the adapter does not update selected itself.
            listener.onCheckChanged(checkBox.isChecked(), holder.getAdapterPosition());
        });
        // Each box is labelled with the Chinese word for level followed by the grade string.
        checkBox.setText("级别" + grade);
    }

    public void setOnItemClickListener(CheckListener listener) {
        this.listener = listener;
    }

    public interface CheckListener {
        void onCheckChanged(boolean isChecked, int position);
    }
}
