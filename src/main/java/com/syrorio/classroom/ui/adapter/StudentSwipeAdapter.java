/*
 * Multi-type list of RefreshEvent items: an empty-message row, swipeable student rows and a
 * load-more row, each type mapped to its layout in the constructor. Only student rows are bound.
 * Their edit and delete buttons close the swipe menu and forward to the SwipeMenuListener.
 * removeRange drops a run of items and notifies the list of that range.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.syrorio.razT.R;
import com.syrorio.razT.customview.SwipeMenuView;
import com.syrorio.razT.ui.bean.RefreshEvent;

import java.util.List;

import raz.talcloud.razcommonlib.entity.StudentEntity;

public class StudentSwipeAdapter extends BaseMultiTypeAdapter<RefreshEvent> {
    private SwipeMenuListener listener7;

    public interface SwipeMenuListener {
        void onItemDelete(StudentEntity studentEntity);

        void onItemEdit(StudentEntity studentEntity, int Menu);
    }

    public StudentSwipeAdapter(Context mContext, List<RefreshEvent> list) {
        super(mContext, list);
        // Each item type must have a layout registered here before items of that type can be
        // shown.
        registerLayout(RefreshEvent.TYPE_1, R.layout.item_empty_msg);
        registerLayout(RefreshEvent.TYPE_2, R.layout.item_profile_student_swipe);
        registerLayout(RefreshEvent.TYPE_3, R.layout.item_loadmore);
    }

    @Override
    public void bindItemPayload(BaseViewHolder baseViewHolder, RefreshEvent refreshEvent, List<Object> payloads) {
    }

    @Override
    public void bindItem(final BaseViewHolder baseViewHolder, RefreshEvent refreshEvent) {
        if (refreshEvent.getItemType() == RefreshEvent.TYPE_2) {
            // For TYPE_2 events the data must be a StudentEntity, or the cast throws.
            final StudentEntity studentEntity = (StudentEntity) refreshEvent.getData();
            ((SwipeMenuView) baseViewHolder.itemView).setSwipeEnabled(true);
            baseViewHolder.loadImageWithTransforms(R.id.ivAvatar, studentEntity.portrait, R.drawable.icon_boy_default, new CircleCrop());
            baseViewHolder.setText2(R.id.tvName, (CharSequence) studentEntity.name);
            baseViewHolder.setVisible(R.id.ivOnline, studentEntity.is_phone_user);

            baseViewHolder.setOnClickListener2(R.id.tvEdit, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, taps do nothing and the menu stays open.
                    if (StudentSwipeAdapter.this.listener7 != null) {
                        ((SwipeMenuView) baseViewHolder.itemView).closeMenu();
                        // The second argument is the row's current layout position.
                        StudentSwipeAdapter.this.listener7.onItemEdit(studentEntity, baseViewHolder.getLayoutPosition());
                    }
                }
            });
            baseViewHolder.setOnClickListener2(R.id.tvDelete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (StudentSwipeAdapter.this.listener7 != null) {
                        ((SwipeMenuView) baseViewHolder.itemView).closeMenu();
                        StudentSwipeAdapter.this.listener7.onItemDelete(studentEntity);
                    }
                }
            });
        }
    }

    /**
     * Removes count items beginning at start. For example, start 2 and count 3 on six items leaves
     * the old items 0, 1 and 5. The whole range must lie inside the list, or remove throws.
     */
    public void removeRange(int start, int count) {
        // each removal shifts the following items down to the same index
        for (int i = 0; i < count; i++) {
            this.items.remove(start);
        }
        // A range notification lets the list update and animate only the removed rows instead of
        // redrawing everything.
        notifyItemRangeRemoved(start, count);
    }

    public void setListener(SwipeMenuListener swipeMenuListener) {
        this.listener7 = swipeMenuListener;
    }
}
