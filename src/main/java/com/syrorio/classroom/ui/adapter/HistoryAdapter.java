/*
 * Shows a student's test history as a list mixing level headers and test records, each wrapped in
 * a PlayEvent whose type picks the layout. Header events carry the level as a String and record
 * events carry a StuTestHistoryEntity. bindItem casts getData to match the type, so an event
 * holding the other kind of data fails with a ClassCastException.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.razT.ui.bean.PlayEvent;

import java.util.List;

import raz.talcloud.razcommonlib.entity.StuTestHistoryEntity;

public class HistoryAdapter extends BaseMultiTypeAdapter<PlayEvent> {
    public HistoryAdapter(Context context, List<PlayEvent> items) {
        super(context, items);
        // Each view type maps to its own layout, and bindItem branches on the same two type
        // constants.
        registerLayout(PlayEvent.TYPE_1, R.layout.item_history_header);
        registerLayout(PlayEvent.TYPE_2, R.layout.item_history);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, PlayEvent item) {
        int type = holder.getItemViewType();
        if (type == PlayEvent.TYPE_1) {
            TextView levelTitleTv = (TextView) holder.getView(2131297547);
            TextView levelTv = (TextView) holder.getView(2131297336);
            String nowLevel = (String) item.getData();
            // The fake-bold flag is ORed into the existing paint flags so the other flags stay
            // set.
            levelTitleTv.setPaintFlags(levelTitleTv.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
            // A level of "3" shows as "Level 3" in the title and as plain "3" in the second view.
            levelTitleTv.setText(String.format("Level %s", nowLevel));
            levelTv.setText(nowLevel);
        } else if (type == PlayEvent.TYPE_2) {
            TextView typeTv = (TextView) holder.getView(R.id.type_tv);
            TextView nameTv = (TextView) holder.getView(2131297531);
            TextView startTimeTv = (TextView) holder.getView(R.id.start_time);
            TextView endTimeTv = (TextView) holder.getView(R.id.end_time);
            TextView testTimeTv = (TextView) holder.getView(R.id.test_time);
            TextView levelTv = (TextView) holder.getView(R.id.level_tv);

            StuTestHistoryEntity record = (StuTestHistoryEntity) item.getData();
            int role = record.role;//发起角色：1-学生；2-管理员；3-老师
            // For a role outside 1 to 3 none of these branches runs, so typeTv keeps the colors
            // and text it had from an earlier bind.
            if (role == 1) {
                typeTv.setBackgroundColor(0xfff8f8f8);
                typeTv.setTextColor(0xff666666);
                typeTv.setText("自主测评");
            } else if (role == 2) {
                typeTv.setBackgroundColor(0xfff5a623);
                typeTv.setTextColor(0xffffffff);
                typeTv.setText("管理者发起");
            } else if (role == 3) {
                typeTv.setBackgroundColor(0xffff7400);
                typeTv.setTextColor(0xffffffff);
                typeTv.setText("教师发起");
            }
            nameTv.setText(record.name);
            startTimeTv.setText(record.startTime);
            endTimeTv.setText(record.endTime);
            // A time of 15 shows as "15min".
            testTimeTv.setText(String.format("%smin", record.time));
            levelTv.setText(String.format("Level %s", record.level));
        }
    }

    /**
     * Left empty, so payload-only updates bind nothing.
     */
    @Override
    protected void bindItemPayload(BaseViewHolder holder, PlayEvent item, List<Object> payloads) {
    }
}
