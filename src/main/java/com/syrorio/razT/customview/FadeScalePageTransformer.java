/*
 * Animates ViewPager pages. A page between -1 and 0 shows normally. A page between 0 and 1 fades
 * and shrinks toward 0.75 scale as it moves away. Pages beyond either side are made transparent.
 */
package com.syrorio.razT.customview;

import android.support.v4.view.ViewPager;
import android.view.View;

public class FadeScalePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();

        if (position < -1.0f) {

            page.setAlpha(0.0f);

        } else if (position <= 0.0f) {

            page.setAlpha(1.0f);

            page.setTranslationX(0.0f);

            page.setScaleX(1.0f);

            page.setScaleY(1.0f);

        } else if (position <= 1.0f) {

            page.setAlpha(1.0f - position);

            // Cancels the pager's own offset, so the page stays in place while it fades; at 0.5 it
            // gets alpha 0.5 and scale 0.875.
            page.setTranslationX(pageWidth * -position);

            float scaleFactor = 0.75f + (1.0f - Math.abs(position)) * 0.25f;

            page.setScaleX(scaleFactor);

            page.setScaleY(scaleFactor);

        } else {

            page.setAlpha(0.0f);

        }

    }
}
