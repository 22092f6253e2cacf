/*
 * Pager title that adds scaling to the color fade of its superclass. It grows from mMinScale up to
 * 1 while being entered and shrinks back while being left, pivoting on its bottom centre. It turns
 * bold once entry passes the halfway point.
 */
package com.syrorio.razT.customview;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {  // 进入
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        setPivotX((getRight() - getLeft())/2);
        setPivotY(getBottom());
        if (enterPercent > 0.5) {
            setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
        // With mMinScale 0.75, entering at 0.4 gives 0.75 + 0.25 × 0.4 = 0.85.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {  // 离开
        super.onLeave(index, totalCount, enterPercent, leftToRight);
        setPivotX((getRight() - getLeft())/2);
        setPivotY(getBottom());
        // The typeface goes back to normal once more than half has been left.
        if (enterPercent > 0.5) {
            setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }
        // Leaving at 0.4 gives 1 - 0.25 × 0.4 = 0.9, and the scale reaches mMinScale at 1.
        setScaleX((mMinScale - 1.0f) * enterPercent + 1.0f);
        setScaleY((mMinScale - 1.0f) * enterPercent + 1.0f);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
