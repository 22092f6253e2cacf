/*
 * Lists students with an avatar, a name, and two actions: rename and reset password. Each action
 * calls the registered StudentActionListener, if one is set, with the position captured at bind
 * time and the entity. It then records a tracking event through the EventTracker passed to the
 * constructor.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.ImageLoader2;

import java.util.List;

import raz.talcloud.razcommonlib.entity.StudentEntity;

public class StudentListAdapter extends BaseItemAdapter<StudentEntity> {
    /**
     * Set through setOnItemClickListener. While it is null, taps only record the tracking event.
     */
    private StudentActionListener listener6;
    private EventTracker helper;

    public StudentListAdapter(Context mContext, List<StudentEntity> mList, EventTracker helper) {
        super(mContext, R.layout.item_profile_student, mList);
        this.helper = helper;
    }

    public interface StudentActionListener {
        void onResetPassword(int adapterPosition, StudentEntity studentEntity);

        void onRename(int adapterPosition, StudentEntity studentEntity);
    }

    @Override
    protected void bindItem(final BaseViewHolder baseViewHolder, final StudentEntity studentEntity) {
        ImageView avatarView = (ImageView) baseViewHolder.getView(R.id.item_profile_student_iv);
        TextView nameView = (TextView) baseViewHolder.getView(R.id.tvName);
        TextView editNameView = (TextView) baseViewHolder.getView(R.id.item_profile_student_edit_name_tv);
        final TextView resetPasswordView = (TextView) baseViewHolder.getView(R.id.item_profile_student_reset_password_tv);
        // Captured once per bind; if rows shift without being rebound, the callbacks report the
        // old position.
        final int adapterPosition = baseViewHolder.getAdapterPosition();
        // Falls back to the default avatar resource when the portrait is not available.
        ImageLoader2.loadImage(this.context, studentEntity.portrait, avatarView, R.drawable.icon_boy_default, false);
        nameView.setText(studentEntity.name);
        // A new listener replaces the old one on every bind, so a recycled view reports its
        // current student rather than the earlier one.
        editNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StudentListAdapter.this.listener6 != null) {
                    StudentListAdapter.this.listener6.onRename(adapterPosition, studentEntity);
                }
                // The event is recorded whether or not a listener is set.
                helper.trackEvent(StudentListAdapter.this.context, "\u4fee\u6539\u5b66\u751f\u4fe1\u606f\u9875\u9762--\u70b9\u51fb\u4fee\u6539\u59d3\u540d");
            }
        });
        resetPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StudentListAdapter.this.listener6 != null) {
                    StudentListAdapter.this.listener6.onResetPassword(adapterPosition, studentEntity);
                }
                helper.trackEvent(StudentListAdapter.this.context, "\u4fee\u6539\u5b66\u751f\u4fe1\u606f\u9875\u9762--\u70b9\u51fb\u91cd\u7f6e\u5bc6\u7801");
            }
        });
    }

    /**
     * Registers the listener used by both action buttons, not a whole-row click.
     */
    public void setOnItemClickListener(StudentActionListener studentActionListener) {
        this.listener6 = studentActionListener;
    }
}
