/*
 * Declares finish, toast-message and report-reset methods over ProgressView.
 */
package com.syrorio.razT.view;

public interface ReportView extends ProgressView {
    void onFinish();

    void showToast2(String msg);

    void resetReport();
}
