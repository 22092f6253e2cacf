/*
 * Lists questions as numbered lines, switching text colour for those already answered.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.app.util.ClassGroupFormatter;

import java.util.ArrayList;

import raz.talcloud.razcommonlib.entity.TDataEntity;

public class QuestionListAdapter extends BaseItemAdapter<TDataEntity> {
    public QuestionListAdapter(Context context) {
        super(context, R.layout.item_tcourse_question, new ArrayList<>());

    }

    @Override
    protected void bindItem(BaseViewHolder holder, TDataEntity item) {
        TextView textView = (TextView) holder.getView(R.id.tv_content);
        // The prefix comes from the holder's layout position passed through ClassGroupFormatter,
        // so numbering follows the row's place in the list rather than any field of the item.
        textView.setText(ClassGroupFormatter.format(holder.getLayoutPosition()) + "." + item.title);

        // Both branches set a colour (color_B1B1B1 when answered, color_323232 otherwise), so a
        // recycled row never keeps the wrong one.
        if (item.is_answer) {
            textView.setTextColor(context.getResources().getColor(R.color.color_B1B1B1));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.color_323232));
        }
    }
}
