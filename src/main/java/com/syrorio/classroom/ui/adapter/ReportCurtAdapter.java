/*
 * Lists test reports. Each row shows a title, start and end times, and its class names as wrapped
 * chips in an inner RecyclerView. The inner list is set up once per row view, and later binds only
 * swap its strings. Because the inner list would otherwise swallow taps, a touch listener detects
 * a tap on it and turns it into a click on the outer row, so the outer item click still fires.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.syrorio.razT.R;
import com.syrorio.razT.customview.FlexboxItemDecoration;
import com.syrorio.app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import raz.talcloud.razcommonlib.entity.ReportCurtEntity;

public class ReportCurtAdapter extends BaseItemAdapter<ReportCurtEntity> {

    public ReportCurtAdapter(Context context) {
        super(context, R.layout.report_curt_item, new ArrayList<ReportCurtEntity>());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Touch state lives on the adapter, so every row's inner list shares it. touchSlop is the
     * platform's scaled touch slop, set in the constructor.
     */
    private int downX;
    private int downY;
    private int touchSlop;
    private long downTime;
    private boolean clicked;
    private boolean moved;

    @Override
    protected void bindItem(BaseViewHolder holder, ReportCurtEntity entity) {
        // The title is the school, grade and date joined with no separators, followed by a fixed
        // suffix.
        holder.setText2(R.id.title, entity.schoolName + entity.gradeName + entity.date + "定级测评");
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // Class names arrive as one comma-separated string. "A,B" becomes two chips, and an empty
        // string yields one empty chip.
        List<String> classNameList = Arrays.asList(entity.className.split(","));
        // A recycled row already has its layout manager, decoration and touch listener. Setting
        // them again would stack another decoration and listener on each bind.
        if (recyclerView.getAdapter() == null) {
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new FlexboxItemDecoration(ScreenUtil.dpToPx(5), ScreenUtil.dpToPx(6)));
            recyclerView.setAdapter(new StringListAdapter(context, classNameList));
            recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(final RecyclerView rv, final MotionEvent event) {
                    final int x = (int) event.getX();
                    final int y = (int) event.getY();

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = x;
                            downY = y;
                            downTime = System.currentTimeMillis();
                            clicked = false;
                            moved = false;
                            break;

                        case MotionEvent.ACTION_MOVE:
                            // Once either axis drifts past the touch slop, the gesture counts as a
                            // drag until the next down. With a slop of 16 px, a 10 px drift still
                            // counts as a tap.
                            if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                                moved = true;
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            // A tap is an up event with no drag, arriving at most 1000 ms after
                            // the down.
                            if (!moved && System.currentTimeMillis() - downTime <= 1000) {
                                clicked = true;
                            }
                            break;
                    }

                    // 触发OnItemClick()
                    if (clicked) {
                        holder.itemView.performClick();
                        return true;
                    }

                    return false;
                }
            });
        } else {
            ((StringListAdapter) recyclerView.getAdapter()).replaceItems(classNameList);
        }
        holder.setText2(R.id.startTime, entity.startTime);
        holder.setText2(R.id.endTime, entity.endTime);
    }

}
