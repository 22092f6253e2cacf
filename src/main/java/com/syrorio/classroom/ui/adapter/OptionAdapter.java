/*
 * Binds quiz options as lettered lines, coloured by whether each is a correct answer.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import raz.talcloud.razcommonlib.entity.TDataEntity;

public class OptionAdapter extends BaseItemAdapter<TDataEntity> {

    public OptionAdapter(Context context, List<TDataEntity> data) {

        super(context, 2131493201, data);
    }

    @Override
    protected void bindItem(BaseViewHolder helper, TDataEntity item) {

        TextView op = (TextView) helper.getView(2131297370);
        int oi = helper.getAdapterPosition();
        // option letter: A, B, C, ...
        String txt =(char) (oi + 65) + ". " + item.title;
        // Options with is_answer set take the first colour, and all others take the second.
        op.setTextColor(item.is_answer ? 0xFF00BD78 : 0xFF888888);
        op.setText(txt);
    }

}
