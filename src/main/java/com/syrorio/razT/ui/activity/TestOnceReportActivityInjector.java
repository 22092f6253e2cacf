/*
 * Dagger members injector for TestOnceReportActivity that assigns a TestReportPresenter to
 * presenter and an EventTracker to tracker. The static methods are independent single assignments,
 * while injectMembers does nothing.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.TestReportPresenter;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class TestOnceReportActivityInjector implements MembersInjector<TestOnceReportActivity> {
  public static void injectPresenter(TestOnceReportActivity instance, TestReportPresenter presenter
  ) {
    instance.presenter = presenter;
  }

  public static void injectTracker(TestOnceReportActivity instance, EventTracker tracker) {
    instance.tracker = tracker;
  }

  @Override
  public void injectMembers(TestOnceReportActivity instance) {
    // Fields are set through the static inject methods.
  }
}
