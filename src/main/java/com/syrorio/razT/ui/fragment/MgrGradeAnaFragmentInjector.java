/*
 * A Dagger members injector for MgrGradeAnaFragment. Each of its three static methods writes one
 * dependency straight into a fragment field.
 */
package com.syrorio.razT.ui.fragment;

import com.syrorio.razT.presenter.GradeAnalysisPresenter;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.SessionCache;

import dagger.MembersInjector;

public final class MgrGradeAnaFragmentInjector implements MembersInjector<MgrGradeAnaFragment> {
  @Override
  public void injectMembers(MgrGradeAnaFragment instance) {
    // Fields are set through the static inject methods.
  }

  public static void injectPresenter(MgrGradeAnaFragment instance, GradeAnalysisPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Despite its name, this method stores a SessionCache in the userManager field.
   */
  public static void injectAppConfig(MgrGradeAnaFragment instance, SessionCache userManager) {
    instance.userManager = userManager;
  }

  public static void injectEventTracker(MgrGradeAnaFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
