/*
 * Lists difficulty levels and highlights the one whose name equals the current name. The match
 * colours both labels orange and shows the tick icon. Any other row gets the grey colours and no
 * tick.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;

import com.syrorio.razT.R;

import java.util.ArrayList;

import raz.syrorio.razcommonlib.entity.MaterialBooksSelectorItemEntity;

public class DifficultyAdapter extends BaseItemAdapter<MaterialBooksSelectorItemEntity.DifficultDataBean> {

    /**
     * Compared against item.name; the empty default matches only an item whose name is also empty.
     */
    private String currentName = "";

    public DifficultyAdapter(Context context, String currentName1) {
        super(context, R.layout.item_difficulty, new ArrayList<>());
        currentName = currentName1;
    }

    @Override
    protected void bindItem(BaseViewHolder helper, MaterialBooksSelectorItemEntity.DifficultDataBean item) {

        helper.setText2(R.id.tv_level_number, item.level_name);
        // For example, a name of "A" is shown as "(A级别)".
        helper.setText2(R.id.tv_level_type, "(" + item.name + "级别)");

        // Colours and the tick are set in both branches so a recycled row never keeps an earlier
        // row's highlight.
        if (item.name.equals(currentName)) {
            helper.setTextColor2(R.id.tv_level_number, 0xffff7700);
            helper.setTextColor2(R.id.tv_level_type, 0xffff7700);
            helper.setVisible(R.id.iv_selected, true);
        } else {
            helper.setTextColor2(R.id.tv_level_number, 0xff444444);
            helper.setTextColor2(R.id.tv_level_type, 0xff888888);
            helper.setVisible(R.id.iv_selected, false);
        }

    }

    public void setCurrentName(String currentName1) {
        // Does not refresh rows; the caller has to notify the adapter for the new highlight to
        // show.
        currentName = currentName1;
    }
}
