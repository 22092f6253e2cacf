/*
 * Dagger members injector for CommendedActivity that sets a BookPresenter and an EventTracker
 * through static methods.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.BookPresenter;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class CommendedActivityInjector implements MembersInjector<CommendedActivity> {
  public static void injectPresenter(CommendedActivity instance, BookPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The EventTracker is written to the field userInfoHelper, not to a field named after the
   * tracker.
   */
  public static void injectTracker(CommendedActivity instance, EventTracker eventTracker) {
    instance.userInfoHelper = eventTracker;
  }

  @Override
  public void injectMembers(CommendedActivity instance) {
    // Fields are set through the static inject methods.
  }
}
