// Stand-in for FlycoTabLayout's CommonTabLayout: tabs built from CustomTabEntity items that report taps to an OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends TabStrip {
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An empty list just leaves no tabs in this stub; the library's CommonTabLayout throws
     * IllegalStateException for a null or empty list.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        this.tabEntities = tabEntities;
        String[] titles = new String[tabEntities.size()];
        int[] icons = new int[tabEntities.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabEntities.get(i).getTabTitle();
            icons[i] = tabEntities.get(i).getTabUnselectedIcon();
        }
        setTabs(titles, icons);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    int[] iconsOf(int position) {
        CustomTabEntity entity = tabEntities.get(position);
        return new int[]{entity.getTabSelectedIcon(), entity.getTabUnselectedIcon()};
    }

    @Override
    void onTabClick(int position) {
        boolean reselect = position == getCurrentTab();
        setCurrentTab(position);
        if (listener != null) {
            if (reselect) {
                listener.onTabReselect(position);
            } else {
                listener.onTabSelect(position);
            }
        }
    }
}
