/*
 * Adds one call to show an extra step over the common page states.
 */
package com.syrorio.razT.view;

public interface ExtraActionView extends BaseView {
    void showExtraStep();
}
