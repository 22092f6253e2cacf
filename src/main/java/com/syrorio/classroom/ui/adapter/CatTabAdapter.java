/*
 * Renders category tabs, each showing the entity's name. The tab whose cid equals the stored
 * selected cid gets a selected background and one fixed text color, and the others get no
 * background and another color. setSelectedCid only stores the value, so the list must be
 * refreshed before the change shows.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.syrorio.razT.R;

import java.util.ArrayList;

import raz.talcloud.razcommonlib.entity.CatEntityV3;

public class CatTabAdapter extends BaseItemAdapter<CatEntityV3> {
    /**
     * Holds 0 until setSelectedCid is called, so an entity whose cid is 0 is drawn as selected
     * from the start.
     */
    private int selectedCid;

    public CatTabAdapter(Context context) {
        super(context, R.layout.item_studentlist_type, new ArrayList());
    }

    public void setSelectedCid(int cid) {
        this.selectedCid = cid;
    }

    @Override
    public void bindItem(BaseViewHolder baseViewHolder, CatEntityV3 catEntityV3) {
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv);
        if (catEntityV3.cid == this.selectedCid) {
            textView.setTextColor(-1);
            textView.setBackgroundResource(R.drawable.bg_catv3_tab_selected);
        } else {
            textView.setTextColor(-10066330);
            // Clearing the background is needed because a recycled view may still carry the
            // selected drawable from an earlier row.
            textView.setBackground(null);
        }
        textView.setText(catEntityV3.name);
    }
}
