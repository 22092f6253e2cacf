/*
 * Shrinks and fades ViewPager pages as they move away from the centre. Scale drops linearly from 1
 * at position 0 to 0.9 at ±1, and pages beyond that stay at 0.9 scale and 0.8 alpha, matching the
 * endpoints of the middle range.
 */
package com.syrorio.razT.customview;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleDepthPageTransformer implements ViewPager.PageTransformer{

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {//[-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0.8f);
            view.setScaleX(0.9f);
            view.setScaleY(0.9f);
        } else if (position <= 1) {
            float MIN_SCALE = 0.9f;
            float scaleValue = 1;
            scaleValue = Math.max(MIN_SCALE, 1 - Math.abs(position));
            if (position < 0) {//[-1,0)
                view.setScaleX(1 + 0.1f*position);
                view.setScaleY(1 + 0.1f*position);
            }else {					//[0,1]
                view.setScaleX(1-0.1f*position);
                view.setScaleY(1-0.1f*position);
            }
            // Alpha follows the clamped scaleValue, so it rises above 0.8 only when |position| is
            // below 0.1. At 0.05, scaleValue is 0.95 and alpha is 0.9; at 0, alpha is about 1.
            view.setAlpha(0.8f + (scaleValue-0.9f)/0.100000024f * 0.19999999f);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0.8f);
            view.setScaleX(0.9f);
            view.setScaleY(0.9f);
        }
    }

}
