/*
 * Reports an authorization outcome with its message, plus progress and message calls.
 */
package com.syrorio.razT.view;

public interface AuthView extends ProgressView {
    void showAuthResult(boolean authResult, String msg);
    void showAuthMessage(String msg);
}
