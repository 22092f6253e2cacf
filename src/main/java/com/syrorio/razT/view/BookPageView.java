/*
 * Delivers one page of BookBean items together with its page number.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.BookBean;

public interface BookPageView extends BaseView {
    void showBookPage(int currPage, List<BookBean> books);
}
