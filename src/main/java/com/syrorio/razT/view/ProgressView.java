/*
 * Adds show and hide progress calls to the message calls.
 */
package com.syrorio.razT.view;

public interface ProgressView extends MessageView {
    void showProgress();

    void hideProgress();
}
