package com.syrorio.razT.util.event;

import raz.syrorio.razcommonlib.entity.BookDetailEntity;

/**
 * Posted when a book has been read through, carrying its detail with the new scores.
 */
public class BookReadEvent {
    public BookDetailEntity bookDetail;

    public BookReadEvent(BookDetailEntity bookDetail) {
        this.bookDetail = bookDetail;
    }
}
