/*
 * Adds one no-argument onLoadComplete method to ProgressView.
 */
package com.syrorio.razT.view;

public interface LoadCompleteView extends ProgressView {
    void onLoadComplete();
}
