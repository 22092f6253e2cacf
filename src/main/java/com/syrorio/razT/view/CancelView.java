/*
 * Adds a single no-argument onCancel method to ProgressView.
 */
package com.syrorio.razT.view;

public interface CancelView extends ProgressView {
    void onCancel();
}
