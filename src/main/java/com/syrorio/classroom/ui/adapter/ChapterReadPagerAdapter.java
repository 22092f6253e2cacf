/*
 * Pages through a book's chapters, making a ChReadFragment for each page from its position and the
 * book id.
 */
package com.syrorio.classroom.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.syrorio.razT.ui.fragment.ChReadFragment;

public class ChapterReadPagerAdapter extends BaseFragmentStatePagerAdapter {

    private int pageCount;
    private String bookId;

    /**
     * pageCount is set only here, so getCount returns the same value for the adapter's whole life.
     */
    public ChapterReadPagerAdapter(FragmentManager fm, int pageCount, String bookId) {
        super(fm);
        this.bookId = bookId;
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        return ChReadFragment.newInstance(position, bookId);
    }
}
