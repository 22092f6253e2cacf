/*
 * Renders an assessment history list. TYPE_1 rows are the heading; TYPE_2 rows show one
 * TestHistoryEntity with its initiator badge, target, time span, completion count and a measure
 * button. The current teacher's role is read once at construction and, together with each entry's
 * role, decides whether the measure button shows. Clicks on that button go to a single
 * OnTestClickListener.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.razT.ui.bean.ScoreEvent;
import com.syrorio.app.util.SessionCache;

import java.util.List;

import raz.syrorio.razcommonlib.entity.TestHistoryEntity;

public class TestHistoryAdapter extends BaseMultiTypeAdapter<ScoreEvent> {

    private OnTestClickListener onTestClickListener;
    private int role;

    public TestHistoryAdapter(Context context, List<ScoreEvent> items) {
        super(context, items);
        registerLayout(ScoreEvent.TYPE_1, R.layout.item_score_query_recording_history_head);
        registerLayout(ScoreEvent.TYPE_2,R.layout.item_score_query_recording);
        // Requires a current teacher at construction; the role is not refreshed afterwards.
        role = SessionCache.getCurrentTeacher().currentRole;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, ScoreEvent item) {
        if (holder.getItemViewType() == ScoreEvent.TYPE_1) {
            TextView tvOriginalPost = holder.getView(R.id.tv_original_post);
            tvOriginalPost.setPaintFlags(tvOriginalPost.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
            tvOriginalPost.setText("测评历史");
        } else if (holder.getItemViewType() == ScoreEvent.TYPE_2) {
            TextView tvRoleType = holder.getView(R.id.tv_visitor);
            TextView tvTitle = holder.getView(R.id.title);
            TextView tvTarget = holder.getView(R.id.tv_target);
            TextView tvStartTime = holder.getView(R.id.tv_start_time);
            TextView tvEndTime = holder.getView(R.id.tv_end_time);
            TextView tvFinish = holder.getView(R.id.tv_finish);
            ImageView measure = holder.getView(R.id.iv_measure);
            TestHistoryEntity entity = (TestHistoryEntity) item.getData();

            int roleType = entity.role;
            // Entry roles 3 and 2 get a coloured badge with text. Any other role clears both
            // background and text, so a recycled row loses its old badge.
            if (roleType == 3) {
                tvRoleType.setBackgroundColor(0xffff7400);
                tvRoleType.setText("教师发起");
            } else if (roleType == 2) {
                tvRoleType.setBackgroundColor(0xfff5a623);
                tvRoleType.setText("管理者发起");
            } else {
                tvRoleType.setBackground(null);
                tvRoleType.setText("");
            }

            tvTitle.setText(entity.name);
            tvTarget.setText(entity.targetName);
            tvStartTime.setText(entity.startTime);
            tvEndTime.setText(entity.endTime);

            String strFinishSum = String.valueOf(entity.finishSum);
            String strTotalSum = String.valueOf(entity.totalSum);
            // Only the finished count is coloured: finishSum 12 and totalSum 30 give "12/30人完成",
            // with the span over characters 0 to 2.
            SpannableString spanText = new SpannableString(strFinishSum + "/"
                    + strTotalSum + "人" + "完成");
            spanText.setSpan(new ForegroundColorSpan(0xffff7400), 0,
                    strFinishSum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvFinish.setText(spanText);

            // The button is hidden for entries of role 1, and for role 2 when the current role is
            // 0; it is shown in every other case.
            if(roleType == 1 || (roleType == 2 && role == 0)) {
                measure.setVisibility(View.GONE);
            } else {
                measure.setVisibility(View.VISIBLE);
            }

            measure.setOnClickListener(v -> {
                if (onTestClickListener != null){
                    // The position is read at click time and reduced by one, offsetting one row
                    // ahead of the entries, such as the heading.
                    onTestClickListener.onTestClick(entity,holder.getAdapterPosition() - 1);
                }
            });
        }
    }

    @Override
    protected void bindItemPayload(BaseViewHolder holder, ScoreEvent item, List<Object> payloads) {

    }

    public void setListener(OnTestClickListener listener){
        onTestClickListener = listener;
    }

    public interface OnTestClickListener{
        void onTestClick(TestHistoryEntity entity,int pos);
    }
}
