/*
 * Loads images into views through Glide, decodes and shrinks local image files, launches the
 * camera and gallery pickers, and copies a downloaded image into the shared image collection. All
 * display overloads funnel into show, which builds one RequestOptions from a placeholder and a
 * circle flag. loadScaled and loadCropped share sampleSize, which cuts the decode with a
 * power-of-two subsample before any exact scaling, and compressImage builds on loadScaled.
 * openPicker records its target file in the static picturePath, which the caller reads in
 * onActivityResult before another call replaces it. saveImage does its blocking work on an RxJava
 * io thread and reports on the main thread.
 */
package com.syrorio.app.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.syrorio.razT.ui.activity.BaseActivity;
import com.syrorio.razT.ui.activity.WebActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 图片加载：网络图片经 Glide 显示到控件，本地图片的解码、压缩，拍照与相册选图，保存图片到相册
 */
public class ImageLoader2 {
    /**
     * 最近一次拍照的图片路径
     */
    public static String picturePath;

    /**
     * A placeholder of 0 means none; otherwise the same resource stands in while loading and after
     * a failure. Glide.with(context) ties the request to that context's lifecycle, so the context
     * must not be a destroyed activity.
     */
    private static void show(Context context, Object model, ImageView view, int placeholder, boolean circle) {
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        if (circle) {
            options = options.transform(new CircleCrop());
        }
        Glide.with(context).load(model).apply(options).into(view);
    }

    /**
     * The load, loadImage, display and loadWithPlaceholder overloads differ only in name; each
     * passes its arguments to show, with 0 and false filling a missing placeholder and circle
     * flag.
     */
    public static void load(Context context, String url, ImageView view) {
        show(context, url, view, 0, false);
    }

    public static void load(Context context, int resId, ImageView view) {
        show(context, resId, view, 0, false);
    }

    public static void load(Context context, String url, ImageView view, int placeholder) {
        show(context, url, view, placeholder, false);
    }

    public static void load(Context context, String url, ImageView view, int placeholder, boolean circle) {
        show(context, url, view, placeholder, circle);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        show(context, url, view, 0, false);
    }

    public static void loadImage(Context context, String url, ImageView view, int placeholder) {
        show(context, url, view, placeholder, false);
    }

    public static void loadImage(Context context, String url, ImageView view, int placeholder, boolean circle) {
        show(context, url, view, placeholder, circle);
    }

    public static void display(Context context, String url, ImageView view) {
        show(context, url, view, 0, false);
    }

    public static void display(Context context, String url, ImageView view, int placeholder) {
        show(context, url, view, placeholder, false);
    }

    public static void display(Context context, String url, ImageView view, int placeholder, boolean circle) {
        show(context, url, view, placeholder, circle);
    }

    public static void loadWithPlaceholder(Context context, String url, ImageView view, int placeholder) {
        show(context, url, view, placeholder, false);
    }

    public static void loadWithPlaceholder(Context context, String url, ImageView view, int placeholder, boolean circle) {
        show(context, url, view, placeholder, circle);
    }

    /**
     * 头像：圆形
     */
    public static void loadAvatar(Context context, String url, ImageView view, int placeholder) {
        show(context, url, view, placeholder, true);
    }

    /**
     * loadRoundedAvatar and loadRound also crop to a circle, exactly like loadAvatar; corner
     * rounding comes only from loadRoundImage.
     */
    public static void loadRoundedAvatar(Context context, String url, ImageView view, int placeholder) {
        show(context, url, view, placeholder, true);
    }

    public static void loadRound(Context context, String url, ImageView view, int placeholder) {
        show(context, url, view, placeholder, true);
    }

    /**
     * 圆角图片，radiusDp 为圆角半径（dp）
     */
    public static void loadRoundImage(Context context, String url, ImageView view, int radiusDp, boolean circle) {
        // dp to pixels, rounded to nearest: 6dp at density 2.75 is 16.5, plus 0.5 gives 17.
        int radius = (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f);
        // With circle set, radiusDp is ignored. Otherwise the radius is raised to at least 1 px,
        // since Glide's RoundedCorners rejects a radius that is not positive; radiusDp 0 gives 1.
        // Unlike show, no placeholder is set here.
        RequestOptions options = circle ? RequestOptions.circleCropTransform()
                : RequestOptions.bitmapTransform(new RoundedCorners(Math.max(radius, 1)));
        Glide.with(context).load(url).apply(options).into(view);
    }

    /**
     * The view must already have layout params, for example from inflation or being added to a
     * parent; the same params object is changed and set back so the view lays out again.
     */
    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * setImageSize and resizeView are other names for setViewSize.
     */
    public static void setImageSize(ImageView view, int width, int height) {
        setViewSize(view, width, height);
    }

    public static void resizeView(View view, int width, int height) {
        setViewSize(view, width, height);
    }

    private static int sampleSize(File file, int width, int height) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Fills outWidth and outHeight without allocating any pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int sample = 1;
        // Doubles the subsample while halving again would still leave both sides at least the
        // target. A 4000x3000 file for 1000x1000: 2 leaves 2000x1500, 4 would leave a height of
        // 750, so the result is 2. A file already smaller than the target gives 1.
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * 按比例缩放到 width x height 之内
     */
    public static Bitmap loadScaled(File file, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(file, width, height);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // A decode failure returns null, and an image already inside the box is returned as
        // decoded, never enlarged.
        if (bitmap == null || (bitmap.getWidth() <= width && bitmap.getHeight() <= height)) {
            return bitmap;
        }
        // The smaller ratio keeps the aspect inside the box: continuing the 2000x1500 decode for
        // 1000x1000 gives 0.5 and 1000x750. Math.max keeps each side at least one pixel.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * 缩放后居中裁剪为 width x height
     */
    public static Bitmap loadCropped(File file, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(file, width, height);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        // The larger ratio makes both sides cover the box, so small images are enlarged here:
        // 2000x1500 for 1000x1000 gives 0.667 and 1333x1000, and the crop starts at x 166, y 0.
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // Math.max with the target keeps rounding from leaving a side one pixel short of the crop,
        // which createBitmap would reject with an exception.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(width, Math.round(bitmap.getWidth() * scale)),
                Math.max(height, Math.round(bitmap.getHeight() * scale)), true);
        return Bitmap.createBitmap(scaled, (scaled.getWidth() - width) / 2, (scaled.getHeight() - height) / 2, width, height);
    }

    public static Bitmap loadOriginal(File file) {
        // Decodes at full size with no subsampling; returns null if the file cannot be decoded.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * 压缩到 width x height 之内，写入上传图片文件夹，返回新文件路径；失败时返回原路径
     */
    public static String compressImage(String path, int width, int height) {
        // If the image cannot be decoded the caller gets its own path back, as it does when
        // writing fails.
        Bitmap bitmap = loadScaled(new File(path), width, height);
        if (bitmap == null) {
            return path;
        }
        File out = new File(CacheDirUtil.getCacheDir("/imageUpLoad"), "compress_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            // Re-encodes even images already inside the box; JPEG keeps no transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
        return out.getAbsolutePath();
    }

    /**
     * 拍照，照片写到 picturePath，结果回到 activity 的 onActivityResult(requestCode)
     */
    public static void openPicker(BaseActivity activity, int requestCode) {
        File file = new File(CacheDirUtil.getCacheDir("/imageUpLoad"), "photo_" + System.currentTimeMillis() + ".jpg");
        // Set before the camera starts so onActivityResult can find the photo; each call replaces
        // the previous path.
        picturePath = file.getAbsolutePath();
        // getUriForFile needs a FileProvider declared under this authority whose paths include the
        // cache folder, else it throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write through a content URI it could not open as a plain file.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 从相册选图，结果回到 activity 的 onActivityResult(requestCode)
     */
    public static void openAlbum(BaseActivity activity, int requestCode) {
        // The chosen image comes back as the data URI of the result intent.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 下载图片并保存到相册，成功时 observer 收到相册中图片的 uri
     */
    public static void saveImage(WebActivity activity, String url, String fileName, Observer<String> observer) {
        // The application context keeps the background job from holding the activity.
        Context context = activity.getApplicationContext();
        Observable.create((io.reactivex.ObservableOnSubscribe<String>) emitter -> {
            // Blocks until Glide has the file, downloading it if needed; the subscribeOn below
            // keeps this off the main thread, where Glide refuses a blocking get.
            File source = Glide.with(context).asFile().load(url).submit().get();
            // the media store names the file itself; apps may not set its path
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, java.net.URLConnection.guessContentTypeFromName(fileName));
            // insert creates the collection entry, and the copy below streams the bytes into it.
            Uri image = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // try-with-resources closes both streams even when copying fails. Any exception here
            // or in the download reaches observer.onError instead of onNext, since
            // Observable.create routes thrown errors there.
            try (InputStream in = new FileInputStream(source); OutputStream out = context.getContentResolver().openOutputStream(image)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            // The observer receives the content URI as a string, on the main thread.
            emitter.onNext(image.toString());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
