/*
 * Binds each AreaEntity into the item_area row layout by writing its district into the tv_city
 * text view, while the base adapter holds the list and supplies the view holders.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrorio.razT.R;

import java.util.List;

import raz.talcloud.razcommonlib.entity.AreaEntity;

public class AreaAdapter extends BaseItemAdapter<AreaEntity> {
    public AreaAdapter(Context context, List<AreaEntity> datas) {
        super(context, R.layout.item_area, datas);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, AreaEntity areaEntity) {
        TextView tvArea = holder.getView(R.id.tv_city);
        ImageView ivChecked = holder.getView(R.id.iv_checked);
        tvArea.setText(areaEntity.district);
    }
}
