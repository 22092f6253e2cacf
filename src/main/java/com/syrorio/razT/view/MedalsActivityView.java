/*
 * Shows a medals activity page entity and switches to a medal page by position.
 */
package com.syrorio.razT.view;

import raz.syrorio.razcommonlib.entity.MedalsActivityPageEntity;

public interface MedalsActivityView extends BaseView {
    void showMedalsActivity(MedalsActivityPageEntity t);

    void showMedalPage(int position);
}
