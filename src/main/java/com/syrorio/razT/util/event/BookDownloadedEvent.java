package com.syrorio.razT.util.event;

import raz.syrorio.razcommonlib.entity.BookBean;

/**
 * Posted when a download finishes (with the book) or is removed (without one).
 */
public class BookDownloadedEvent {
    public BookBean book;

    public BookDownloadedEvent() {
    }

    public BookDownloadedEvent(BookBean book) {
        this.book = book;
    }
}
