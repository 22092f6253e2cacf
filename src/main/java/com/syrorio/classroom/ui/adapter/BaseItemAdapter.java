/*
 * Single-layout RecyclerView adapter. It keeps its own list of items and inflates every row from
 * one layout id into a BaseViewHolder. For each non-null item it calls three hooks in order:
 * bindItemPosition, the abstract bindItem, then bindItemLegacy. The add, replace, clear and remove
 * methods each change the list and then send the matching RecyclerView notification, so data
 * changes must go through them to keep the view in sync. Row clicks reach the OnItemClickListener
 * only if it was set before the holder was created.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> items;
    protected Context context;
    protected int layoutId;
    protected LayoutInflater inflater;
    protected OnItemClickListener listener;
    private View customView;

    public BaseItemAdapter(Context context, int layoutId, List<T> datas) {
        // Copies the caller's list, so later changes to that list do not reach the adapter; a null
        // list becomes an empty one.
        this.items = datas == null ? new ArrayList<T>() : new ArrayList<T>(datas);
        this.context = context;
        inflater = LayoutInflater.from(context);

        if (layoutId != 0) this.layoutId = layoutId;
    }

    /**
     * datas must not be null. Adding triggers a full refresh rather than a ranged insert.
     */
    public void addItems(List<T> datas) {
        items.addAll(datas);
        notifyDataSetChanged();
    }

    public void replaceItems(List<T> dataList) {
        items.clear();
        items.addAll(dataList);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Positions at or past the list size are ignored. A removal sends notifyItemRemoved, so the
     * single row can animate out instead of every row redrawing.
     */
    public void removeItem(int position) {
        if (position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Ids are the positions themselves, so an item's id changes whenever rows before it are added
     * or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return getBaseItemViewType(position);
    }

    /**
     * A null item returns early, so a recycled holder keeps whatever the previous row put in it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (items.get(position) == null) return;
        BaseViewHolder  baseViewHolder = (BaseViewHolder) holder;
        bindItemPosition(baseViewHolder, items.get(position), position);
        bindItem(baseViewHolder, items.get(position));
        bindItemLegacy(baseViewHolder, items.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is not used to pick a layout here, because createDefaultHolder always
        // passes layoutId.
        BaseViewHolder holder = createDefaultHolder(parent, viewType);
        attachClickListener(holder);
        return holder;
    }

    /**
     * With no custom view, the viewType argument is treated as a layout resource id and inflated
     * into parent without being attached.
     */
    protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        if (customView == null) {
            return new BaseViewHolder(context, inflateView(viewType, parent));
        } else {
            return new BaseViewHolder(context, customView);
        }
    }

    public T getItem(int position) {
        return items.get(position);
    }

    protected BaseViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, layoutId);
    }

    public List<T> getItems() {
        return items;
    }

    // 默认情况下一种类型
    protected int getBaseItemViewType(int position) {
        // The superclass returns 0 for every position. Because createDefaultHolder ignores
        // viewType, a subclass that returns several types must also override createDefaultHolder
        // to inflate different layouts.
        return super.getItemViewType(position);
    }

    /**
     * The payloads are ignored: this does the same full rebind as the two-argument overload.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        if (items.get(position) == null) return;
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        bindItemPosition(baseViewHolder, items.get(position), position);
        bindItem(baseViewHolder, items.get(position));
        bindItemLegacy(baseViewHolder, items.get(position));
    }

    protected void bindItemPosition(final BaseViewHolder baseViewHolder, final T item, final int position) {

    }

    protected abstract void bindItem(BaseViewHolder baseViewHolder,T item);

    @Deprecated
    protected void bindItemLegacy(BaseViewHolder baseViewHolder, T item) {

    }

    protected View inflateView(int viewType, ViewGroup parent) {
        return inflater.inflate(viewType, parent, false);
    }

    /**
     * The position is read when the click happens, not captured at creation, because one holder is
     * reused for many rows. NO_POSITION is skipped because the holder then has no laid-out row.
     */
    private void attachClickListener(BaseViewHolder holder) {
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getLayoutPosition();
                if (position != RecyclerView.NO_POSITION) listener.onItemClick(v, position);
            });
        }
    }

    /**
     * Holders that already exist keep the listener they were given when created, including none.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
