/*
 * Basket display contract; MaterialBooksPresenter2 feeds it unit books, refresh requests from
 * basket events and account counts.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.talcloud.razcommonlib.db.BookBasketEntity;

public interface BookBasketView extends BaseView {
    void showBasket(List<BookBasketEntity> list);
    void refreshBasket();

    /**
     * 显示书篮中教材的数量
     *
     * @param count
     */
    void showBasketCount(int count);


}
