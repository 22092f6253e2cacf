/*
 * Declares book-list outcomes as distinct methods for books, an empty result, an error message and
 * a loading state.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.BookBean;

public interface BookListView2 extends BaseView {
    void showBooks(List<BookBean> books);

    void showEmpty();

    void showError(String msg);

    void showLoading2();
}
