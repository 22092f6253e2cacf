/*
 * Shows a class test report, or separate error and empty states for it.
 */
package com.syrorio.razT.view;

import raz.syrorio.razcommonlib.entity.ClassTestReportEntity;

public interface ClassTestReportView extends ProgressView {
    void showTestReport(ClassTestReportEntity entity);
    void showTestReportError();
    void showTestReportEmpty();
}
