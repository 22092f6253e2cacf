package com.syrorio.razT.customview.cropimage;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * The crop frame drawn over a CropImageView. cropRect is kept in image pixels and mapped to the
 * screen through the image matrix. Outside the frame the picture is dimmed; the frame can be
 * dragged by its inside and resized by its edges, always staying within the image.
 */
public class HighlightView {

    static final int GROW_NONE = 1;
    static final int GROW_LEFT_EDGE = 1 << 1;
    static final int GROW_RIGHT_EDGE = 1 << 2;
    static final int GROW_TOP_EDGE = 1 << 3;
    static final int GROW_BOTTOM_EDGE = 1 << 4;
    static final int MOVE = 1 << 5;

    /**
     * Touch tolerance around an edge, in screen pixels.
     */
    private static final float HYSTERESIS = 20f;
    /**
     * Smallest frame width, in image pixels.
     */
    private static final float MIN_WIDTH = 25f;

    private final View view;
    Matrix matrix;
    private Rect drawRect;
    private RectF imageRect;
    private RectF cropRect;
    private boolean circle;
    private boolean maintainAspectRatio;
    private float initialAspectRatio;
    private boolean focused;

    private final Paint focusPaint = new Paint();
    private final Paint outlinePaint = new Paint();

    public HighlightView(View view) {
        this.view = view;
    }

    /**
     * m maps image pixels to the view; imageRect is the whole image and cropRect the starting
     * frame, both in image pixels. A circular frame always keeps its aspect ratio.
     */
    public void setup(Matrix m, Rect imageRect, RectF cropRect, boolean circle, boolean maintainAspectRatio) {
        this.matrix = new Matrix(m);
        this.cropRect = cropRect;
        this.imageRect = new RectF(imageRect);
        this.circle = circle;
        this.maintainAspectRatio = circle || maintainAspectRatio;
        this.initialAspectRatio = cropRect.width() / cropRect.height();
        drawRect = computeLayout();

        focusPaint.setARGB(125, 50, 50, 50);
        outlinePaint.setStrokeWidth(3f);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);
    }

    public void setFocus(boolean focused) {
        this.focused = focused;
    }

    /**
     * The frame in image pixels.
     */
    public Rect getCropRect() {
        return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
    }

    /**
     * Recomputes the screen frame after the matrix changed.
     */
    void invalidate() {
        drawRect = computeLayout();
    }

    private Rect computeLayout() {
        RectF r = new RectF(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
        matrix.mapRect(r);
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }

    void draw(Canvas canvas) {
        if (!focused) {
            outlinePaint.setColor(0xff000000);
            canvas.drawRect(drawRect, outlinePaint);
            return;
        }
        Path path = new Path();
        if (circle) {
            float width = drawRect.width();
            float height = drawRect.height();
            path.addCircle(drawRect.left + width / 2, drawRect.top + height / 2, width / 2, Path.Direction.CW);
        } else {
            path.addRect(new RectF(drawRect), Path.Direction.CW);
        }
        Rect viewRect = new Rect();
        view.getDrawingRect(viewRect);
        canvas.save();
        canvas.clipOutPath(path);
        canvas.drawRect(viewRect, focusPaint);
        canvas.restore();
        outlinePaint.setColor(0xffff8a00);
        canvas.drawPath(path, outlinePaint);
    }

    /**
     * Which edges (or MOVE for the inside) a touch at x, y in view coordinates takes hold of.
     */
    int getHit(float x, float y) {
        Rect r = computeLayout();
        int hit = GROW_NONE;
        if (circle) {
            float distX = x - r.centerX();
            float distY = y - r.centerY();
            int distanceFromCenter = (int) Math.sqrt(distX * distX + distY * distY);
            int radius = r.width() / 2;
            int delta = distanceFromCenter - radius;
            if (Math.abs(delta) <= HYSTERESIS) {
                if (Math.abs(distY) > Math.abs(distX)) {
                    hit = distY < 0 ? GROW_TOP_EDGE : GROW_BOTTOM_EDGE;
                } else {
                    hit = distX < 0 ? GROW_LEFT_EDGE : GROW_RIGHT_EDGE;
                }
            } else if (distanceFromCenter < radius) {
                hit = MOVE;
            }
            return hit;
        }
        boolean verticalCheck = (y >= r.top - HYSTERESIS) && (y < r.bottom + HYSTERESIS);
        boolean horizontalCheck = (x >= r.left - HYSTERESIS) && (x < r.right + HYSTERESIS);
        if ((Math.abs(r.left - x) < HYSTERESIS) && verticalCheck) {
            hit |= GROW_LEFT_EDGE;
        }
        if ((Math.abs(r.right - x) < HYSTERESIS) && verticalCheck) {
            hit |= GROW_RIGHT_EDGE;
        }
        if ((Math.abs(r.top - y) < HYSTERESIS) && horizontalCheck) {
            hit |= GROW_TOP_EDGE;
        }
        if ((Math.abs(r.bottom - y) < HYSTERESIS) && horizontalCheck) {
            hit |= GROW_BOTTOM_EDGE;
        }
        if (hit == GROW_NONE && r.contains((int) x, (int) y)) {
            hit = MOVE;
        }
        return hit;
    }

    /**
     * Applies a finger movement of dx, dy view pixels to what getHit took hold of.
     */
    void handleMotion(int edge, float dx, float dy) {
        Rect r = computeLayout();
        if (edge == GROW_NONE) {
            return;
        }
        // View pixels to image pixels.
        float xScale = cropRect.width() / r.width();
        float yScale = cropRect.height() / r.height();
        if (edge == MOVE) {
            moveBy(dx * xScale, dy * yScale);
            return;
        }
        if (((GROW_LEFT_EDGE | GROW_RIGHT_EDGE) & edge) == 0) {
            dx = 0;
        }
        if (((GROW_TOP_EDGE | GROW_BOTTOM_EDGE) & edge) == 0) {
            dy = 0;
        }
        float xDelta = dx * xScale;
        float yDelta = dy * yScale;
        growBy((((edge & GROW_LEFT_EDGE) != 0) ? -1 : 1) * xDelta,
                (((edge & GROW_TOP_EDGE) != 0) ? -1 : 1) * yDelta);
    }

    private void moveBy(float dx, float dy) {
        cropRect.offset(dx, dy);
        // Pushed back inside the image.
        cropRect.offset(Math.max(0, imageRect.left - cropRect.left), Math.max(0, imageRect.top - cropRect.top));
        cropRect.offset(Math.min(0, imageRect.right - cropRect.right), Math.min(0, imageRect.bottom - cropRect.bottom));
        drawRect = computeLayout();
        view.invalidate();
    }

    /**
     * Grows the frame by dx on each side horizontally and dy vertically (negative shrinks).
     */
    private void growBy(float dx, float dy) {
        if (maintainAspectRatio) {
            if (dx != 0) {
                dy = dx / initialAspectRatio;
            } else if (dy != 0) {
                dx = dy * initialAspectRatio;
            }
        }
        RectF r = new RectF(cropRect);
        if (dx > 0F && r.width() + 2 * dx > imageRect.width()) {
            dx = (imageRect.width() - r.width()) / 2F;
            if (maintainAspectRatio) {
                dy = dx / initialAspectRatio;
            }
        }
        if (dy > 0F && r.height() + 2 * dy > imageRect.height()) {
            dy = (imageRect.height() - r.height()) / 2F;
            if (maintainAspectRatio) {
                dx = dy * initialAspectRatio;
            }
        }
        r.inset(-dx, -dy);
        if (r.width() < MIN_WIDTH) {
            r.inset(-(MIN_WIDTH - r.width()) / 2F, 0F);
        }
        float minHeight = maintainAspectRatio ? (MIN_WIDTH / initialAspectRatio) : MIN_WIDTH;
        if (r.height() < minHeight) {
            r.inset(0F, -(minHeight - r.height()) / 2F);
        }
        if (r.left < imageRect.left) {
            r.offset(imageRect.left - r.left, 0F);
        } else if (r.right > imageRect.right) {
            r.offset(-(r.right - imageRect.right), 0);
        }
        if (r.top < imageRect.top) {
            r.offset(0F, imageRect.top - r.top);
        } else if (r.bottom > imageRect.bottom) {
            r.offset(0F, -(r.bottom - imageRect.bottom));
        }
        cropRect.set(r);
        drawRect = computeLayout();
        view.invalidate();
    }
}
