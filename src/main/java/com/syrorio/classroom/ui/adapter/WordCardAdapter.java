/*
 * Binds each WordCardEntity into the word-card layout, putting the word in tv_chinese and the
 * paraphrase in tv_english.
 */
package com.syrorio.classroom.ui.adapter;

import android.content.Context;

import com.syrorio.razT.R;

import java.util.List;

import raz.syrorio.razcommonlib.entity.WordCardEntity;

public class WordCardAdapter extends BaseItemAdapter<WordCardEntity> {

    public WordCardAdapter(Context context, List<WordCardEntity> items) {
        super(context, R.layout.item_word_card, items);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, WordCardEntity wordCard) {
        holder.setText2(R.id.tv_chinese, wordCard.word);
        holder.setText2(R.id.tv_english, wordCard.paraphrase);
    }
}
