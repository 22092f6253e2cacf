/*
 * Dagger members injector for AnalysisStudentOverviewActivity that assigns a SimplePresenter and
 * an EventTracker through static methods; injectMembers does nothing.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.SimplePresenter;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class AnalysisStudentOverviewActivityInjector implements MembersInjector<AnalysisStudentOverviewActivity> {
  public static void injectPresenter(AnalysisStudentOverviewActivity instance,
      SimplePresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The EventTracker ends up in the activity field named preferenceHelper, so code reading that
   * field gets the tracker.
   */
  public static void injectTracker(AnalysisStudentOverviewActivity instance,
      EventTracker preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  @Override
  public void injectMembers(AnalysisStudentOverviewActivity instance) {
    // Fields are set through the static inject methods.
  }
}
