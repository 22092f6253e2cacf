/*
 * Shows the textbook selector, or an empty state when there is nothing to select.
 */
package com.syrorio.razT.view;

import raz.syrorio.razcommonlib.entity.MaterialBooksSelectorEntity;

public interface BookSelectorView extends BaseView {
    void showBooksEmpty();

    void showBookSelector(MaterialBooksSelectorEntity bookSelectorEntity);
}
