/*
 * Dagger members injector for CommendRemindActivity that assigns an UnsubmittedStudentPresenter
 * and an EventTracker to the presenter and eventTracker fields. injectMembers leaves both
 * untouched, so the static methods are the only setters.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.UnsubmittedStudentPresenter;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class CommendRemindActivityInjector implements MembersInjector<CommendRemindActivity> {
  public static void injectPresenter(CommendRemindActivity instance,
      UnsubmittedStudentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTracker(CommendRemindActivity instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  @Override
  public void injectMembers(CommendRemindActivity instance) {
    // Fields are set through the static inject methods.
  }
}
