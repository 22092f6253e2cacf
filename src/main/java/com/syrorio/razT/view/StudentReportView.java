/*
 * Declares methods for a StudentEntity list, a single TestOnceReportEntity and a status string,
 * extending ProgressView.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.talcloud.razcommonlib.entity.StudentEntity;
import raz.syrorio.razcommonlib.entity.TestOnceReportEntity;

public interface StudentReportView extends ProgressView {
    void showStudents(List<StudentEntity> studentEntityList);

    void showTestReport(TestOnceReportEntity testOnceReportEntity);

    void showStatus(String msg);

}
