/*
 * Binds medal entries into rows with a name, a level label and an image loaded from the medal's
 * URL, blanking both texts when the name is missing.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.syrorio.razT.R;

import java.util.List;

import raz.syrorio.razcommonlib.entity.MedalEntity;

public final class MedalAdapter2 extends BaseItemAdapter<MedalEntity> {

    public MedalAdapter2(Context context, List<MedalEntity> medals) {
        super(context, R.layout.item_medal_badge, medals);

    }

    @Override
    protected void bindItem(BaseViewHolder holder, MedalEntity item) {
        // A null item or an empty medal name clears the texts of the row, binds only this item's
        // image and returns early.
        if (TextUtils.isEmpty(item != null ? item.getMedalName() : null)) {
            if (holder != null) {
                holder.setText2(R.id.tv_medal_title, "");
                holder.setText2(R.id.tv_medal_level, "");
                holder.loadImage(R.id.iv_medal, item != null ? item.getMedalUrl() : null);
            }
            return;
        }
        if (holder != null)
            holder.setText2(R.id.tv_medal_title, item != null ? item.getMedalName() : null);

        // Level 1 maps to the bronze label and 2 to silver; any other value, such as 0 or 3, falls
        // through to the gold label.
        String levelText = "";
        if (item != null && item.getMedalLevel() == 1) {
            levelText = "铜勋章";
        } else if (item != null && item.getMedalLevel() == 2) {
            levelText = "银勋章";
        } else {
            levelText = "金勋章";
        }
        if (holder != null)
            holder.setText2(R.id.tv_medal_level, levelText);

        if (holder != null)
            holder.loadImage(R.id.iv_medal, item != null ? item.getMedalUrl() : null);
    }
}
