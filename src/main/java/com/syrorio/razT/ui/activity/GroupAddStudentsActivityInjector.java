/*
 * Fills a GroupAddStudentsActivity with its GroupAddStudentsPresenter and an EventTracker through
 * two separate static setters, each a single field write.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.GroupAddStudentsPresenter;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class GroupAddStudentsActivityInjector implements MembersInjector<GroupAddStudentsActivity> {
  public static void injectGroupAddStudentsPresenter(GroupAddStudentsActivity instance,
      GroupAddStudentsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The EventTracker is stored in the sessionManager field, which is its only name inside the
   * activity.
   */
  public static void injectToastHelper(GroupAddStudentsActivity instance,
      EventTracker sessionManager) {
    instance.sessionManager = sessionManager;
  }

  @Override
  public void injectMembers(GroupAddStudentsActivity instance) {
    // Fields are set through the static inject methods.
  }
}
