/*
 * Fills a StudentsActivity with its ReadingProgressPresenter and an EventTracker through two
 * static setters, each assigning one field with no check.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.ReadingProgressPresenter;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class StudentsActivityInjector implements MembersInjector<StudentsActivity> {
  public static void injectStudentsPresenter(StudentsActivity instance,
      ReadingProgressPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The EventTracker is stored in tracker.
   */
  public static void injectToastHelper(StudentsActivity instance, EventTracker tracker) {
    instance.tracker = tracker;
  }

  /**
   * The override writes neither field.
   */
  @Override
  public void injectMembers(StudentsActivity instance) {
    // Fields are set through the static inject methods.
  }
}
