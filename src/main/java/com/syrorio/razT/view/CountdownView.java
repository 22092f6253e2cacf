/*
 * Drives a countdown display, a delay value, hiding the countdown and a reload dialog.
 */
package com.syrorio.razT.view;

public interface CountdownView extends MessageView {

    void showCountdown(int text);
    void showDelay(int delay);
    void hideCountdown();
    void showReloadDialog();
}
