/*
 * Delivers WordPractiseEntity lists and separate no-argument signals for practise start, end and
 * empty.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.WordPractiseEntity;

public interface WordPractiseView extends ProgressView {
    void showPractiseWords(List<WordPractiseEntity> wordList);

    void showPractiseStart();

    void showPractiseEnd();

    void showPractiseEmpty();
}
