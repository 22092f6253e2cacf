package com.syrorio.razT.view;

import raz.talcloud.razcommonlib.entity.CommendBookStressEntity;

/**
 * Single stress callback, plus ProgressView's progress and message calls.
 */
public interface BookStressView extends ProgressView {

    void showBookStress(CommendBookStressEntity stress);
}
