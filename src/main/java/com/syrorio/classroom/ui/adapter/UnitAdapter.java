/*
 * Lists units and highlights the current one. The match key is the unit and unit_name joined with
 * no separator, while the title shown joins them with two spaces. For example, "Unit 1" and "Hi"
 * are matched as "Unit 1Hi" and shown as "Unit 1  Hi".
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;

import com.syrorio.razT.R;

import java.util.ArrayList;

import raz.syrorio.razcommonlib.entity.MaterialBooksSelectorItemEntity;

public class UnitAdapter extends BaseItemAdapter<MaterialBooksSelectorItemEntity.UnitDataBean> {

    private String currentUnit = "";

    public UnitAdapter(Context context, String currentUnit1) {
        super(context, R.layout.item_unit, new ArrayList<>());

        currentUnit = currentUnit1;
    }

    @Override
    protected void bindItem(BaseViewHolder helper, MaterialBooksSelectorItemEntity.UnitDataBean item) {
        // currentUnit must be built the same way, unit followed directly by unit_name, or no row
        // will match.
        if ((item.unit + item.unit_name).equals(currentUnit)) {
            // Colours and the tick are set in both branches so a recycled row drops an earlier
            // highlight.
            helper.setTextColor2(R.id.tv_title, 0xffff7700);
            helper.setTextColor2(R.id.tv_board_name, 0xffff9e4b);
            helper.setVisible(R.id.iv_selected, true);
        } else {
            helper.setTextColor2(R.id.tv_title, 0xff444444);
            helper.setTextColor2(R.id.tv_board_name, 0xffa8a8a8);
            helper.setVisible(R.id.iv_selected, false);
        }

        helper.setText2(R.id.tv_title, item.unit + "  " + item.unit_name);
        helper.setText2(R.id.tv_board_name, item.theme_name);
    }

    public void setCurrentUnit(String currentUnit1) {
        // Does not refresh rows; the caller has to notify the adapter for the highlight to move.
        currentUnit = currentUnit1;
    }
}
