/*
 * A Dagger members injector for MgrClassAnaFragment. Each of its three static methods writes one
 * dependency straight into a fragment field.
 */
package com.syrorio.razT.ui.fragment;

import com.syrorio.razT.presenter.ClassAnalysisPresenter;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.SessionCache;

import dagger.MembersInjector;

public final class MgrClassAnaFragmentInjector implements MembersInjector<MgrClassAnaFragment> {
  @Override
  public void injectMembers(MgrClassAnaFragment instance) {
    // Fields are set through the static inject methods.
  }

  public static void injectPresenter(MgrClassAnaFragment instance, ClassAnalysisPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Despite its name, this method stores a SessionCache in the userManager field.
   */
  public static void injectAppConfig(MgrClassAnaFragment instance, SessionCache userManager) {
    instance.userManager = userManager;
  }

  public static void injectEventTracker(MgrClassAnaFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
