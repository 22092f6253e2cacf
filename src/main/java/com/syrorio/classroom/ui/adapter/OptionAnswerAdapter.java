/*
 * Binds answer options into rows showing each title with dark text and a tick for the correct
 * answer, or red text and a cross otherwise.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrorio.razT.R;

import java.util.List;

import raz.syrorio.razcommonlib.entity.WordPractiseEntity;

public class OptionAnswerAdapter extends BaseItemAdapter<WordPractiseEntity.QuestionOption> {
    public OptionAnswerAdapter(Context context, List<WordPractiseEntity.QuestionOption> List) {
        super(context, R.layout.item_option_answer, List);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, WordPractiseEntity.QuestionOption item) {
        TextView title = holder.getView(R.id.tv_option_result);
        ImageView resultImg = holder.getView(R.id.ivAnswer);

        title.setText(item.title);
        // Both branches set colour and icon, so a recycled row never keeps the previous option's
        // look.
        if (item.isAnswer) {
            title.setTextColor(0xFF333333);
            resultImg.setImageResource(R.drawable.icon_option_yes);
        } else {
            title.setTextColor(0xFFFF3F3F);
            resultImg.setImageResource(R.drawable.icon_option_no);
        }
    }
}
