package com.syrorio.razT.view;

import raz.talcloud.razcommonlib.entity.MedalEntity;

/**
 * Single medal callback, plus ProgressView's progress and message calls.
 */
public interface MedalView extends ProgressView {
    void showMedal(MedalEntity medal);
}
