// Stand-in for BadgeView's Badge (q.rorbin.badgeview.Badge): a number badge shown on a target view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    /**
     * 0 hides the badge.
     */
    Badge setBadgeNumber(int badgeNum);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge bindTarget(View view);
}
