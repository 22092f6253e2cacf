/*
 * Shows a book summary card; only message calls are inherited.
 */
package com.syrorio.razT.view;

import raz.syrorio.razcommonlib.entity.CommendBookSummaryEntity;

public interface BookSummaryView extends MessageView {

    void showBookSummaryCard(CommendBookSummaryEntity start);
}
