/*
 * Pairs a bitmap with a rotation in degrees and derives the rotated bounds, plus a matrix that
 * rotates the bitmap about its center into those bounds.
 */
package com.syrorio.razT.customview.cropimage;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotatedBitmap {

    private Bitmap bitmap;
    private int rotation;

    public RotatedBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.rotation = 0;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotatedWidth() {
        return isSideways() ? bitmap.getHeight() : bitmap.getWidth();
    }

    /**
     * Moves the center to the origin, rotates, then moves it to the center of the rotated bounds.
     * A 400 by 300 bitmap at 90 degrees is shifted by -200,-150 and then by 150,200.
     */
    public Matrix getRotationMatrix() {
        Matrix m = new Matrix();
        if (rotation != 0) {
            float xDiff = -(bitmap.getWidth() / 2);
            float yDiff = -(bitmap.getHeight() / 2);
            m.preTranslate(xDiff, yDiff);
            m.postRotate(rotation);
            m.postTranslate(getRotatedWidth() / 2, getRotatedHeight() / 2);
        }
        return m;
    }

    public int getRotation() {
        return rotation;
    }

    public int getRotatedHeight() {
        return isSideways() ? bitmap.getWidth() : bitmap.getHeight();
    }

    /**
     * Integer division makes 90, 270 and -90 sideways, while 0, 180 and 45 are not.
     */
    public boolean isSideways() {
        return ((rotation / 90) % 2 != 0);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
