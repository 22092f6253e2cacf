// Stand-in for Umeng share's ShareAction: hands a page or image to the chosen platform's app with a send Intent, or shows a board of platforms to choose from.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = {};
    private ShareBoardlistener boardListener;
    private UMShareListener listener;
    private UMImage image;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener boardListener) {
        this.boardListener = boardListener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Sends to the platform set; does nothing before a platform is set. A platform whose app is not
     * installed is reported through onError.
     */
    public void share() {
        if (platform == null) {
            return;
        }
        if (listener != null) {
            listener.onStart(platform);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        if (web != null) {
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, web.toShareText());
        } else if (image != null) {
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, shareableUri(image.toUri()));
        }
        try {
            if (platform.getPackageName() == null) {
                activity.startActivity(Intent.createChooser(send, platform.getName()));
            } else if (UMShareAPI.get(activity).isInstall(activity, platform)) {
                send.setPackage(platform.getPackageName());
                activity.startActivity(send);
            } else {
                throw new ActivityNotFoundException(platform.getName() + " is not installed");
            }
            if (listener != null) {
                listener.onResult(platform);
            }
        } catch (ActivityNotFoundException | SecurityException e) {
            if (listener != null) {
                listener.onError(platform, e);
            }
        }
    }

    /**
     * A file cannot be handed to another app as a file Uri, so it goes through the media store.
     */
    private Uri shareableUri(Uri uri) {
        if (!"file".equals(uri.getScheme())) {
            return uri;
        }
        try {
            String inserted = MediaStore.Images.Media.insertImage(activity.getContentResolver(), uri.getPath(), null, null);
            return inserted != null ? Uri.parse(inserted) : uri;
        } catch (java.io.FileNotFoundException e) {
            return uri;
        }
    }

    /**
     * Shows the platforms of the display list; a tap goes to the board listener, or else shares
     * to that platform.
     */
    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList[i].getName();
        }
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> {
                    SHARE_MEDIA chosen = displayList[which];
                    if (boardListener != null) {
                        boardListener.onclick(new SnsPlatform(chosen), chosen);
                    } else {
                        setPlatform(chosen).share();
                    }
                })
                .show();
    }
}
