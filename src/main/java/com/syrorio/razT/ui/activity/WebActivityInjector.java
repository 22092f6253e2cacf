/*
 * Dagger members injector for WebActivity with three static setters, for AppPreferences,
 * EventTracker and SharePresenter; injectMembers sets nothing.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.SharePresenter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class WebActivityInjector implements MembersInjector<WebActivity> {
  public static void injectUtil(WebActivity instance, AppPreferences userManager) {
    instance.userManager = userManager;
  }

  /**
   * The EventTracker goes into the field appConfig, and the SharePresenter below goes into
   * webPresenter. The final modifier on that instance parameter only stops reassignment inside the
   * method.
   */
  public static void injectTracker(WebActivity instance, EventTracker eventTracker) {
    instance.appConfig = eventTracker;
  }

  public static void injectPresenter(final WebActivity instance, SharePresenter presenter) {
    instance.webPresenter = presenter;
  }

  @Override
  public void injectMembers(WebActivity instance) {
    // Fields are set through the static inject methods.
  }
}
