/*
 * Shows a reading-score ranking where the row position is the rank. The first three rows get
 * trophy images, and every row shows its update time and score. All binding happens in
 * bindItemPosition because rank and image depend on the position.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.app.util.ImageLoader2;
import com.syrorio.app.util.TimeFormatUtil;

import java.util.ArrayList;

import raz.talcloud.razcommonlib.entity.RankEntity;

public class RankAdapter extends BaseItemAdapter<RankEntity> {

    public RankAdapter(Context context1) {
        super(context1, R.layout.item_rank, new ArrayList<>());
    }

    @Override
    protected void bindItem(BaseViewHolder helper, RankEntity item) {

    }

    @Override
    protected void bindItemPosition(BaseViewHolder helper, RankEntity item, int position) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_student_avatar);
        ImageLoader2.loadAvatar(context, item.portrait, imageView, R.drawable.image_default_avatar);
        TextView tvName = (TextView) helper.getView(R.id.tv_title);
        tvName.setText(item.name);
        ImageView rank = (ImageView) helper.getView(R.id.iv_rank);
        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        TextView tvCount = (TextView) helper.getView(R.id.tv_rank_number);
        TextView tvArticle = (TextView) helper.getView(R.id.tv_article);
        // Visibility is reset to VISIBLE on every bind because a recycled row may come from a
        // position past 2, where the trophy was hidden.
        tvTime.setVisibility(View.VISIBLE);
        tvCount.setVisibility(View.VISIBLE);
        rank.setVisibility(View.VISIBLE);
        tvArticle.setText(item.read_score+" 分");
        // Position is zero-based, so the first row shows "1".
        tvCount.setText(""+(position+1));
        // update_time is parsed and then formatted, for example as "2020/01/31 08:05" in the
        // yyyy/MM/dd HH:mm pattern.
        tvTime.setText(TimeFormatUtil.formatTimestamp(TimeFormatUtil.parseDateTime(item.update_time),"yyyy/MM/dd HH:mm"));
        if(position == 0){
            rank.setImageResource(R.drawable.ic_rank_1);
        }else if(position == 1){
            rank.setImageResource(R.drawable.ic_rank_2);
        }else if(position == 2){
            rank.setImageResource(R.drawable.ic_rank_3);
        }else{
            // INVISIBLE rather than GONE keeps the trophy's space, so lower rows stay aligned with
            // the top three.
            rank.setVisibility(View.INVISIBLE);
        }
    }
}
