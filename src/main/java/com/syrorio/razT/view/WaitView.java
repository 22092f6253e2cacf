/*
 * Declares wait show and hide methods plus a retry method.
 */
package com.syrorio.razT.view;

public interface WaitView extends ProgressView {
    void showWait();

    void hideWait();

    void onRetry();
}
