// Stand-in for FlycoTabLayout's CustomTabEntity: the title and icons of one CommonTabLayout tab.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    /**
     * A drawable id, or 0 for no icon.
     */
    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
