/*
 * Section-header contract: map a position to a header id, create a header view holder, and bind
 * it, as StudentReportAdapter does.
 */
package com.syrorio.classroom.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface ItemBinder<T extends RecyclerView.ViewHolder> {
    long getItemId2(int position);

    T createViewHolder(ViewGroup parent);

    void bindHeaderViewHolder(T holder, int type);
}
