/*
 * Lists point records with a title, a time, a score, and a plus or minus sign colored by the
 * record's direction.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;

import com.syrorio.razT.R;
import com.syrorio.app.util.DateFormatUtil;

import java.util.ArrayList;

import raz.talcloud.razcommonlib.entity.SnowBeanDetailEntity;

public class SnowDetailAdapter extends BaseItemAdapter<SnowBeanDetailEntity> {
    public SnowDetailAdapter(Context context) {
        super(context, R.layout.item_snow_detail, new ArrayList<SnowBeanDetailEntity>());
    }

    @Override
    protected void bindItem(BaseViewHolder holder, SnowBeanDetailEntity detailEntity) {
        holder.setText2(R.id.item_title, detailEntity.name);
        // Reparses the create time from seconds precision to minutes, dropping the seconds.
        String time = DateFormatUtil.reformatDateTime(detailEntity.create_time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        holder.setText2(R.id.item_time, time);
        holder.setText2(R.id.item_score, detailEntity.score);
        // Only a balance of "1" counts as a gain; any other value, null included, shows a minus
        // and the second color.
        if ("1".equals(detailEntity.balance)) {
            holder.setText2(R.id.item_sign, "+");
            holder.setTextColor2(R.id.item_score, 0xffff7400);
            holder.setTextColor2(R.id.item_sign, 0xffff7400);
        } else {
            holder.setText2(R.id.item_sign, "-");
            holder.setTextColor2(R.id.item_score, 0xffa6a6a6);
            holder.setTextColor2(R.id.item_sign, 0xffa6a6a6);
        }
    }
}
