/*
 * A dialog-style activity that reports how the caller should get an image. It puts the string
 * extra "image" in a RESULT_OK intent, "choosephoto" right away or "takephoto" only after camera
 * permission is granted. Cancel, or a touch that no button consumes, closes it without setting a
 * result. If the permission is denied, nothing happens and the dialog stays open.
 */
package com.syrorio.razT.ui.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.util.acp.PermissionCallback;
import com.syrorio.app.util.PermissionUtil;

import java.util.List;

/**
 * 类功能：选择图片方式对话框
 */

public class SelectImageActivity extends BaseDialogActivity {


    @Override
    protected void initEvents() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_image;
    }

    @OnClick({R.id.tv_take_photo, R.id.tv_choose_photo, R.id.tv_cancel})
    public void onButterKnifeClick(View view) {
        switch (view.getId()) {
            case R.id.tv_take_photo:
                takePhoto();
                break;
            case R.id.tv_choose_photo:
                // Choosing a photo needs no permission here, so the result is returned and the
                // dialog closes at once.
                setResult(RESULT_OK, new Intent().putExtra("image", "choosephoto"));
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs for touches that no child view handles, so tapping outside the buttons dismisses
        // the dialog.
        finish();
        return true;
    }


    void takePhoto() {
        // The result is set only from onGranted, so the caller hears nothing about takephoto
        // unless the camera permission is granted.
        PermissionUtil.requestCameraPermission(this, new PermissionCallback() {
            @Override
            public void onGranted() {
                setResult(RESULT_OK, new Intent().putExtra("image", "takephoto"));
                finish();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {

            }
        });
    }

    @Override
    public void showErrorMessage(String s) {

    }
}
