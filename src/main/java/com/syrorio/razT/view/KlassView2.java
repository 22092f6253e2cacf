/*
 * Declares klass-list methods with its own loading show and hide, empty and retry states alongside
 * ProgressView.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.KlassEntity;

public interface KlassView2 extends ProgressView {
    void showKlasses(List<KlassEntity> klassList);

    void hideKlassLoading();

    void showKlassLoading();

    void showKlassEmpty();

    void showKlassRetry();
}
