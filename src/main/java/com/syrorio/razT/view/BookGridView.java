/*
 * Passes one list of BookBean items to the grid display method.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.BookBean;

public interface BookGridView extends ProgressView {
    void showBookGrid(List<BookBean> bookList);
}
