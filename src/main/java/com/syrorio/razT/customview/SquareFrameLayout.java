/*
 * FrameLayout that first measures itself from the incoming specs, then measures itself and its
 * children again with equal width and height specs. stretchMode picks the side of the square: 0
 * the larger side (also used for any unknown value), 1 the width, 2 the height, 3 the smaller
 * side. The mode comes from the first attribute of its styleable and defaults to 0.
 */
package com.syrorio.razT.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.syrorio.razT.R;

/**
 * 让view变成正方形的布局
 */
public class SquareFrameLayout extends FrameLayout {
    private int stretchMode = 0;


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize gives the exact size, or the suggested minimum capped by an AT_MOST limit.
        // E.g. width EXACTLY 1080 and height AT_MOST 1920 with minimum 0 give 1080 × 0, and mode 0
        // then picks 1080.
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));

        int childWidthSize;
        int childWidthMode;
        int childHeightSize;
        int childHeightMode;
        int childWidthMeasureSpec;
        int childHeightMeasureSpec;
        boolean stretch;
        switch (stretchMode) {
            default:
            case 0:
                // Measure child to be square, with 1:1 aspect ratio, using the larger side.
                childWidthSize = getMeasuredWidth();
                childHeightSize = getMeasuredHeight();
                // When both sides are equal, stretch is false, so the height's size and mode are
                // used.
                stretch = childWidthSize > childHeightSize;
                childWidthSize = stretch ? childWidthSize : childHeightSize;
                childWidthMode = stretch ? MeasureSpec.getMode(widthMeasureSpec)
                        : MeasureSpec.getMode(heightMeasureSpec);

                // Child itself has 1:1 aspect ratio, hence height equals width in our case
                childHeightSize = childWidthSize;
                childHeightMode = childWidthMode;
                break;

            case 1:
                // Measure child to match the width of this layout
                childWidthSize = getMeasuredWidth();
                childWidthMode = MeasureSpec.getMode(widthMeasureSpec);

                // Height copies the width's size and mode, so both specs match.
                childHeightSize = getMeasuredWidth();
                childHeightMode = MeasureSpec.getMode(widthMeasureSpec);


                break;

            case 2:
                // Measure child to match the height of this layout
                childHeightSize = getMeasuredHeight();
                childHeightMode = MeasureSpec.getMode(heightMeasureSpec);

                childWidthSize = getMeasuredHeight();
                childWidthMode = MeasureSpec.getMode(heightMeasureSpec);
                break;

            case 3:
                // Measure the child to be square, using the smaller side of this layout.
                childWidthSize = getMeasuredWidth();
                childHeightSize = getMeasuredHeight();
                // E.g. 1080 × 600 makes stretch false and yields 600 with the height's mode.
                stretch = childWidthSize < childHeightSize;
                childWidthSize = stretch ? childWidthSize : childHeightSize;
                childWidthMode = stretch ? MeasureSpec.getMode(widthMeasureSpec)
                        : MeasureSpec.getMode(heightMeasureSpec);

                // Child itself has 1:1 aspect ratio, hence height equals width in our case
                childHeightSize = childWidthSize;
                childHeightMode = childWidthMode;
                break;
        }

        childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, childWidthMode);
        childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize, childHeightMode);

        // FrameLayout's measure sets the final size and measures the children within these
        // matching specs.
        super.onMeasure(childWidthMeasureSpec, childHeightMeasureSpec);

    }

    public void setStretchMode(int mode) {
        if (mode != stretchMode) {
            stretchMode = mode;

            // The measured size depends on the mode, so a new layout pass is needed, not just a
            // redraw.
            requestLayout();
            invalidate();
        }
    }

    public SquareFrameLayout(Context context) {
        // Passing null attributes skips the styled lookup, so stretchMode stays 0.
        super(context, null);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SquareFrameLayout);
        stretchMode = a.getInt(0, 0);
        a.recycle();
    }
}
