/*
 * Dagger members injector for CompleteActivity that fills three fields, sessionCache,
 * appPreferences and presenter, from a SessionCache, an AppPreferences and a LoginPresenter. Each
 * static method is one assignment, and injectMembers does nothing.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.LoginPresenter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.SessionCache;

import dagger.MembersInjector;

public final class CompleteActivityInjector implements MembersInjector<CompleteActivity> {
  public static void injectUtil(CompleteActivity instance, SessionCache sessionCache) {
    instance.sessionCache = sessionCache;
  }

  /**
   * The parameter is named preferenceHelper, but its value lands in appPreferences.
   */
  public static void injectUtil2(CompleteActivity instance, AppPreferences preferenceHelper) {
    instance.appPreferences = preferenceHelper;
  }

  public static void injectPresenter(CompleteActivity instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(CompleteActivity instance) {
    // Fields are set through the static inject methods.
  }
}
