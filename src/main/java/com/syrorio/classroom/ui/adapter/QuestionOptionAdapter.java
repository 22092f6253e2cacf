/*
 * Shows quiz options and reveals the result only for the row whose adapter position equals
 * selectedPosition. That row gets a blue background, green text and a tick when it is the answer,
 * or a pink background, red text and a cross when not; every other row is grey with the icon
 * hidden. selectedPosition starts at -1, so no row is revealed until setSelectedPosition is
 * called.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrorio.razT.R;

import java.util.ArrayList;

import raz.syrorio.razcommonlib.entity.WordPractiseEntity;

public class QuestionOptionAdapter extends BaseItemAdapter<WordPractiseEntity.QuestionOption> {
    private int selectedPosition = -1;

    /**
     * Only stores the position; rows change look only when they are bound again.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public QuestionOptionAdapter(Context context) {
        super(context, R.layout.item_quiz_option_img, new ArrayList<>());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Adds nothing to the holder built by the base adapter.
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);

        return holder;
    }


    @Override
    protected void bindItem(BaseViewHolder holder, WordPractiseEntity.QuestionOption item) {
        ConstraintLayout root = holder.getView(R.id.root);
        TextView title = holder.getView(R.id.tvOptionTitle);
        ImageView image = holder.getView(R.id.ivAnswer);
        //当前选中的选项
        if (holder.getAdapterPosition() == selectedPosition) {
            if (item.isAnswer) {
                root.setBackgroundResource(R.drawable.icon_option_botton_blue);
                title.setTextColor(0xFF37BD8C);
                // Titles are trimmed in every branch, so leading or trailing spaces never show.
                title.setText(item.title.trim());
                image.setVisibility(View.VISIBLE);
                image.setImageResource(R.drawable.icon_option_yes);
            } else {
                root.setBackgroundResource(R.drawable.icon_option_botton_pink);
                title.setTextColor(0xFFEF3E3E);
                title.setText(item.title.trim());
                image.setVisibility(View.VISIBLE);
                image.setImageResource(R.drawable.icon_option_no);
            }
        } else {
            root.setBackgroundResource(R.drawable.icon_option_botton_gray);
            title.setTextColor(0xFF666666);
            title.setText(item.title.trim());
            image.setVisibility(View.GONE);
        }

    }


}
