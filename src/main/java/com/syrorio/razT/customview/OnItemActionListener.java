package com.syrorio.razT.customview;

import android.view.View;

/**
 * Row clicks reported by LRecyclerViewAdapter. The position is the wrapped adapter's own position,
 * with the header rows already taken off.
 */
public interface OnItemActionListener {
    void onItemClick(View itemView, int position);
}
