/*
 * Shows a picture from the path passed in the intent, lets the user rotate it and choose a crop
 * area, and returns the saved crop's path to the caller. start launches it for a result; onCreate
 * binds views and calls loadImage, which decodes the file through decodeBitmap and hands the
 * bitmap to showBitmap, where the CropController is created. The rotate and save buttons all use
 * that controller, so they depend on the image having loaded. Save returns RESULT_OK with the new
 * path under EXTRA_PATH; cancel finishes without setting a result.
 */
package com.syrorio.razT.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.cropimage.CropController;
import com.syrorio.razT.customview.cropimage.CropImageView;
import com.syrorio.app.util.FileUtil;
import com.syrorio.app.util.ImageLoader2;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.ScreenUtil;
import com.syrorio.app.util.ToastUtils;

import java.io.File;

public class CropImageActivity extends Activity {
    /**
     * Same key for the input path in start and the cropped path returned by save.
     */
    public static String EXTRA_PATH = "path";
    @BindView(R.id.imagePhoto)
    CropImageView mImageView;
    private Bitmap bitmap;
    private String imagePath;
    /**
     * Handed to the CropController in showBitmap; its handleMessage reads what and acts on no
     * message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };
    private CropController cropper;

    public static void start(Activity activity, int requestCode, String path) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra(CropImageActivity.EXTRA_PATH, path);
        activity.startActivityForResult(intent, requestCode);
    }

    @OnClick(R.id.btnCancle)
    void cancel() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);

        ButterKnife.bind(this);

        loadImage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (bitmap != null) {
            bitmap = null;
        }
    }

    @OnClick(R.id.btnRotateLeft)
    void rotateLeft() {
        // Left is given as 270 degrees, which equals three right quarter-turns of 90.
        cropper.rotate(270.0F);
    }

    @OnClick(R.id.btnRotateRight)
    void rotateRight() {
        cropper.rotate(90.0F);
    }

    @OnClick(R.id.btnSave)
    void save() {
        // The cropper both crops and writes the file; the path it returns is sent back to the
        // caller.
        Bitmap bitmapCropped = cropper.getCroppedBitmap();
        String path = cropper.saveBitmap(bitmapCropped);

        LogUtil.logError("裁剪后图片的路径是 = " + path);

        Intent intent = new Intent();
        intent.putExtra(CropImageActivity.EXTRA_PATH, path);
        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    private void loadImage() {
        int w = ScreenUtil.screenWidth;
        int h = ScreenUtil.screenHeight;

        // The path comes from the extra set by start.
        imagePath = getIntent().getStringExtra(EXTRA_PATH);
        LogUtil.logError("将要进行裁剪的图片的路径是 = " + imagePath);
        // Without a path, nothing is loaded and the screen closes.
        if (imagePath == null) {
            finish();
            return;
        }

        File file = new File(imagePath);

        try {
            // Type 1 picks the cropped loader with 950 by 950 bounds.
            bitmap = decodeBitmap(file, 1, 950, 950);
            // Null covers unmounted external storage, a missing file, or a loader exception
            // swallowed in decodeBitmap.
            if (bitmap == null) {
                ToastUtils.showLongToast(getString(R.string.error_decode_image));
                finish();
            } else {
                showBitmap(bitmap);
            }
        } catch (Exception e) {
            LogUtil.logInfo(getString(R.string.error_decode_image)+e.toString());
            bitmap.recycle();
            finish();
        }
    }

    private void showBitmap(Bitmap bitmap) {
        // The view is cleared before the new bitmap and base are set.
        mImageView.clear();

        mImageView.setImageBitmap(bitmap);
        mImageView.setImageBitmapResetBase(bitmap, true);

        // A new controller is made for each shown bitmap, bound to this view and handler, and
        // given the source bitmap it will crop and rotate.
        cropper = new CropController(this, mImageView, handler);
        cropper.setSourceBitmap(bitmap);
    }

    /*
    * Decodes the file: type 0 scaled, type 1 cropped, any other type original size.
    * Returns null if external storage is not mounted or the file does not exist.
    */
    public Bitmap decodeBitmap(File file, int type, int w, int h) {
            Bitmap b = null;
            try {
                if (!FileUtil.isExternalStorageMounted()) return b;
                if (!file.exists()) return b;

                if(type == 0){
                    b = ImageLoader2.loadScaled(file, w, h);
                }
                else if(type == 1){
                    b = ImageLoader2.loadCropped(file, w, h);
                }
                else{
                    b = ImageLoader2.loadOriginal(file);
                }

            } catch (Exception e) {
                // Loader exceptions are printed and swallowed, so the caller gets null just as for
                // a missing file.
                e.printStackTrace();
            }

            return b;
    }
}
