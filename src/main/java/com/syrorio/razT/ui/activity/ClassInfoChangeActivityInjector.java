/*
 * Sets a ClassInfoChangeActivity's UserInfoPresenter and EventTracker through two independent
 * static setters, so either may be called first.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.UserInfoPresenter;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class ClassInfoChangeActivityInjector implements MembersInjector<ClassInfoChangeActivity> {
  public static void injectClassInfoChangePresenter(ClassInfoChangeActivity instance,
      UserInfoPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The EventTracker is kept in the userInfoHelper field.
   */
  public static void injectToastHelper(ClassInfoChangeActivity instance,
      EventTracker userInfoHelper) {
    instance.userInfoHelper = userInfoHelper;
  }

  @Override
  public void injectMembers(ClassInfoChangeActivity instance) {
    // Fields are set through the static inject methods.
  }
}
