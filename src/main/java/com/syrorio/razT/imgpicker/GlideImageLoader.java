/*
 * Supplies the image picker library's ImageLoader with Glide. Both display calls turn a local file
 * path into a file Uri and load it into the given ImageView, and Glide's disk cache keeps both
 * source and decoded forms. Grid thumbnails show the loading drawable while pending and on
 * failure, while previews show nothing in the meantime.
 */
package com.syrorio.razT.imgpicker;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;
import com.syrorio.razT.R;

import java.io.File;

public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Glide.with(activity) ties the request to the activity's lifecycle, so the load is
        // cancelled when the activity is destroyed.
        RequestBuilder<Drawable> load = Glide.with(activity)
                .load(Uri.fromFile(new File(path)));
        load.apply(new RequestOptions().placeholder(R.drawable.ic_image_loading).error(R.drawable.ic_image_loading).diskCacheStrategy(DiskCacheStrategy.ALL));
        load.into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        RequestBuilder<Drawable> load = Glide.with(activity)
                .load(Uri.fromFile(new File(path)));
        load.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL));
        load.into(imageView);
    }

    @Override
    public void clearMemoryCache() {

    }
}
