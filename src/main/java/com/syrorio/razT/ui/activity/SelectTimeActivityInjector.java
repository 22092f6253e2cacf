/*
 * Fills three fields of a SelectTimeActivity, an event tracker, a session cache and a
 * PublishTestPresenter, each through its own static setter with a direct assignment.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.PublishTestPresenter;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.SessionCache;

import dagger.MembersInjector;

public final class SelectTimeActivityInjector implements MembersInjector<SelectTimeActivity> {
  /**
   * The EventTracker is stored in toaster.
   */
  public static void injectToastHelper(SelectTimeActivity instance, EventTracker toaster) {
    instance.toaster = toaster;
  }

  public static void injectDialogHelper(SelectTimeActivity instance,
      SessionCache userManager) {
    instance.userManager = userManager;
  }

  /**
   * The presenter lands in homeworkPresenter.
   */
  public static void injectSelectTimePresenter(SelectTimeActivity instance,
      PublishTestPresenter homeworkPresenter) {
    instance.homeworkPresenter = homeworkPresenter;
  }

  @Override
  public void injectMembers(SelectTimeActivity instance) {
    // Fields are set through the static inject methods.
  }
}
