/*
 * A Dagger members injector for StudyCenterFragment. Each of its three static methods writes one
 * dependency straight into a fragment field.
 */
package com.syrorio.razT.ui.fragment;

import com.syrorio.razT.presenter.TeacherPresenter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class StudyCenterFragmentInjector implements MembersInjector<StudyCenterFragment> {
  @Override
  public void injectMembers(StudyCenterFragment instance) {
    // Fields are set through the static inject methods.
  }

  public static void injectPresenter(StudyCenterFragment instance, TeacherPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserManager(StudyCenterFragment instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * An EventTracker is stored in the statistics field, and injectUserManager above stores an
   * AppPreferences in preferences.
   */
  public static void injectStatistics(StudyCenterFragment instance, EventTracker statistics) {
    instance.statistics = statistics;
  }
}
