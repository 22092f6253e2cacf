/*
 * Shows one textbook and its grade volumes, through a no-argument call and a list call.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.MaterialEntity;

public interface MaterialDetailView extends BaseView {
    void showMaterial(MaterialEntity materialEntity);
    void showGradeVolumes();

    void showGradeVolumeList(List<MaterialEntity.GradeVolumeBean> dataList);
}
