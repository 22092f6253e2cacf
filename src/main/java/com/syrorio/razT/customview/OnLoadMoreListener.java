package com.syrorio.razT.customview;

/**
 * Told by LRecyclerView when a scroll comes to rest on the last row, unless load-more is off, the
 * list is refreshing, a load is running or no more pages are left.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
