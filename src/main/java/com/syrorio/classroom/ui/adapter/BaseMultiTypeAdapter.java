/*
 * Multi-type RecyclerView adapter in which each item reports its own view type through
 * getItemType. Subclasses map each type to a layout resource with registerLayout, and
 * onCreateViewHolder inflates the layout registered for the requested type. A full bind runs
 * bindItemPosition and then the abstract bindItem. A bind that carries payloads runs
 * bindItemPosition and then bindItemPayload instead. Unlike BaseItemAdapter, it uses the caller's
 * list directly, so changes made to that list outside the adapter alter its data without any
 * notification.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrorio.razT.customview.recyclerview.item.HistoryItemWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMultiTypeAdapter<T extends HistoryItemWrapper> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected LayoutInflater inflater;
    protected List<T> items;
    protected Context context;
    /**
     * Maps each item type to a layout resource id; filled by registerLayout.
     */
    protected SparseIntArray layoutTypes;
    protected OnItemClickListener listener;

    public BaseMultiTypeAdapter(Context context, List<T> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        layoutTypes = new SparseIntArray();
        // The given list is kept by reference and is not copied.
        this.items = (items == null) ? new ArrayList<>() : items;
    }

    protected void attachClickListener(final BaseViewHolder holder) {
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getLayoutPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    public void replaceItems(List<T> dataList) {
        items.clear();
        items.addAll(dataList);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * There is no range check here, unlike BaseItemAdapter, so position must be a valid index.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item itself, and that type must have been registered so that
        // onCreateViewHolder can find a layout for it.
        return items.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (items.get(position) == null) return;
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        bindItemPosition(baseViewHolder, items.get(position), position);
        bindItem(baseViewHolder, items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = createHolder(parent, getLayoutType(viewType));
        attachClickListener(holder);
        return holder;
    }

    /**
     * For a type that was never registered, SparseIntArray.get yields 0.
     */
    protected int getLayoutType(int viewType) {
        return layoutTypes.get(viewType);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise only bindItemPosition and
        // bindItemPayload run, and bindItem is skipped.
        if (payloads.size() == 0) {
            onBindViewHolder(holder, position);
        } else if (items.get(position) != null) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
            bindItemPosition(baseViewHolder, items.get(position), position);
            bindItemPayload(baseViewHolder, items.get(position), payloads);
        }
    }

    private View inflateView(ViewGroup parent, int layId) {
        return inflater.inflate(layId, parent, false);
    }

    protected void bindItemPosition(BaseViewHolder baseViewHolder, T data, int position) {

    }

    /**
     * The inserted range starts at the old size. For example, 5 items plus 3 new ones gives a size
     * of 8, so the call is notifyItemRangeInserted(5, 3).
     */
    public void addItems(List<T> dataList) {
        items.addAll(dataList);
        notifyItemRangeInserted(items.size() - dataList.size(), dataList.size());
    }

    /**
     * position may be anywhere from 0 to size inclusive; size appends at the end.
     */
    public void insertItem(int position, T data) {
        items.add(position, data);
        notifyItemInserted(position);
    }

    protected abstract void bindItem(BaseViewHolder baseViewHolder, T item);

    /**
     * Must be called before holders of that type are created; the subclass in this document does
     * it in its constructor.
     */
    protected void registerLayout(int type, int layoutId) {
        layoutTypes.put(type, layoutId);
    }

    protected abstract void bindItemPayload(BaseViewHolder baseViewHolder, T item, List<Object> payloads);

    protected BaseViewHolder createHolder(ViewGroup parent, int layId) {
        return new BaseViewHolder(context, inflateView(parent, layId));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
