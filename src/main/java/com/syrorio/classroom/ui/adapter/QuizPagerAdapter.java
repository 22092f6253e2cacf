/*
 * Shows one QuizCNFragment per quiz in a ViewPager, built from the quiz and its index.
 */
package com.syrorio.classroom.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.syrorio.razT.ui.fragment.QuizCNFragment;

import java.util.List;

import raz.talcloud.razcommonlib.entity.QuizEntity;

public class QuizPagerAdapter extends FragmentStatePagerAdapter {

    private List<QuizEntity> quizzes;

    public QuizPagerAdapter(FragmentManager fm, List<QuizEntity> list) {
        super(fm);
        this.quizzes = list;
    }

    @Override
    public int getCount() {
        return quizzes.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The page title is the zero-based index, e.g. "0" for the first page.
        return position + "";
    }

    @Override
    public Fragment getItem(int position) {
        return QuizCNFragment.newInstance(quizzes.get(position), position);
    }

    /**
     * POSITION_NONE tells ViewPager that every existing page is stale, so notifyDataSetChanged
     * rebuilds all fragments from the current list.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
