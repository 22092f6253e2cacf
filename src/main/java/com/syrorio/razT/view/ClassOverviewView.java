/*
 * Shows class overview entries, with its own empty callback besides BaseView's empty state.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.ClassOverviewEntity;

public interface ClassOverviewView extends BaseView {

    /**
     * 显示班级概览
     *
     * @param overview
     */
    void showClassOverview(List<ClassOverviewEntity> overview);

    void showClassOverviewEmpty();
}
