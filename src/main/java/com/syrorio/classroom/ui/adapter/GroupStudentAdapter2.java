/*
 * Lists a group's students as swipeable rows with a circular avatar, a phone-user marker and the
 * name; tapping the row's delete action reports its current position to the listener.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.syrorio.razT.R;
import com.syrorio.razT.customview.SwipeMenuView;

import java.util.ArrayList;

import raz.syrorio.razcommonlib.entity.GroupStudentEntity;

public class GroupStudentAdapter2 extends BaseItemAdapter<GroupStudentEntity> {

    private OnStudentClickListener studentClickListener;

    public GroupStudentAdapter2(Context context) {
        super(context, R.layout.item_group_student, new ArrayList<GroupStudentEntity>());
    }

    @Override
    protected void bindItem(BaseViewHolder holder, GroupStudentEntity studentEntity) {

        // The cast requires the root view of item_group_student to be a SwipeMenuView.
        SwipeMenuView menuView = (SwipeMenuView) holder.itemView;
        menuView.setSwipeEnabled(true);

        // CircleCrop is a Glide transform that crops the avatar to a circle.
        holder.loadImageWithTransforms(R.id.tea_avatar_img, studentEntity.portrait, R.mipmap.default_avatar, new CircleCrop());
        holder.setVisible(R.id.group_phone_user_iv, studentEntity.is_phone_user);
        holder.setText2(R.id.tea_name_tv, studentEntity.name);
        // Only the delete action is wired; with no listener set the tap is ignored.
        holder.setOnClickListener2(R.id.delete_tv, view -> {
            if (studentClickListener != null) {
                studentClickListener.onStudentClick(holder.getLayoutPosition());
            }
        });
    }


    public interface OnStudentClickListener {
        void onStudentClick(int position);
    }

    public void setOnItemClickListener(OnStudentClickListener listener) {
        this.studentClickListener = listener;
    }

}
