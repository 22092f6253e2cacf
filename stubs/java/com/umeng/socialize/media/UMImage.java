// Stand-in for Umeng share's UMImage: an image to share, from a drawable id or a file path or URL, with an optional thumbnail.
package com.umeng.socialize.media;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class UMImage {
    private final Context context;
    private final int resId;
    private final String path;
    private UMImage thumb;

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
        this.path = null;
    }

    /**
     * path is a local file path or an http(s) URL.
     */
    public UMImage(Context context, String path) {
        this.context = context;
        this.resId = 0;
        this.path = path;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /**
     * Where the image can be read from: an android.resource or file Uri, or the URL.
     */
    public Uri toUri() {
        if (path == null) {
            return Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
        }
        return path.startsWith("http") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }
}
