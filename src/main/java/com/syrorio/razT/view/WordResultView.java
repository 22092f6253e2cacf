/*
 * Hands one WordResultEntity to the implementing view to display.
 */
package com.syrorio.razT.view;

import raz.syrorio.razcommonlib.entity.WordResultEntity;

public interface WordResultView extends BaseView {
    void showWordResult(WordResultEntity answer);
}
