/*
 * Shows the list of classes in a class analysis, over the common page states.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.syrorio.razcommonlib.entity.MgrClassAnaEntity;

public interface ClassAnalysisView extends BaseView {

    /**
     * 显示班级分析中的班级列表
     *
     * @param classAnalysis
     */
    void showClassAnalysis(List<MgrClassAnaEntity> classAnalysis);
}
