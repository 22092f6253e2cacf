/*
 * Adds one no-argument onRefreshed method, extending MessageView rather than ProgressView.
 */
package com.syrorio.razT.view;

public interface RefreshView extends MessageView {
    void onRefreshed();
}
