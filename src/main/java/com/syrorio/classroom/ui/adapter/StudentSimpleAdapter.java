/*
 * Shows each student's name, a rounded avatar with a default fallback, and an online indicator
 * that is visible only when is_phone_user is true.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;

import com.syrorio.razT.R;

import java.util.List;

import raz.talcloud.razcommonlib.entity.StudentEntity;

public class StudentSimpleAdapter extends BaseItemAdapter<StudentEntity> {
    public StudentSimpleAdapter(Context context, List<StudentEntity> list) {
        super(context, R.layout.item_student_simple, list);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, StudentEntity entity) {
        holder.setText2(R.id.tvName, (CharSequence) entity.name);
        holder.loadRoundImage(R.id.ivAvatar, entity.portrait, R.drawable.icon_boy_default);
        holder.setVisible(R.id.ivOnline, entity.is_phone_user);
    }
}
