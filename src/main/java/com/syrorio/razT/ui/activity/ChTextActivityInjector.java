/*
 * Assigns an AppPreferences and an ErrorTypePresenter to a ChTextActivity, each in its own static
 * setter with no null check.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.ErrorTypePresenter;
import com.syrorio.app.util.AppPreferences;

import dagger.MembersInjector;

public final class ChTextActivityInjector implements MembersInjector<ChTextActivity> {
  public static void injectPreferenceHelper(ChTextActivity instance, AppPreferences dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * Stores the ErrorTypePresenter in questionPresenter, the same field name ChReadActivityInjector
   * fills.
   */
  public static void injectChContentPresenter(ChTextActivity instance,
      ErrorTypePresenter questionPresenter) {
    instance.questionPresenter = questionPresenter;
  }

  @Override
  public void injectMembers(ChTextActivity instance) {
    // Fields are set through the static inject methods.
  }
}
