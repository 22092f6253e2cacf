/*
 * Declares methods to render a book's detail, its list of word cards, and a detail player that is
 * handed a PracticeFinishedEvent.
 */
package com.syrorio.razT.view;

import com.syrorio.razT.util.event.PracticeFinishedEvent;

import java.util.List;

import raz.syrorio.razcommonlib.entity.BookDetailEntity;
import raz.syrorio.razcommonlib.entity.WordCardEntity;

public interface BookDetailView2 extends ProgressView {
    void showBookDetail(BookDetailEntity bookDetailEntity);

    void showDetailPlayer(PracticeFinishedEvent o);

    void showWordCards(List<WordCardEntity> wordCards);
}
