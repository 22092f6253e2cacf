/*
 * Shows one book's details, with progress and message callbacks.
 */
package com.syrorio.razT.view;

import raz.syrorio.razcommonlib.entity.BookDetailEntity;

public interface BookDetailView extends ProgressView {
    void showBookDetail(BookDetailEntity bookDetailEntity);
}
