/*
 * Single-choice textbook list whose selection lives in each item's is_selected flag. A checkbox
 * click clears every flag, sets the clicked item's flag from the checkbox state, and reports the
 * position. getSelectedId and getSelectedName read the flags back. Clicking the same row twice in
 * a row re-selects it instead of clearing it.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.syrorio.razT.R;

import java.util.ArrayList;
import java.util.List;

import raz.syrorio.razcommonlib.entity.MaterialEntity;

public class TextbookAdapter extends BaseItemAdapter<MaterialEntity.TextbooksBean> {

    private int selectedPosition;
    TextbookSelectListener listener;
    /**
     * Adapter position of the previous click; it starts at -1, so the first click on any row takes
     * the first branch.
     */
    private int lastClickedPosition = -1;
    String selectedName = "";

    public TextbookAdapter(Context context) {
        super(context, R.layout.textbook_item_layout, new ArrayList<>());
    }

    /**
     * Resets the position and name, then scans every item, and the last flagged item wins. With no
     * item flagged it returns "" and leaves selectedPosition at 0.
     */
    public String getSelectedId() {
        selectedPosition = 0;
        String selectedId = "";
        selectedName = "";
        List<MaterialEntity.TextbooksBean> items = this.getItems();
        for (int index = 0; index < items.size(); index++) {
            if (items.get(index).is_selected == 1) {
                selectedId = items.get(index).textbook_id;
                this.selectedName = items.get(index).name;
                selectedPosition = index;
            }
        }
        return selectedId;
    }

    /**
     * The name is cached: the scan runs only while selectedName is empty, so later flag changes
     * show up only after getSelectedId resets it.
     */
    public String getSelectedName() {
        if (TextUtils.isEmpty(selectedName)) {
            List<MaterialEntity.TextbooksBean> items = this.getItems();
            for (int index = 0; index < items.size(); index++) {
                if (items.get(index).is_selected == 1) {
                    this.selectedName = items.get(index).name;
                    selectedPosition = index;
                }
            }
        }
        return selectedName;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only resets the flags; checkboxes change on the next bind.
     */
    public void clearSelection() {
        for (int index = 0; index < getItems().size(); index++) {
            getItems().get(index).is_selected = 0;
        }
    }

    @Override
    protected void bindItem(BaseViewHolder holder, MaterialEntity.TextbooksBean textbooksBean) {
        CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
        checkBox.setChecked(textbooksBean.is_selected == 1);
        checkBox.setText(textbooksBean.name);
        checkBox.setOnClickListener(v -> {
            // A click on a different row than last time takes this path, and it changes flags only
            // when a listener is set.
            if (lastClickedPosition != holder.getAdapterPosition()) {
                lastClickedPosition = holder.getAdapterPosition();
                if (listener != null) {
                    clearSelection();
                    checkBox.setChecked(checkBox.isChecked());
                    // CheckBox has already toggled itself before onClick runs, so isChecked()
                    // gives the state after this click.
                    if (checkBox.isChecked()) {
                        textbooksBean.is_selected = 1;
                    } else {
                        textbooksBean.is_selected = 0;
                    }
                    listener.onTextbookSelected(holder.getAdapterPosition());
                }
            } else {
                // A repeat click on the same row forces it checked. listener is called here
                // without a null check, so it must be set before such a click.
                checkBox.setChecked(true);
                textbooksBean.is_selected = 1;
                listener.onTextbookSelected(holder.getAdapterPosition());
            }
        });
    }

    public void setOnItemClickListener(TextbookSelectListener listener) {
        this.listener = listener;
    }

    public interface TextbookSelectListener {
        void onTextbookSelected(int position);
    }
}
