/*
 * Replaces a text range with the same characters drawn in a fixed color and size, with blank space
 * reserved before and after them. getSize and draw build the same adjusted paint, so the width
 * reported to the layout matches what is drawn.
 */
package com.syrorio.razT.customview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import com.syrorio.app.util.ScreenUtil;

public class PaddedTextSpan extends ReplacementSpan {

    private int startPadding;
    private int endPadding;
    private int textColor;
    private int textSize;

    public PaddedTextSpan(int textColor, int textSize, float startPaddingDp, float endPaddingDp) {
        this.textColor = textColor;
        this.textSize = textSize;
        startPadding = ScreenUtil.dpToPx(startPaddingDp);
        endPadding = ScreenUtil.dpToPx(endPaddingDp);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        CharSequence frame = text.subSequence(start, end);
        TextPaint tp = createTextPaint(paint);
        // Width is the measured text plus both paddings, e.g. 40 px of text with 4 and 6 px
        // padding gives 50.
        return (int) tp.measureText(frame.toString()) + startPadding + endPadding;
    }

    private TextPaint createTextPaint(Paint paint) {
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setColor(textColor);
        textPaint.setTextSize(ScreenUtil.spToPx(textSize));
        return textPaint;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence frame = text.subSequence(start, end);
        TextPaint tp = createTextPaint(paint);
        // Text starts after the start padding, on the line's baseline; the end padding stays
        // empty.
        canvas.drawText(frame.toString(), x + startPadding, y, tp);
    }
}
