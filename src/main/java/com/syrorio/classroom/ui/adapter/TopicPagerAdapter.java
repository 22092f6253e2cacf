/*
 * Serves a fixed set of listening-topic practice pages, one fragment per index built in the
 * constructor and kept for the adapter's life. When getItem is called, only the page at
 * selectedPosition is given the answer listener and every other page gets null. setListener and
 * setSelectedPosition therefore must be called before the pager asks for pages.
 */
package com.syrorio.classroom.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.syrorio.razT.ui.fragment.ListenerTopicPracticeFragment;

import java.util.ArrayList;
import java.util.List;

public class TopicPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<ListenerTopicPracticeFragment> fragments = new ArrayList<>();
    private ListenerTopicPracticeFragment.AnswerListener listener;
    private int selectedPosition;
    /**
     * Page count fixed at construction; it matches the size of fragments, which keeps getItem in
     * range.
     */
    private int count;

    public TopicPagerAdapter(FragmentManager fm, int count) {

        super(fm);

        this.count = count;
        fragments.clear();
        for (int i = 0; i < count; i++) {

            fragments.add(ListenerTopicPracticeFragment.newInstance(i));
        }
    }

    public void setListener(ListenerTopicPracticeFragment.AnswerListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list, not a copy, so callers reach the same fragment instances the pager
     * shows.
     */
    public List<ListenerTopicPracticeFragment> getFragments() {
        return fragments;
    }

    @Override
    public Fragment getItem(int position) {

        ListenerTopicPracticeFragment fragment = fragments.get(position);
        if (selectedPosition == position) {

            fragment.setAnswerListener(listener);
        }
        else {

            fragment.setAnswerListener(null);
        }
        return fragment;
    }

    public void setSelectedPosition(int position) {

        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages are kept; nothing is destroyed
    }

}
