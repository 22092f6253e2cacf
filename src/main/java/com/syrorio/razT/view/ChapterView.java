/*
 * Hands one BookCHEntity to the implementing view to display.
 */
package com.syrorio.razT.view;

import raz.talcloud.razcommonlib.entity.BookCHEntity;

public interface ChapterView extends BaseView {
    void showChapter(BookCHEntity book);
}
