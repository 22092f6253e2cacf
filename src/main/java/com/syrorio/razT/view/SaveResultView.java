/*
 * Reports a save as flag-plus-message, with a separate error-message method.
 */
package com.syrorio.razT.view;

public interface SaveResultView extends ProgressView {
    void showSaveResult(boolean isSuccess, String msg);

    void showSaveError(String msg);
}
