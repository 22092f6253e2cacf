// Stand-in for SnappySmoothScroller's SnappyLinearLayoutManager: a LinearLayoutManager whose smoothScrollToPosition stops with the item where the SnapType says.
package com.nshmura.snappysmoothscroller;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

public class SnappyLinearLayoutManager extends LinearLayoutManager implements SnappyLayoutManager {
    private SnapType snapType = SnapType.VISIBLE;

    public SnappyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void setSnapType(SnapType snapType) {
        this.snapType = snapType;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                if (snapType == SnapType.CENTER) {
                    return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
                }
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
