/*
 * Takes a list of any ClassGroupEntity subtype, so a subtype list can be passed directly.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.ClassGroupEntity;

public interface ClassGroupView extends ProgressView {
    void showClassGroups(List<? extends ClassGroupEntity> groups);
}
