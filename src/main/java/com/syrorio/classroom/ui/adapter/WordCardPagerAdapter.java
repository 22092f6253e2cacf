/*
 * Pages through word cards, creating a WordCardFragment for a card when the pager asks for that
 * position. The card list is copied at construction, so later changes to the caller's list are not
 * shown.
 */
package com.syrorio.classroom.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.syrorio.razT.ui.fragment.WordCardFragment;

import java.util.ArrayList;
import java.util.List;

import raz.syrorio.razcommonlib.entity.WordCardEntity;

public class WordCardPagerAdapter extends FragmentStatePagerAdapter {

    private List<WordCardEntity> cards = new ArrayList<>();

    public WordCardPagerAdapter(FragmentManager fm, List<WordCardEntity> words) {
        super(fm);
        // words must not be null.
        cards.addAll(words);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Fragment getItem(int position) {
        return WordCardFragment.newInstance(cards.get(position));
    }
}
