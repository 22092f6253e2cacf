// Stand-in for MagicIndicator's IPagerIndicator: a mark drawn under the titles that follows the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * The bounds of each title, in the navigator's scrolling content.
     */
    void onPositionDataProvide(List<Rect> titleBounds);
}
