/*
 * Splits word cards by wordType into two lists once, in the constructor, and serves one
 * WordSummaryFragment per title. Page 0 shows the type 2 words and every later page shows the type
 * 1 words.
 */
package com.syrorio.classroom.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syrorio.razT.ui.fragment.WordSummaryFragment;

import java.util.ArrayList;
import java.util.List;

import raz.syrorio.razcommonlib.entity.WordCardEntity;

public class WordSummaryPagerAdapter extends FragmentPagerAdapter {

    /**
     * Cards with wordType 2 for the first page.
     */
    private List<WordCardEntity> type2Words = new ArrayList<>();
    private List<WordCardEntity> type1Words = new ArrayList<>();
    private String[] titles;

    public WordSummaryPagerAdapter(FragmentManager fm, List<WordCardEntity> wordCards, String[] titles) {
        super(fm);
        this.titles = titles;
        for (WordCardEntity wordCard : wordCards) {
            // Cards whose wordType is neither 1 nor 2 go into no list and appear on no page.
            if (wordCard.wordType == 1) {
                type1Words.add(wordCard);
            } else if (wordCard.wordType == 2) {
                type2Words.add(wordCard);
            }
        }
    }

    @Override
    public int getCount() {
        // The page count follows the titles array, not the word lists, so the titles decide how
        // many tabs exist.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // With three titles, pages 1 and 2 both get the type 1 list, each with its own title.
        if (position == 0) {
            return WordSummaryFragment.newInstance(type2Words, titles[position]);
        } else {
            return WordSummaryFragment.newInstance(type1Words, titles[position]);
        }
    }
}
