/*
 * Reacts to a single permission request. A denial shows a permission toast with an empty message,
 * and a grant opens the image picker from the given context.
 */
package com.syrorio.razT.customview;

import android.content.Context;

import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;
import com.syrorio.razT.ui.activity.BaseActivity;
import com.syrorio.app.util.ImageLoader2;
import com.syrorio.razT.util.toast.PermissionToast;

class PermissionRequestListener extends BasePermissionListener {
    final Context context;

    PermissionRequestListener(ImagePickDialog imagePickDialog, Context context) {
        this.context = context;
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        PermissionToast.show(context, "");
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // The context must be a BaseActivity, or this cast throws a ClassCastException.
        ImageLoader2.openPicker(((BaseActivity) context), 1);
    }
}
