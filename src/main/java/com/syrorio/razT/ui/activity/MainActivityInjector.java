/*
 * Fills four fields of a MainActivity, a session cache, preferences, the MainPresenter and an
 * event tracker, through independent static setters that assign without checks.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.MainPresenter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.SessionCache;

import dagger.MembersInjector;

public final class MainActivityInjector implements MembersInjector<MainActivity> {
  public static void injectDialogHelper(MainActivity instance,
      SessionCache sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * The parameter is named bannerNavigator, but the value is stored in appPreferences.
   */
  public static void injectPreferenceHelper(MainActivity instance,
      AppPreferences bannerNavigator) {
    instance.appPreferences = bannerNavigator;
  }

  public static void injectMainPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The EventTracker is kept in analytics.
   */
  public static void injectToastHelper(MainActivity instance, EventTracker analytics) {
    instance.analytics = analytics;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are set through the static inject methods.
  }
}
