/*
 * Dagger members injector for AnalysisClassOverviewActivity. Two static methods each write one
 * dependency, a ClassOverviewPresenter and an EventTracker, into package-visible fields, while
 * injectMembers leaves the instance unchanged.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.ClassOverviewPresenter;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class AnalysisClassOverviewActivityInjector implements MembersInjector<AnalysisClassOverviewActivity> {
  public static void injectPresenter(AnalysisClassOverviewActivity instance,
      ClassOverviewPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Stores the tracker exactly as passed, with no null check, overwriting any earlier value.
   */
  public static void injectTracker(AnalysisClassOverviewActivity instance, EventTracker tracker) {
    instance.tracker = tracker;
  }

  @Override
  public void injectMembers(AnalysisClassOverviewActivity instance) {
    // Fields are set through the static inject methods.
  }
}
