/*
 * Shows a single medal, with progress and message callbacks.
 */
package com.syrorio.razT.view;

import raz.syrorio.razcommonlib.entity.MedalEntity;

public interface MedalView extends ProgressView {
    void showMedal(MedalEntity medal);
}
