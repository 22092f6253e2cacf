/*
 * Callbacks for storing a user token, handling an expired session and returning to login.
 */
package com.syrorio.razT.view;

import raz.talcloud.razcommonlib.entity.UserToken;

/**
 * 登录界面
 */
public interface LoginView extends ProgressView {
    void saveUserToken(UserToken userToken);
    void showSessionExpired();
    void clearSession();
    void navigateLogin();
}
