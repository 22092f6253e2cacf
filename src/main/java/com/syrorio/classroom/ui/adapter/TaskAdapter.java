/*
 * Shows a task list that mixes section titles (TYPE_1) and task rows (TYPE_2), each WordEvent
 * carrying either a String title or a BeanTaskEntity as its data. The action button's listener is
 * attached once per holder in onCreateViewHolder and looks up the item by adapter position at
 * click time, so a recycled row reports its current task. Binding fills the icon, name,
 * description or progress, reward points and a button state chosen by the task's status.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.razT.ui.bean.WordEvent;
import com.syrorio.app.util.ImageLoader2;
import com.syrorio.app.util.ThrottledClickListener;

import java.util.List;

import raz.syrorio.razcommonlib.entity.BeanTaskEntity;

public class TaskAdapter extends BaseMultiTypeAdapter<WordEvent> {
    private OnTaskClickListener taskClickListener;

    /**
     * Both view types are mapped to their layouts here, before any holder exists;
     * onCreateViewHolder reads this mapping through getLayoutType.
     */
    public TaskAdapter(Context context, List<WordEvent> list) {
        super(context, list);
        registerLayout(WordEvent.TYPE_1, R.layout.item_task_title);
        registerLayout(WordEvent.TYPE_2, R.layout.item_task_info);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = createHolder(parent, getLayoutType(viewType));
        attachClickListener(holder);
        // Only task rows have the action button, so title rows get no button listener.
        if (viewType == WordEvent.TYPE_2) {
            // The handler is wrapped in ThrottledClickListener; taps with no listener set, or on a
            // row whose position is NO_POSITION, are ignored.
            holder.itemView.findViewById(R.id.tvButton).setOnClickListener(new ThrottledClickListener(view -> {
                if (taskClickListener != null) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The cast holds because TYPE_2 items carry a BeanTaskEntity.
                    BeanTaskEntity bean = (BeanTaskEntity) items.get(position).getData();
                    taskClickListener.onTaskClick(bean, position);
                }
            }));
        }
        return holder;
    }

    @Override
    protected void bindItemPayload(BaseViewHolder holder, WordEvent item, List<Object> payloads) {
        ;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, WordEvent item) {
        // The holder's view type, not the item, picks the branch; a TYPE_1 item carries its title
        // as a String.
        int viewType = holder.getItemViewType();
        if (viewType == WordEvent.TYPE_1) {
            TextView tvTitle = holder.getView(R.id.tvTitle);
            TextView tvTaskFree = holder.getView(R.id.tvTaskFree);
            String title = (String) item.getData();
            tvTitle.getPaint().setFakeBoldText(true);
            tvTitle.setText(title);
            // The free tag shows only for titles containing the daily marker text.
            tvTaskFree.setVisibility(title.contains("每日") ? View.VISIBLE : View.GONE);
        } else if (viewType == WordEvent.TYPE_2) {
            ImageView ivIcon = holder.getView(R.id.ivIcon);
            TextView tvTaskTitle = holder.getView(R.id.tvTaskTitle);
            TextView tvTaskDescribe = holder.getView(R.id.tvTaskDescribe);
            TextView tvTaskRewardPoint = holder.getView(R.id.tvTaskRewardPoint);
            TextView tvButton = holder.getView(R.id.tvButton);
            ImageView ivDone = holder.getView(R.id.ivDone);
            BeanTaskEntity bean = (BeanTaskEntity) item.getData();
            ImageLoader2.loadImage(holder.itemView.getContext(), bean.pic, ivIcon);
            tvTaskTitle.setText(bean.name);
            // Without a description a progress line is built instead. The span starts at index 5,
            // just past the four-character label and its space, and covers the digits of
            // taskFinishNum: for 3 of 10 only "3" turns orange, not "/10".
            if (TextUtils.isEmpty(bean.description)) {
                SpannableString progressText = new SpannableString("完成次数 " + bean.taskFinishNum + "/" + bean.limitNum);
                progressText.setSpan(
                        new ForegroundColorSpan(0xffff9100),
                        5,
                        5 + String.valueOf(bean.taskFinishNum).length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                tvTaskDescribe.setText(progressText);
            } else {
                tvTaskDescribe.setText(bean.description);
            }
            // The score gets a leading plus, so 20 displays as "+20".
            tvTaskRewardPoint.setText(TextUtils.concat("+", String.valueOf(bean.score)));
            // Status 0 shows the task's own button title in orange, 1 shows a white claim button,
            // and 2 hides the button and shows the done image; any other status leaves both views
            // as they were.
            switch (bean.status) {
                case 0: {
                    ivDone.setVisibility(View.GONE);
                    tvButton.setVisibility(View.VISIBLE);
                    tvButton.setText(bean.buttonTitle);
                    tvButton.setTextColor(0xffff7400);
                    tvButton.setBackgroundResource(R.drawable.bg_task_btn_0);
                    break;
                }
                case 1: {
                    ivDone.setVisibility(View.GONE);
                    tvButton.setVisibility(View.VISIBLE);
                    tvButton.setText("领取");
                    tvButton.setTextColor(0xffffffff);
                    tvButton.setBackgroundResource(R.drawable.bg_task_btn_1);
                    break;
                }
                case 2: {
                    tvButton.setVisibility(View.GONE);
                    ivDone.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    public void setListener(OnTaskClickListener taskClickListener) {
        this.taskClickListener = taskClickListener;
    }

    public interface OnTaskClickListener {
        void onTaskClick(BeanTaskEntity bean, int position);
    }
}
