/*
 * Shows a list of books on top of the common page states.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.BookBean;

public interface BookListView extends BaseView {
    void showBooks(List<BookBean> list);
}
