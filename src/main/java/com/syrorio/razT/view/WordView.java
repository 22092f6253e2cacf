/*
 * Hands one BookWordEntity to a view that also extends ProgressView.
 */
package com.syrorio.razT.view;

import raz.syrorio.razcommonlib.entity.BookWordEntity;

public interface WordView extends ProgressView {
    void showWord(BookWordEntity word);
}
