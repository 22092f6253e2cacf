/*
 * Populates four fields of a ChReadActivity, two presenters plus preferences and an event tracker,
 * each through its own static setter that assigns the argument directly.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.ErrorTypePresenter;
import com.syrorio.razT.presenter.ReadCommitPresenter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class ChReadActivityInjector implements MembersInjector<ChReadActivity> {
  /**
   * The ReadCommitPresenter goes into readTimePresenter, not a field named presenter.
   */
  public static void injectChReadPresenter(ChReadActivity instance,
      ReadCommitPresenter readTimePresenter) {
    instance.readTimePresenter = readTimePresenter;
  }

  public static void injectPreferenceHelper(ChReadActivity instance,
      AppPreferences dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectToastHelper(ChReadActivity instance, EventTracker toastUtil) {
    instance.toastUtil = toastUtil;
  }

  /**
   * Despite the ChContent name, this setter stores an ErrorTypePresenter in questionPresenter.
   */
  public static void injectChContentPresenter(ChReadActivity instance,
      ErrorTypePresenter questionPresenter) {
    instance.questionPresenter = questionPresenter;
  }

  @Override
  public void injectMembers(ChReadActivity instance) {
    // Fields are set through the static inject methods.
  }
}
