/*
 * Delivers a single MaterialEntity, a page number, and an empty-state signal, extending
 * MessageView.
 */
package com.syrorio.razT.view;

import raz.syrorio.razcommonlib.entity.MaterialEntity;

public interface MaterialView extends MessageView {

    void showMaterial(MaterialEntity item);

    void showMaterialPage(int currPage);

    public void showMaterialEmpty();
}
