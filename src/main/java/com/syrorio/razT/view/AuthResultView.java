/*
 * Reports login and register outcomes, each as a success flag with a message.
 */
package com.syrorio.razT.view;

public interface AuthResultView extends ProgressView {
    void showLoginResult(boolean isSuccess, String msg);

    void showRegisterResult(boolean isSuccess, String msg);
}
