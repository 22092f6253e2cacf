package com.syrorio.razT.view;

/**
 * Manages error message & toast.
 */
public interface MessageView {
    /**
     * Root of every view here; toast and error message are separate channels.
     */
    void showToast(String msg);

    void showErrorMessage(String msg);
}
