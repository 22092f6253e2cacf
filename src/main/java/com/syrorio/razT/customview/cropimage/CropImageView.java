package com.syrorio.razT.customview.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the picture to crop, fitted into the view and centered, with the crop frames
 * (HighlightViews) drawn over it. A touch on a frame's edge resizes it and a touch inside moves it.
 * The image matrix is the base matrix (fit and center) followed by the supplementary matrix
 * (re-centering).
 */
public class CropImageView extends AppCompatImageView {

    /**
     * A small picture is enlarged at most this much to fit the view.
     */
    private static final float MAX_FIT_SCALE = 2f;

    public final List<HighlightView> highlightViews = new ArrayList<>();

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private Bitmap bitmapDisplayed;
    private Runnable onLayoutRunnable;
    private CropController cropController;

    private HighlightView motionHighlightView;
    private int motionEdge;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setCropImage(CropController cropController) {
        this.cropController = cropController;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Runnable runnable = onLayoutRunnable;
        if (runnable != null) {
            onLayoutRunnable = null;
            runnable.run();
        }
        if (bitmapDisplayed != null) {
            getProperBaseMatrix(bitmapDisplayed, baseMatrix);
            setImageMatrix(getImageViewMatrix());
            for (HighlightView hv : highlightViews) {
                hv.matrix.set(getImageMatrix());
                hv.invalidate();
            }
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        bitmapDisplayed = bitmap;
    }

    /**
     * Shows the bitmap fitted to the view, dropping the supplementary matrix when resetSupp. Before
     * the view has a size this waits for the first layout.
     */
    public void setImageBitmapResetBase(final Bitmap bitmap, final boolean resetSupp) {
        if (getWidth() <= 0) {
            onLayoutRunnable = () -> setImageBitmapResetBase(bitmap, resetSupp);
            return;
        }
        if (bitmap != null) {
            getProperBaseMatrix(bitmap, baseMatrix);
        } else {
            baseMatrix.reset();
        }
        setImageBitmap(bitmap);
        if (resetSupp) {
            suppMatrix.reset();
        }
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * Shows a new version of the picture (a rotated one) in place of the current one. The old
     * frames are dropped, since they were in the old picture's pixels.
     */
    public void replaceBitmap(Bitmap bitmap) {
        highlightViews.clear();
        setImageBitmapResetBase(bitmap, true);
        invalidate();
    }

    /**
     * Removes the picture.
     */
    public void clear() {
        setImageBitmapResetBase(null, true);
    }

    public void add(HighlightView hv) {
        highlightViews.add(hv);
        invalidate();
    }

    /**
     * Zoom of the supplementary matrix; 1 until something zooms.
     */
    public float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Moves the picture to the middle of the view on each axis where it is smaller than the view,
     * or to the view's edge where it leaves a gap.
     */
    public void center(boolean horizontal, boolean vertical) {
        if (bitmapDisplayed == null) {
            return;
        }
        RectF rect = new RectF(0, 0, bitmapDisplayed.getWidth(), bitmapDisplayed.getHeight());
        getImageViewMatrix().mapRect(rect);
        float deltaX = 0;
        float deltaY = 0;
        if (vertical) {
            int viewHeight = getHeight();
            if (rect.height() < viewHeight) {
                deltaY = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
        }
        if (horizontal) {
            int viewWidth = getWidth();
            if (rect.width() < viewWidth) {
                deltaX = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }
        suppMatrix.postTranslate(deltaX, deltaY);
        setImageMatrix(getImageViewMatrix());
    }

    private Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /**
     * Fits the whole bitmap into the view, centered, enlarging by at most MAX_FIT_SCALE.
     */
    private void getProperBaseMatrix(Bitmap bitmap, Matrix matrix) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        matrix.reset();
        float scale = Math.min(Math.min(viewWidth / width, MAX_FIT_SCALE), Math.min(viewHeight / height, MAX_FIT_SCALE));
        matrix.postScale(scale, scale);
        matrix.postTranslate((viewWidth - width * scale) / 2F, (viewHeight - height * scale) / 2F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (HighlightView hv : highlightViews) {
            hv.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once the crop has been taken the frames no longer move.
        if (cropController != null && cropController.cropped) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                for (HighlightView hv : highlightViews) {
                    int edge = hv.getHit(event.getX(), event.getY());
                    if (edge != HighlightView.GROW_NONE) {
                        motionEdge = edge;
                        motionHighlightView = hv;
                        lastX = event.getX();
                        lastY = event.getY();
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (motionHighlightView != null) {
                    motionHighlightView.handleMotion(motionEdge, event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                motionHighlightView = null;
                break;
            default:
                break;
        }
        return true;
    }
}
