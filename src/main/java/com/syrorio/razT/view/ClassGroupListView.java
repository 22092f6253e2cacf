/*
 * Delivers class-group entities as a list, with a separate method for when there are none.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.ClassGroupEntity;

public interface ClassGroupListView extends ProgressView {
    void showClassGroupList(List<ClassGroupEntity> classEntityList);

    void showClassGroupEmpty();
}
