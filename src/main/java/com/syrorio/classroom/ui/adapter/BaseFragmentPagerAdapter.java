/*
 * Supplies a ViewPager with a fixed list of fragments handed in by the caller. It also makes every
 * page count as changed, so notifyDataSetChanged() makes the pager destroy and rebuild its pages
 * instead of keeping old fragments.
 */
package com.syrorio.classroom.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.syrorio.razT.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {
    List<BaseFragment> fragments = new ArrayList<>();

    public BaseFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        // Stores the caller's list reference, so later changes to that list show up in getCount
        // and getItem.
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for every object tells the pager that no existing page keeps its place, so
        // all pages are recreated on each data change.
        return POSITION_NONE;
    }

}
