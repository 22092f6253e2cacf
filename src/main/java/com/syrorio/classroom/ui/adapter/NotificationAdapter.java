/*
 * Shows each notification's creation time and content, with a red dot on rows whose status is the
 * string "0".
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;

import com.syrorio.razT.R;

import java.util.ArrayList;

import raz.talcloud.razcommonlib.entity.NotificationEntity;

public class NotificationAdapter extends BaseItemAdapter<NotificationEntity> {

    public NotificationAdapter(Context context) {
        super(context, R.layout.notification_item_layout, new ArrayList<NotificationEntity>());
    }

    @Override
    protected void bindItem(BaseViewHolder holder, NotificationEntity entity) {
        holder.setText2(R.id.mTime, entity.create_time);
        holder.setText2(R.id.mContent, entity.content);
        // Comparing from the constant side means a null status hides the dot instead of throwing.
        holder.setVisible(R.id.mRedPointView, "0".equals(entity.status));
    }
}
