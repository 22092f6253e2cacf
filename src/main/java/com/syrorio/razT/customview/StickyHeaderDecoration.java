/*
 * Draws group headers over a RecyclerView, where a group is a run of adjacent items with the same
 * ItemBinder getItemId2 value. getItemOffsets reserves room above the first item of each group.
 * onDrawOver paints the header of every group start plus one for the topmost visible item, and
 * calcHeaderOffset pins that top header to the list's top edge until the next group's header
 * pushes it up. Header view holders are created, bound and measured once per group id and kept in
 * a cache until clearCache is called, so a header whose data changes keeps its old look until
 * then.
 */
package com.syrorio.razT.customview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.syrorio.classroom.ui.adapter.ItemBinder;

import java.util.HashMap;
import java.util.Map;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private ItemBinder adapter;
    private boolean headerOverlay;
    /**
     * Keyed by getItemId2; two non-adjacent groups with the same id share one header, bound at the
     * first of them.
     */
    private Map<Long, RecyclerView.ViewHolder> cache;

    /**
     * Create a sticky header decoration that adds top offset to RecyclerView
     */
    public StickyHeaderDecoration(ItemBinder adapter) {
        this(adapter, false);
    }

    /**
     * Create a sticky header decoration; with header overlay enabled no top offset
     * is reserved for the headers.
     * @param headerOverlay true to allow the header overlay over the RecyclerView, otherwise false.
     */
    public StickyHeaderDecoration(ItemBinder adapter, boolean headerOverlay) {
        this.adapter = adapter;
        cache = new HashMap<>();
        this.headerOverlay = headerOverlay;
    }

    /**
     * clear the cached headers
     */
    public void clearCache() {
        cache.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int offset = 0;
        if (pos != RecyclerView.NO_POSITION && isHeaderPosition(pos)) {
            // The header holder is created here if needed, so it is already measured and laid out
            // when its height is read; with headerOverlay the offset stays 0.
            offset = getHeaderHeight(getHeaderViewHolder(parent, pos).itemView);
        }
        outRect.set(0, offset, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos == RecyclerView.NO_POSITION) {
                continue; // invalid adapter position
            }
            // Child 0 always gets a header, even in mid-group, and this is what makes the header
            // sticky; other children get one only at a group start.
            if (i == 0 || isHeaderPosition(pos)) {
                View headerView = getHeaderViewHolder(parent, pos).itemView;
                c.save();
                int offset = calcHeaderOffset(parent, child, headerView, pos, i);
                c.translate(child.getLeft(), offset);
                headerView.setTranslationX(child.getLeft());
                headerView.setTranslationY(offset);
                headerView.draw(c);
                c.restore();
            }
        }
    }

    /**
     * If there is a header
     * @return true if the position has a header, otherwise false.
     */
    private boolean isHeaderPosition(int position) {
        if (position == 0) {
            return true;
        }
        return adapter.getItemId2(position) != adapter.getItemId2(position - 1);
    }


    /**
     * Get the header view holder, cached per header id
     */
    private RecyclerView.ViewHolder getHeaderViewHolder(RecyclerView parent, int currentHeaderPos) {
        long title = adapter.getItemId2(currentHeaderPos);
        if (cache.containsKey(title)) {
            return cache.get(title);
        } else {
            RecyclerView.ViewHolder holder =  adapter.createViewHolder(parent);
            View header = holder.itemView;
            adapter.bindHeaderViewHolder(holder, currentHeaderPos);
            // The header is measured at the parent's exact width minus its horizontal padding,
            // with unconstrained height, then laid out at the origin so getHeight returns the
            // measured height.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);

            header.measure(childWidth, childHeight);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

            cache.put(title, holder);
            return holder;
        }
    }

    private int calcHeaderOffset(RecyclerView parent, View child, View header, int headerPos, int childPos) {
        int height = getHeaderHeight(header);
        // By default the header sits directly above its child.
        int offset = (int)child.getY() - height;

        if (childPos == 0) {
            int count = parent.getChildCount();
            long currentId = adapter.getItemId2(headerPos);
            // find next view with header and compute the offscreen push if needed
            for (int i = 1; i < count; i++) {
                int adapterPos = parent.getChildAdapterPosition(parent.getChildAt(i));
                if (adapterPos != RecyclerView.NO_POSITION) {
                    long nextId = adapter.getItemId2(adapterPos);
                    if (nextId != currentId) {
                        // The next group's header would start at its child's y minus that header's
                        // height; subtracting this header's height as well gives how far the
                        // sticky header must move up. For example, heights of 40 and 40 with the
                        // next child at y 60 give -20, so the header is drawn 20 pixels above the
                        // top. A result of 0 or more ends the search.
                        int next = (int)parent.getChildAt(i).getY() - (height + getHeaderViewHolder(parent, adapterPos).itemView.getHeight());
                        if (next < 0) {
                            return next;
                        } else break;
                    }
                }
            }

            // Otherwise the top header is clamped at 0, so it stays pinned while its child scrolls
            // out.
            offset = Math.max(0, offset);
        }

        return offset;
    }

    /**
     * Get the header view height or 0 if header overlay is enabled.
     */
    private int getHeaderHeight(View header) {
        return this.headerOverlay ? 0 : header.getHeight();
    }
}
