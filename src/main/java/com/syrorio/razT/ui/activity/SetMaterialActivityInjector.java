/*
 * Supplies a SetMaterialActivity with preferences, a MaterialPresenter2 and an event tracker, each
 * written by its own static setter into a separate field.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.MaterialPresenter2;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class SetMaterialActivityInjector implements MembersInjector<SetMaterialActivity> {
  /**
   * The preferences are stored in userSettings.
   */
  public static void injectPreferenceHelper(SetMaterialActivity instance,
      AppPreferences userSettings) {
    instance.userSettings = userSettings;
  }

  public static void injectSetMaterialPresenter(SetMaterialActivity instance,
      MaterialPresenter2 materialPresenter) {
    instance.materialPresenter = materialPresenter;
  }

  /**
   * The parameter is named statisticsTracker, but the value is stored in eventTracker.
   */
  public static void injectToastHelper(SetMaterialActivity instance,
      EventTracker statisticsTracker) {
    instance.eventTracker = statisticsTracker;
  }

  @Override
  public void injectMembers(SetMaterialActivity instance) {
    // Fields are set through the static inject methods.
  }
}
