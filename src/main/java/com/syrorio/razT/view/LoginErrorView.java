/*
 * Adds one method that receives a login error string.
 */
package com.syrorio.razT.view;

public interface LoginErrorView extends ProgressView {
    void showLoginError(String error);
}
