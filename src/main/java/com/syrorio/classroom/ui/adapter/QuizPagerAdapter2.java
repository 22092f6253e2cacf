/*
 * Pager adapter that supplies pageCount pages. Each page is a ProfileFragment built from its
 * position plus the sampler, titles, title, subtitle, default index and tag given to the
 * constructor. These values are fixed once the adapter is constructed, so the pages differ only by
 * position.
 */
package com.syrorio.classroom.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.syrorio.razT.ui.fragment.ProfileFragment;

import raz.syrorio.razcommonlib.entity.Sampler;

public class QuizPagerAdapter2 extends BaseFragmentStatePagerAdapter {
    private int defaultIndex;
    private int pageCount;
    private Sampler sampler;
    private String subtitle;
    private String tag;
    private String title;
    private String[] titles;


    public QuizPagerAdapter2(FragmentManager fragmentManager, Sampler sampler, int pageCount, String[] titles, String subtitle, String title, int defaultIndex, String tag) {
        super(fragmentManager);
        this.titles = titles;
        this.subtitle = subtitle;
        this.title = title;
        this.sampler = sampler;
        this.pageCount = pageCount;
        this.defaultIndex = defaultIndex;
        this.tag = tag;
    }

    @Override
    public int getCount() {
        // Fixed at construction; it is not checked against the length of titles.
        return this.pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on every call rather than caching one.
        return ProfileFragment.newInstance(position, this.sampler, this.titles, this.title, this.subtitle, this.defaultIndex, this.tag);
    }
}
