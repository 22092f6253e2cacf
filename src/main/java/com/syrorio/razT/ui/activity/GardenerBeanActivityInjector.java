/*
 * Injects three dependencies into a GardenerBeanActivity, a TaskPresenter, an AppPreferences and
 * an EventTracker, each through a static setter that writes one distinct field.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.TaskPresenter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class GardenerBeanActivityInjector implements MembersInjector<GardenerBeanActivity> {
  /**
   * The presenter lands in taskPresenter rather than a field named presenter.
   */
  public static void injectGardenerBeanPresenter(GardenerBeanActivity instance,
      TaskPresenter presenter) {
    instance.taskPresenter = presenter;
  }

  /**
   * The preferences are stored in appPreferences.
   */
  public static void injectPreferenceHelper(GardenerBeanActivity instance,
      AppPreferences preferences) {
    instance.appPreferences = preferences;
  }

  public static void injectToastHelper(GardenerBeanActivity instance,
      EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  @Override
  public void injectMembers(GardenerBeanActivity instance) {
    // Fields are set through the static inject methods.
  }
}
