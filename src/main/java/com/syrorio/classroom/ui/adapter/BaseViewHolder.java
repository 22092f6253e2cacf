/*
 * Wraps one RecyclerView row and offers chainable setters for its child views: text, colour,
 * images, visibility and click listeners, each returning the holder. Every setter finds its view
 * through getView, which caches lookups in a SparseArray keyed by view id, so findViewById
 * normally runs once per id per holder. Images load through Glide, or through ImageLoader2 for
 * rounded ones, using the Context given at construction.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.syrorio.app.util.ImageLoader2;

/**
 * ViewHolder基类
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Context used for every Glide request and ImageLoader2 call made by this holder; fixed for
     * its whole life.
     */
    private final Context context;
    /**
     * Cache from view id to the child view found under rootView, filled lazily by getView.
     */
    private final SparseArray<View> views;
    public View rootView;

    protected BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.views = new SparseArray<>();
        // rootView is the same view as itemView, and getView searches below it.
        this.rootView = itemView;
    }

    public BaseViewHolder setText2(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * color goes straight to TextView.setTextColor, which takes an ARGB colour value.
     */
    public BaseViewHolder setTextColor2(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public BaseViewHolder setImageResource2(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public BaseViewHolder loadImage(int viewId, String url) {
        ImageView view = getView(viewId);
        // When the id resolves to no view, the method returns without starting a load and the
        // chain still continues.
        if (view == null) {
            return this;
        }
        Glide.with(context)
                .load(url)
                .into(view);
        return this;
    }

    public BaseViewHolder loadRoundImage(int viewId, String url, int roundRadiusDp) {
        ImageView view = getView(viewId);
        if (view == null) {
            return this;
        }
        ImageLoader2.loadRoundImage(context, url, view, roundRadiusDp, false);
        return this;
    }

    public BaseViewHolder loadImageWithTransforms(int viewId, String url, int placeholderResId, BitmapTransformation... transformations) {
        ImageView view = getView(viewId);
        if (view == null) {
            return this;
        }
        // One Glide request gets a cross-fade transition, a placeholder shown until the image
        // arrives, and the given transformations applied in order, and is then started into the
        // view.
        RequestBuilder<Drawable> builder = Glide
                .with(context)
                .load(url);
        builder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
        builder.apply(new com.bumptech.glide.request.RequestOptions()
                .placeholder(placeholderResId)
                .transform(transformations));
        builder.into(view);
        return this;
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        // Hidden views use GONE, so they also give up their layout space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setOnClickListener2(int viewId, View.OnClickListener onClickListener) {
        View view = getView(viewId);
        view.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * The cast is unchecked, so the caller's target type decides T; asking for the wrong view type
     * fails with a ClassCastException at the caller's assignment, not here.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
