/*
 * Lists answer choices given as strings in one of two layouts picked by displayType, and tracks a
 * selected position whose row shows a check mark. A click marks the tapped view selected and hands
 * its holder to the listener, but the adapter does not change selectedPosition on click. For the
 * check mark to move, setSelectedPosition must be called and the rows bound again.
 */
package com.syrorio.classroom.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.app.util.FontFactory;
import com.syrorio.app.util.LogUtil;

import java.util.List;

public class ChoiceAdapter extends RecyclerView.Adapter<ChoiceAdapter.ChoiceViewHolder> {

    /**
     * Starts at 0, so the first row counts as selected until setSelectedPosition is called.
     */
    private int selectedPosition;
    /**
     * 0 picks item_choice_result with text-or-icon rows; any other value picks item_choice_result2
     * with numbered or correct/wrong rows.
     */
    private int displayType;
    private OnChoiceClickListener clickListener;
    private List<String> items;

    public ChoiceAdapter(List<String> items, int displayType) {
        this.items = items;
        this.displayType = displayType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ChoiceViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    /**
     * Only stores the value without notifying; rows pick it up the next time they are bound.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public ChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;
        if (displayType == 0) {
            v = inflater.inflate(R.layout.item_choice_result, parent, false);
        } else {
            v = inflater.inflate(R.layout.item_choice_result2, parent, false);
        }
        ChoiceViewHolder mViewHolder = new ChoiceViewHolder(v);
        return mViewHolder;
    }

    public void setOnItemClickListener(OnChoiceClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnChoiceClickListener {
        void onChoiceClick(ChoiceViewHolder holder);
    }

    public class ChoiceViewHolder extends RecyclerView.ViewHolder {

        public final TextView label;
        public final ImageView leftIcon;
        public final ImageView checkMark;

        public ChoiceViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.choice_label);
            label.setTypeface(FontFactory.createTypeface(1));
            leftIcon = itemView.findViewById(R.id.left_icon);
            checkMark = itemView.findViewById(R.id.check_mark);
            // The listener passes the holder, not a position, so the callback can read the
            // holder's current adapter position.
            itemView.setOnClickListener(v -> {
                LogUtil.logInfo("onClick-");
                // Selecting the view here shows the tap at once; the next bind sets it again from
                // selectedPosition.
                v.setSelected(true);
                if (clickListener != null) {
                    clickListener.onChoiceClick(ChoiceViewHolder.this);
                }
            });
        }

        public void bind(String value, int pos) {
            if (displayType == 0) {
                // An empty or null value shows the icon in place of the text.
                if (TextUtils.isEmpty(value)) {
                    leftIcon.setVisibility(View.VISIBLE);
                    label.setVisibility(View.GONE);
                } else {
                    leftIcon.setVisibility(View.GONE);
                    label.setVisibility(View.VISIBLE);
                    label.setText(value);
                }
            } else {
                // "0" shows the 1-based row number on a badge background, e.g. position 2 shows
                // "3".
                if ("0".equals(value)) {
                    leftIcon.setVisibility(View.GONE);
                    label.setBackgroundResource(R.drawable.shape_aw_answer2);
                    label.setVisibility(View.VISIBLE);
                    label.setText(String.format("%s", pos + 1));
                } else {//二值选择
                    leftIcon.setVisibility(View.VISIBLE);
                    label.setVisibility(View.GONE);
                    // Only "1" gets the correct icon; every other value, null included, gets the
                    // wrong icon.
                    if ("1".equals(value)) {
                        leftIcon.setImageResource(R.mipmap.ic_circle_correct);
                    } else {
                        leftIcon.setImageResource(R.mipmap.ic_circle_wrong);
                    }
                }
            }
            // Compares against getAdapterPosition rather than the pos argument; the two can differ
            // while adapter changes are pending.
            itemView.setSelected(selectedPosition == getAdapterPosition());
            if (selectedPosition == getAdapterPosition()) {
                // Visibility is only swapped between VISIBLE and INVISIBLE; a check mark that is
                // GONE stays GONE.
                if (checkMark.getVisibility() == View.INVISIBLE)
                    checkMark.setVisibility(View.VISIBLE);
            } else {
                if (checkMark.getVisibility() == View.VISIBLE)
                    checkMark.setVisibility(View.INVISIBLE);
            }
        }
    }
}
