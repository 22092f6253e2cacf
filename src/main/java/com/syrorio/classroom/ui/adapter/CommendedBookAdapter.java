/*
 * Binds recommended-book entries into swipeable rows showing submission status, title,
 * recommendation date range, a horizontal strip of book covers, a send-notice button and a delete
 * action. The nested cover list reuses its adapter when one is already set, so the spacing
 * decoration is added only on the first bind of a view. Taps on a cover or on the row body open a
 * Chinese or English book detail screen, chosen by the teacher's subject_id. The delete action
 * closes the swipe menu and hands the item and its adapter position to the listener set through
 * setOnSubmitClickListener.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.SwipeMenuView;
import com.syrorio.razT.customview.recyclerview.DividerItemDecoration;
import com.syrorio.razT.ui.activity.CommenBookDetailActivity;
import com.syrorio.razT.ui.activity.CommendEnBookDetailActivity;
import com.syrorio.razT.ui.activity.WebActivity;
import com.syrorio.app.util.DeviceUtils;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.TimeFormatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.syrorio.razcommonlib.entity.BookDetailEntity;
import raz.syrorio.razcommonlib.entity.CommendedEntity;

public class CommendedBookAdapter extends BaseItemAdapter<CommendedEntity> {
    /**
     * Receives an event each time the send-notice button is tapped.
     */
    private EventTracker tracker;

    public CommendedBookAdapter(Context context, TeacherEntity teacher, EventTracker tracker) {
        // Starts with an empty list; rows appear only after items are supplied through the base
        // adapter.
        super(context, R.layout.item_place_book, new ArrayList<>());
        this.teacher = teacher;
        this.tracker = tracker;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, CommendedEntity item) {
        SwipeMenuView swipeMenuView = (SwipeMenuView) holder.itemView;
        swipeMenuView.setExclusive(false).setSwipeEnabled(true);

        TextView tvStatus = holder.getView(R.id.tv_place_book_status);
        TextView tvStatusMessage = holder.getView(R.id.tv_place_finish_number);

        // With no submissions the not-submitted label shows in grey and the count is hidden;
        // otherwise the count shows as submitted/total, so 3 of 20 becomes "3/20".
        if (item.submit_count == 0) {
            tvStatus.setText("未提交");
            tvStatus.setTextColor(0xffbbbbbb);
            tvStatusMessage.setVisibility(View.GONE);
        } else {
            tvStatus.setText("提交作业");
            tvStatus.setTextColor(0xff666666);
            tvStatusMessage.setVisibility(View.VISIBLE);
            tvStatusMessage.setText(String.format(Locale.CHINA, "%d/%d", item.submit_count, item.total_count));
        }

        holder.setText2(R.id.tv_commend_book_title, item.full_name);
        // Both timestamps are reformatted to year.month.day and joined by a hyphen after the
        // label.
        holder.setText2(R.id.tv_member_recommended_time, "推荐时间:" + TimeFormatUtil.reformatTimestamp(item.begin_time, "yyyy.MM.dd") + "-" + TimeFormatUtil.reformatTimestamp(item.end_time, "yyyy.MM.dd"));
        //图片
        RecyclerView bookCover = holder.getView(R.id.rv_comment_book_cover);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        bookCover.setLayoutManager(layoutManager);
        List<BookDetailEntity> mCoverList = new ArrayList<>();
        // An empty book_info leaves the fresh empty list in place, so the cover strip is cleared
        // for this row.
        if (item.book_info.size() > 0) {
            mCoverList = item.book_info;
        }
        BookCoverAdapter mCoverAdapter;
        // A present adapter means this recycled view was bound before and already has the spacing
        // decoration; adding another would stack a second gap between covers.
        if (bookCover.getAdapter() == null) {
            PaintDrawable drawable = new PaintDrawable(Color.TRANSPARENT);
            // The transparent drawable's 12 dp intrinsic width is what DividerItemDecoration is
            // given as the gap between covers.
            drawable.setIntrinsicWidth(DeviceUtils.dpToPx(12));
            drawable.setIntrinsicHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            bookCover.addItemDecoration(new DividerItemDecoration(0, drawable));
            mCoverAdapter = new BookCoverAdapter(context);
        } else {
            mCoverAdapter = (BookCoverAdapter) bookCover.getAdapter();
        }
        // The listener is set again on every bind, so it captures this item rather than the one
        // from an earlier binding of the recycled row.
        mCoverAdapter.setOnItemClickListener((view, position) -> {
            // subject_id "1" picks the Chinese detail screen; a null teacher or any other id picks
            // the English one.
            if (teacher != null && "1".equals(teacher.subject_id)) {
                CommenBookDetailActivity.start(context, item);
            } else {
                CommendEnBookDetailActivity.start(context, item);
            }
        });
        mCoverAdapter.replaceItems(mCoverList);
        bookCover.setAdapter(mCoverAdapter);

        holder.setOnClickListener2(R.id.rl_commend_book_content, v -> {
            if (teacher != null && "1".equals(teacher.subject_id)) {//中文
                CommenBookDetailActivity.start(context, item);
            } else {
                CommendEnBookDetailActivity.start(context, item);
            }
        });

        TextView tvSubmitReport = holder.getView(R.id.tv_submit_report);
        // The notice button is hidden only when submit_count equals total_count, that is, when
        // everyone has submitted.
        tvSubmitReport.setVisibility(item.submit_count == item.total_count ? View.GONE : View.VISIBLE);
        tvSubmitReport.setOnClickListener(v -> {
            // The notice page gets this item's pub_id, class_code and group_id as query
            // parameters.
            String noticeUrl = "https://reading.example/static/task/notice.html?pub_id=" + item.pub_id + "&class_code=" + item.class_code + "&group_id=" + item.group_id;
            WebActivity.start(context, noticeUrl);
            tracker.trackEvent(context, "检查作业--点击发送作业通知");
        });

        final View view_del = holder.getView(R.id.tv_del);
        view_del.setOnClickListener(view -> {
            // With no listener set, the tap does nothing; otherwise the menu closes before the
            // listener receives the item and the row's current adapter position.
            if (submitClickListener != null) {
                ((SwipeMenuView) holder.itemView).closeMenu();
                submitClickListener.onSubmitClick(item, holder.getAdapterPosition());
            }
        });
    }

    private OnSubmitClickListener submitClickListener;
    private TeacherEntity teacher;

    public void setOnSubmitClickListener(OnSubmitClickListener listener) {
        submitClickListener = listener;
    }

    /**
     * Generic in the item type; this adapter passes CommendedEntity items to it.
     */
    public interface OnSubmitClickListener<T> {
        void onSubmitClick(T item, int position);
    }
}
