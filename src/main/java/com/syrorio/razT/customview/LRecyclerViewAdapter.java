/*
 * Shows the wrapped adapter's rows between fixed header rows and an optional footer row, mapping
 * each outer position to a view type, an item id, a bind call and a grid span. getStartCount is
 * the offset behind every mapping: inner position is outer position minus it, and the observer
 * registered in the constructor adds it to each change the wrapped adapter reports. Header and
 * footer rows use FixedViewHolder around views held in fields, are never bound, and are kept out
 * of the wrapped adapter's window and recycle callbacks. Any change to the headers or footer calls
 * notifyDataSetChanged, because every later position shifts.
 */
package com.syrorio.razT.customview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter for LRecyclerView. Rows are, in order: the refresh header (position 0 once
 * LRecyclerView has set it), the views given to addHeaderView, the wrapped adapter's rows, and the
 * load-more footer while load-more is on. Changes the wrapped adapter announces are passed on with
 * the header rows added to their positions.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Far below any type a wrapped adapter uses (layout ids, small codes).
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    /**
     * Header view i in headerViews has type TYPE_HEADER_BASE + i, so the type alone tells
     * onCreateViewHolder which stored view to use.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE + 2;

    private final RecyclerView.Adapter innerAdapter;
    /**
     * Order in this list is both the headers' row order and their view type index.
     */
    private final List<View> headerViews = new ArrayList<>();
    /**
     * Null means no refresh header row; when set it always takes position 0.
     */
    private View refreshHeader;
    private View footerView;
    private OnItemActionListener onItemClickListener;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        // Each change is sent on with getStartCount added at the time of the change. Example: a
        // refresh header plus one added header give 2, so an insert at inner position 0 becomes an
        // insert at row 2.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getStartCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getStartCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getStartCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getStartCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // RecyclerView only announces single-row moves.
                notifyItemMoved(fromPosition + getStartCount(), toPosition + getStartCount());
            }
        });
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // Adding a header moves every later row, so the whole list is redrawn instead of
        // announcing a single insert.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemActionListener listener) {
        this.onItemClickListener = listener;
    }

    void setRefreshHeader(View header) {
        this.refreshHeader = header;
        notifyDataSetChanged();
    }

    /**
     * A null footer takes the footer row away.
     */
    void setFooterView(View footer) {
        this.footerView = footer;
        notifyDataSetChanged();
    }

    /**
     * Rows in front of the wrapped adapter's first row.
     */
    int getStartCount() {
        // Example: a refresh header and two added headers give 3.
        return (refreshHeader != null ? 1 : 0) + headerViews.size();
    }

    private int getFooterCount() {
        return footerView != null ? 1 : 0;
    }

    private boolean isInnerPosition(int position) {
        int start = getStartCount();
        // Every header row and the footer row fall outside this range.
        return position >= start && position < start + innerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        // Example: a refresh header, two headers, ten inner rows and a footer give 14 rows.
        return getStartCount() + innerAdapter.getItemCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (refreshHeader != null && position == 0) {
            return TYPE_REFRESH_HEADER;
        }
        int start = getStartCount();
        if (position < start) {
            // start - headerViews.size() is 1 with a refresh header and 0 without, so the first
            // added header always maps to TYPE_HEADER_BASE. Example: refresh header and two
            // headers give start 3; position 2 gives TYPE_HEADER_BASE + 2 - 1, the second header.
            return TYPE_HEADER_BASE + position - (start - headerViews.size());
        }
        if (position < start + innerAdapter.getItemCount()) {
            return innerAdapter.getItemViewType(position - start);
        }
        // Only the footer row is left here, because getItemCount counts it only while footerView
        // is set.
        return TYPE_FOOTER;
    }

    @Override
    public long getItemId(int position) {
        if (isInnerPosition(position)) {
            return innerAdapter.getItemId(position - getStartCount());
        }
        // Header and footer rows have no stable id.
        return RecyclerView.NO_ID;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER) {
            return new FixedViewHolder(refreshHeader);
        }
        if (viewType == TYPE_FOOTER) {
            return new FixedViewHolder(footerView);
        }
        // Types outside the header range fall through to the wrapped adapter.
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
            View header = headerViews.get(viewType - TYPE_HEADER_BASE);
            if (header.getLayoutParams() == null) {
                // A header inflated without a parent has no params; it spans the list's width.
                header.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The holder wraps the stored view itself; no new view is inflated for a header.
            return new FixedViewHolder(header);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are filled in already, so only inner rows are bound.
        if (!isInnerPosition(position)) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getStartCount());
        // The click listener is set again at every bind, replacing the one from this holder's
        // previous bind.
        attachItemClick(holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (!isInnerPosition(position)) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getStartCount(), payloads);
        attachItemClick(holder);
    }

    /**
     * Does nothing while no listener is set; a listener set later reaches rows only as they are
     * bound again.
     */
    private void attachItemClick(final RecyclerView.ViewHolder holder) {
        if (onItemClickListener == null) {
            return;
        }
        holder.itemView.setOnClickListener(v -> {
            // Read at click time, so rows inserted or removed since the bind are counted.
            int position = holder.getLayoutPosition() - getStartCount();
            // NO_POSITION covers a row being removed; the range check drops a click whose row no
            // longer maps into the wrapped adapter.
            if (holder.getLayoutPosition() != RecyclerView.NO_POSITION && position >= 0
                    && position < innerAdapter.getItemCount()) {
                onItemClickListener.onItemClick(holder.itemView, position);
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // Header and footer rows take the whole width of a grid.
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // The previous lookup is kept and asked with inner positions, so the wrapped adapter's
            // span sizes still apply to its rows.
            final GridLayoutManager.SpanSizeLookup innerLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (!isInnerPosition(position)) {
                        // Example: with a span count of 3, each header and footer row is 3 spans
                        // wide.
                        return gridManager.getSpanCount();
                    }
                    return innerLookup.getSpanSize(position - getStartCount());
                }
            });
        }
        innerAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        innerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // FixedViewHolders were made here, not by the wrapped adapter, so it is not told about
        // them.
        if (!(holder instanceof FixedViewHolder)) {
            innerAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) {
            innerAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) {
            innerAdapter.onViewRecycled(holder);
        }
    }

    /**
     * Holder for the header and footer rows, whose views are made once and kept.
     */
    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
