/*
 * Declares history list and clear methods, tab selection by int position, and its own loading show
 * and hide pair.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.TestHistoryEntity;

public interface TestHistoryView extends BaseView {

    void showLoading3();

    void hideLoading2();

    void showHistory(List<TestHistoryEntity> history);

    void clearHistory();

    void selectTab(int position);
}
