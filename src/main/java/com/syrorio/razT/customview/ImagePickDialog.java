/*
 * Offers a bottom sheet with camera, album and cancel choices and reports the pick to an optional
 * PickListener. The sheet is built on the first show call and reused after that, so its click
 * handlers keep the context from that first call. That context is cast to BaseActivity on every
 * pick, so it must be one.
 */
package com.syrorio.razT.customview;

import android.Manifest;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.karumi.dexter.Dexter;
import com.syrorio.razT.R;
import com.syrorio.razT.ui.activity.BaseActivity;
import com.syrorio.app.util.ImageLoader2;

public class ImagePickDialog {

    private ThemedBottomSheet dialog;
    private PickListener callback;

    public void setPickListener(PickListener callback) {
        this.callback = callback;
    }

    public interface PickListener {
        void onCameraSelected();
        void onAlbumSelected();
    }

    public void show(Context context) {
        if (dialog == null) {
            dialog = new ThemedBottomSheet(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_image_pick, null);
            TextView camera = view.findViewById(R.id.pick_camera);
            TextView album = view.findViewById(R.id.pick_album);
            TextView cancel = view.findViewById(R.id.pick_cancel);
            // The sheet closes first, then the CAMERA permission check starts with a
            // PermissionRequestListener. onCameraSelected fires right after check() returns, not
            // from the permission result.
            camera.setOnClickListener(v -> {
                dialog.dismiss();
                Dexter.withActivity((BaseActivity)context)
                    .withPermission(Manifest.permission.CAMERA)
                    .withListener(new PermissionRequestListener(this, context)).check();
                if (callback != null) callback.onCameraSelected();
            });
            album.setOnClickListener(v -> {
                dialog.dismiss();
                ImageLoader2.openAlbum((BaseActivity)context, 2);
                if (callback != null) callback.onAlbumSelected();
            });
            cancel.setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(view);
        }
        dialog.show();
    }
}
