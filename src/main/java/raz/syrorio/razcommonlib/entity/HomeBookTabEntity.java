/*
 * Supplies a tab's title and its selected and unselected icon ids to the tab layout through the
 * CustomTabEntity interface.
 */
package raz.syrorio.razcommonlib.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

public class HomeBookTabEntity implements CustomTabEntity{
    public String title;
    /**
     * The constructor sets only the title, so both icon ids stay 0 until assigned.
     */
    public int tabSelectedIcon;
    public int tabUnselectedIcon;

    public HomeBookTabEntity(String title) {
        this.title = title;
    }

    @Override
    public int getTabSelectedIcon() {
        return tabSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabUnselectedIcon() {
        return tabUnselectedIcon;
    }
}
