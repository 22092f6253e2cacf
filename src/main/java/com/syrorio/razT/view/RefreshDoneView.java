/*
 * Adds one no-argument onRefreshDone method to ProgressView.
 */
package com.syrorio.razT.view;

public interface RefreshDoneView extends ProgressView {
    void onRefreshDone();
}
