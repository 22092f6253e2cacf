/*
 * Supplies a LoginActivity with a SessionCache, an AppPreferences and a PhoneLoginPresenter, each
 * written by its own static setter into a distinct field, so call order does not matter.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.PhoneLoginPresenter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.SessionCache;

import dagger.MembersInjector;

public final class LoginActivityInjector implements MembersInjector<LoginActivity> {
  /**
   * The SessionCache ends up in teacherManager.
   */
  public static void injectDialogHelper(LoginActivity instance, SessionCache teacherManager) {
    instance.teacherManager = teacherManager;
  }

  /**
   * The AppPreferences is kept in userStore.
   */
  public static void injectPreferenceHelper(LoginActivity instance, AppPreferences userStore) {
    instance.userStore = userStore;
  }

  public static void injectLoginPresenter(LoginActivity instance,
      PhoneLoginPresenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Fields are set through the static inject methods.
  }
}
