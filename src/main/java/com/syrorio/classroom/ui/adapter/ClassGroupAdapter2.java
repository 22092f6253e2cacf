/*
 * Lists class groups as swipeable rows, each showing the group name with its student count.
 * Tapping the delete action reports the row to the menu listener and tapping the name reports it
 * to the name listener. Either listener may be left unset, and then that tap does nothing.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.SwipeMenuView;

import java.util.ArrayList;

import raz.syrorio.razcommonlib.entity.ClassGroupEntity;

public class ClassGroupAdapter2 extends BaseItemAdapter<ClassGroupEntity> {

    private OnGroupMenuClickListener menuClickListener;
    private OnGroupNameClickListener nameClickListener;

    public ClassGroupAdapter2(Context context) {
        super(context, R.layout.item_group, new ArrayList<ClassGroupEntity>());
    }

    @Override
    protected void bindItem(BaseViewHolder holder, ClassGroupEntity groupEntity) {
        // The cast requires the root view of item_group to be a SwipeMenuView.
        SwipeMenuView menuView = (SwipeMenuView) holder.itemView;
        menuView.setSwipeEnabled(true);
        // For a group with three students this yields the group name followed by "（3人）".
        holder.setText2(R.id.group_number_tv, TextUtils.concat(groupEntity.group_name, "（", String.valueOf(groupEntity.student.size()), "人）"));
        // getLayoutPosition is read when the tap happens, so the reported position follows later
        // inserts or removals rather than the position at bind time.
        holder.setOnClickListener2(R.id.delete_tv, view -> {
            if (menuClickListener != null) {
                menuClickListener.onGroupMenuClick(holder.getLayoutPosition());
            }
        });
        holder.setOnClickListener2(R.id.group_number_tv, view -> {
            if (nameClickListener != null) {
                nameClickListener.onGroupNameClick(holder.getLayoutPosition());
            }
        });
    }


    public interface OnGroupMenuClickListener {
        void onGroupMenuClick(int position);
    }

    public interface OnGroupNameClickListener {
        void onGroupNameClick(int position);
    }

    public void setOnMenuClickListener(OnGroupMenuClickListener listener) {
        this.menuClickListener = listener;
    }

    /**
     * Sets the listener for taps on the group name text.
     */
    public void setOnItemClickListener(OnGroupNameClickListener listener) {
        this.nameClickListener = listener;
    }

}
