/*
 * Supplies one BookRoomCHFragment page per category, titles each page with the category name, and
 * passes the category's cid along with the subject, edition and term ids. Live fragments are
 * tracked by position as the pager creates and destroys them. Every page is dropped and rebuilt on
 * each data-set refresh.
 */
package com.syrorio.classroom.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.syrorio.razT.ui.fragment.BookRoomCHFragment;

import java.util.List;

import raz.talcloud.razcommonlib.entity.CatEntityV3;

public class BookRoomPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Returning POSITION_NONE makes the pager treat every page as gone after notifyDataSetChanged,
     * so pages are rebuilt from the current entities.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    private List<CatEntityV3> entities;
    private String editionId;
    private String termId;
    private String subjectId;

    /**
     * Filled in instantiateItem and emptied in destroyItem, so it holds only the fragments the
     * pager currently keeps.
     */
    private SparseArray<BookRoomCHFragment> fragments = new SparseArray<>();

    /**
     * This form leaves editionId and termId null, and getItem passes them on as null.
     */
    public BookRoomPagerAdapter(FragmentManager fm, List<CatEntityV3> entities, String subjectId) {
        super(fm);
        this.entities = entities;
        this.subjectId = subjectId;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return entities.get(position).name;
    }

    public int getFragmentCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {

        return BookRoomCHFragment.newInstance(entities.get(position).cid, subjectId,  editionId,termId);
    }

    /**
     * position here indexes the sparse array's entries in ascending key order, not a pager
     * position.
     */
    public BookRoomCHFragment getFragmentAt(int position) {
        return fragments.valueAt(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BookRoomCHFragment fragment = (BookRoomCHFragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public BookRoomPagerAdapter(FragmentManager fm, List<CatEntityV3> entities, String subjectId,String editionId,String termId) {
        super(fm);
        this.entities = entities;
        this.subjectId = subjectId;
        this.termId = termId;
        this.editionId = editionId;
    }
}
