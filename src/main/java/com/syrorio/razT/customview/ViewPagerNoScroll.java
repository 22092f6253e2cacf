package com.syrorio.razT.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * NoScrollViewPager that never swipes: pages change only through setCurrentItem.
 */
public class ViewPagerNoScroll extends NoScrollViewPager {

    public ViewPagerNoScroll(Context context) {
        super(context);
        setNoScroll(true);
    }

    public ViewPagerNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNoScroll(true);
    }
}
