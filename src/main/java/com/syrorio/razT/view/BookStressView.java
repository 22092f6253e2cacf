/*
 * Shows a book's stress entity, with progress and message callbacks.
 */
package com.syrorio.razT.view;

import raz.syrorio.razcommonlib.entity.CommendBookStressEntity;

public interface BookStressView extends ProgressView {

    void showBookStress(CommendBookStressEntity stress);
}
