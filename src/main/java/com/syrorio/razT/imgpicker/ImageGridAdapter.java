/*
 * Shows picked images in a RecyclerView grid, with an extra trailing "add" tile while fewer than
 * maxCount images are held. setData copies the incoming list and appends a blank ImageItem as that
 * tile, so the adapter's list and item count include it, and getSelectedImages strips it again.
 * Each holder records its row and forwards image and delete taps to one OnItemClickListener.
 */
package com.syrorio.razT.imgpicker;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.syrorio.razT.R;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder> {



    private List<ImageItem> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * True exactly when the last entry of items is the appended placeholder rather than a real
     * image.
     */
    private boolean hasAddButton;
    private int maxCount;
    private OnItemClickListener listener;

    /**
     * maxCount must be assigned before setData runs, because setData compares the list size
     * against it.
     */
    public ImageGridAdapter(Context context, List<ImageItem> items, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);

        setData(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the trailing placeholder by copying all but the last entry; for example, 3 images plus
     * the tile give a new list of 3.
     */
    public List<ImageItem> getSelectedImages() {
        if (hasAddButton) {
            return new ArrayList<>(items.subList(0, items.size() - 1));
        } else {
            return items;
        }
    }
    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(inflater.inflate(R.layout.item_grid_pic, parent, false));
    }

    /**
     * Example with maxCount 9: 3 items give 4 rows, the last being the add tile, while 9 or more
     * items give exactly that many rows and no tile. The size check runs before any placeholder is
     * added.
     */
    public void setData(List<ImageItem> items) {
        this.items = new ArrayList<>(items);

        if (getItemCount() >= maxCount) {
            hasAddButton = false;
        } else {
            this.items.add(new ImageItem());
            hasAddButton = true;
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.bind(position);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView ivImage;
        private ImageView ivDelete;

        private int position;

        public ImageViewHolder(View itemView) {
            super(itemView);

            ivImage = itemView.findViewById(R.id.iv_image);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }

        /**
         * Listeners and visibility are set again on every bind because holders are reused across
         * rows.
         */
        public void bind(int position) {
            ivImage.setOnClickListener(this);
            ivDelete.setOnClickListener(this);


            ImageItem item = items.get(position);
            if (hasAddButton && position == getItemCount() - 1) {
                ivImage.setImageResource(R.drawable.ic_add_identify_photo);
                ivDelete.setVisibility(View.GONE);
                // The add tile reports position -1 to the listener, and its delete icon is hidden,
                // so only onItemClick can receive that value.
                this.position = -1;
            } else {
                ivDelete.setVisibility(View.VISIBLE);

                // Real images load through the ImageLoader the picker is configured with, and
                // context must be an Activity for this cast to succeed.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, item.path, ivImage, 0, 0);
                this.position = position;
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_image:
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                    break;
                case R.id.iv_delete:
                    if (listener != null) {
                        listener.onDeleteClick(v, position);
                    }
                    break;
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onDeleteClick(View view, int position);
    }
}
