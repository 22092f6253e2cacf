package com.syrorio.razT.customview;

/**
 * Told by LRecyclerView when the user pulls the list down past the header and lets go, or when
 * LRecyclerView.refresh() is called.
 */
public interface OnRefreshListener {
    void onRefresh();
}
