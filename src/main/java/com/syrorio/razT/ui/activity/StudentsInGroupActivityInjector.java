/*
 * Sets a StudentsInGroupActivity's tracker field to the given EventTracker through the static
 * injectToastHelper; injectMembers leaves that field as it was.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class StudentsInGroupActivityInjector implements MembersInjector<StudentsInGroupActivity> {
  public static void injectToastHelper(StudentsInGroupActivity instance, EventTracker tracker) {
    instance.tracker = tracker;
  }

  @Override
  public void injectMembers(StudentsInGroupActivity instance) {
    // Fields are set through the static inject methods.
  }
}
