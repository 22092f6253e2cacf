/*
 * Drives an image-cropping screen: it holds the current source bitmap, runs face detection on a
 * worker thread after each new or rotated bitmap, and then places one centered square highlight on
 * the paired CropImageView. Work that touches the view is posted to the given handler while the
 * worker thread waits on latches, so the handler must run on the UI thread and the Context must be
 * an Activity. The usual order is setSourceBitmap, any number of rotate calls, then
 * getCroppedBitmap, whose result can be written out with saveBitmap.
 */
package com.syrorio.razT.customview.cropimage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.FaceDetector;
import android.os.Handler;

import com.syrorio.app.util.FileUtil;
import com.syrorio.app.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;

public class CropController {
    private Context context;
    private Bitmap sourceBitmap;
    private Handler handler;
    public boolean hasMultipleFaces;
    public HighlightView highlightView;
    private CropImageView cropImageView;
    public boolean cropped;

    /**
     * Registers this controller with the view. The upload directory is created only when external
     * storage is mounted; otherwise cacheDir stays null.
     */
    public CropController(Context context, CropImageView view, Handler handler) {
        this.context = context;
        cropImageView = view;
        cropImageView.setCropImage(this);
        this.handler = handler;

        if (!FileUtil.isExternalStorageMounted()) {

            return;
        }
        cacheDir = new File(FileUtil.getImageUploadDir());
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    /**
     * Skips all work once the Activity is finishing. The worker thread first waits for the handler
     * queue to drain. It then has the handler center an unscaled image and waits for that too.
     * Only then does it run detection, so detection reads the view's matrix after the view has
     * been set up.
     */
    private void runFaceDetection() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        Runnable runnable = () -> {
            final CountDownLatch latch = new CountDownLatch(1);
            final Bitmap b =
                    null != sourceBitmap ? sourceBitmap : null;
            handler.post(new Runnable() {
                public void run() {
                    if (b != sourceBitmap && b != null) {
                        cropImageView.setImageBitmapResetBase(b, true);
                        sourceBitmap.recycle();
                        sourceBitmap = b;
                    }

                    if (cropImageView.getScale() == 1F) {
                        cropImageView.center(true, true);
                    }
                    latch.countDown();
                }
            });

            // Blocks the worker thread, not the UI thread, until the block posted above has run.
            try {
                latch.await();
            } catch (Exception e) {
                LogUtil.logInfo(e.toString());
            }

            faceDetectTask.run();
        };

        new Thread(
                new CropController.PostThenRunTask("", runnable, handler))
                .start();
    }

    /**
     * Shared by runFaceDetection and rotate. Its fields, including faceCount, keep their values
     * from one run to the next; scale is reset at the start of each run.
     */
    Runnable faceDetectTask = new Runnable() {
        // scale holds the shrink factor during scaleBitmap and its inverse afterwards; for a
        // 1024-pixel-wide source it becomes 0.25 and then 4.
        float scale = 1F;
        Matrix displayMatrix;
        int faceCount;
        // The array length caps the faces one pass can report at three.
        FaceDetector.Face[] faces = new FaceDetector.Face[3];

        // Ignores the detected faces and places a square of four fifths of the shorter side at the
        // image center. For a 1000 by 600 bitmap, cropSize is 600 * 4 / 5 = 480, x = 260 and y =
        // 60, giving the rectangle 260,60 to 740,540. Multiplying before dividing keeps the
        // integer fraction from collapsing to zero.
        private void showDefaultCrop() {
            HighlightView hv = new HighlightView(cropImageView);
            int width = sourceBitmap.getWidth();
            int height = sourceBitmap.getHeight();
            Rect imageRect = new Rect(0, 0, width, height);
            int cropSize = Math.min(width, height) * 4 / 5;
            int x = (width - cropSize) / 2;
            int y = (height - cropSize) / 2;
            RectF cropRect = new RectF(x, y, x + cropSize, y + cropSize);

            hv.setup(displayMatrix, imageRect, cropRect, false, true);
            cropImageView.add(hv);
        }

        // Returns null when there is no source bitmap. Bitmaps wider than 256 pixels are shrunk
        // proportionally to 256 wide to bound the detection cost; narrower ones are copied at
        // scale 1.
        private Bitmap scaleBitmap() {
            Bitmap faceBitmap = null;

            if (sourceBitmap == null) {
                return null;
            }
            scale = 1F;
            if (sourceBitmap.getWidth() > 256) {
                scale = 256F / sourceBitmap.getWidth();
            }
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            faceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                    sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix,
                    true);
            return faceBitmap;
        }

        // Runs on a worker thread. It reads the view's current matrix for the later highlight,
        // detects faces on the shrunken copy, frees that copy, and posts the highlight setup back
        // to the handler.
        public void run() {
            displayMatrix = cropImageView.getImageMatrix();
            Bitmap faceBitmap = scaleBitmap();

            scale = 1F / scale;

            if (faceBitmap != null) {
                // A detector failure is logged and counted as zero faces, so the default crop is
                // still shown.
                try {
                    FaceDetector detector = new FaceDetector(faceBitmap.getWidth(),
                            faceBitmap.getHeight(), faces.length);
                    faceCount = detector.findFaces(faceBitmap, faces);
                } catch (RuntimeException e) {
                    LogUtil.logInfo(e.toString());
                    faceCount = 0;
                }
            }

            // The copy is recycled only when it is a distinct bitmap, so the source is never freed
            // here.
            if (faceBitmap != null && faceBitmap != sourceBitmap) {
                faceBitmap.recycle();
            }

            // faceCount only sets hasMultipleFaces; the first highlight in the view becomes
            // highlightView and gets focus.
            handler.post(() -> {
                hasMultipleFaces = faceCount > 1;
                showDefaultCrop();
                // Make sure it refreshes
                cropImageView.invalidate();

                if (cropImageView.highlightViews.size() > 0) {
                    highlightView = cropImageView.highlightViews.get(0);
                    highlightView.setFocus(true);
                }
            });
        }
    };

    // Waits until the handler has processed its pending messages, then runs the task.
    public class PostThenRunTask implements Runnable {

        private Runnable task;
        private Handler handler;

        public PostThenRunTask(String name, Runnable runnable, Handler handler) {
            this.task = runnable;
            this.handler = handler;
        }

        /**
         * The latch must be awaited off the handler's thread, because the handler itself has to
         * count it down; CropController always runs this on a new Thread. An interrupt while
         * waiting is rethrown, and exceptions from the task are printed rather than propagated.
         */
        @Override
        public void run() {
            final CountDownLatch latch = new CountDownLatch(1);
            Runnable r = () -> latch.countDown();
            handler.post(r);

            try {
                latch.await();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

            try {
                task.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each call starts a fresh detection thread for the new bitmap.
     */
    public void setSourceBitmap(Bitmap bm) {
        this.sourceBitmap = bm;
        runFaceDetection();
    }

    /**
     * Rotates on the handler thread by building a new bitmap through a rotation matrix, so 90
     * degrees turns a 400 by 300 image into 300 by 400. Detection then reruns on the worker
     * thread. The latch is counted down in finally, so the worker is released even if rotating
     * throws.
     */
    public void rotate(final float degrees) {
        if (((Activity) context).isFinishing()) {
            return;
        }
        final CountDownLatch latch = new CountDownLatch(1);

        Runnable r = () -> {
            handler.post(() -> {
                try {
                    Matrix m = new Matrix();
                    m.setRotate(degrees);
                    Bitmap rotateBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), m, false);
                    sourceBitmap = rotateBitmap;
                    cropImageView.replaceBitmap(rotateBitmap);
                    if (cropImageView.highlightViews.size() > 0) {
                        highlightView = cropImageView.highlightViews.get(0);
                        highlightView.setFocus(true);
                    }
                } catch (Exception e) {
                } finally {
                    latch.countDown();
                }
            });
            try {
                latch.await();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            if (faceDetectTask != null) faceDetectTask.run();
        };
        new Thread(new PostThenRunTask("", r, handler)).start();
    }

    /**
     * Crops at most once: when already cropped, or when no highlight exists, the input comes back
     * unchanged. The highlight's crop rectangle is drawn scaled into a fixed 360 by 360 RGB_565
     * bitmap, so a non-square rectangle is stretched.
     */
    private Bitmap cropBitmap(Bitmap bitmap) {
        if (cropped) {
            return bitmap;
        }
        if (null == highlightView) {
            return bitmap;
        }
        cropped = true;
        Rect rect = highlightView.getCropRect();
        Bitmap croppedBitmap = Bitmap.createBitmap(360, 360,
                Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(croppedBitmap);
        Rect dstRect = new Rect(0, 0, 360, 360);
        canvas.drawBitmap(bitmap, rect, dstRect, null);
        return croppedBitmap;
    }

    /**
     * Field initializers run before the constructor body, so this null does not overwrite the
     * directory the constructor sets.
     */
    public File cacheDir = null;

    /**
     * Writes a JPEG at quality 75 under a fixed file name in the upload directory and returns its
     * absolute path, or null if writing fails.
     */
    public String saveBitmap(Bitmap bitmap) {
        String filepath = FileUtil.createExternalFile("crop_avatar.jpg", FileUtil.getImageUploadDir()).getAbsolutePath();
        LogUtil.logInfo(filepath + "-----caijian");
        try (FileOutputStream fos = new FileOutputStream(filepath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
            fos.flush();
            fos.close();
            return filepath;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Clears the view's highlights after cropping. A second call returns the current source bitmap
     * uncropped, because cropped is already set.
     */
    public Bitmap getCroppedBitmap() {
        Bitmap cropedImage = cropBitmap(sourceBitmap);
        cropImageView.highlightViews.clear();
        return cropedImage;
    }
}
