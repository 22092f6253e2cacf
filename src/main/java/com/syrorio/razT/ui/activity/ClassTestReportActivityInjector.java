/*
 * Places a ClassTestReportPresenter in the presenter field of a ClassTestReportActivity; repeated
 * calls overwrite, and the overridden injectMembers makes no change to the instance.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.ClassTestReportPresenter;

import dagger.MembersInjector;

public final class ClassTestReportActivityInjector implements MembersInjector<ClassTestReportActivity> {
  public static void injectClassTestReportPresenter(ClassTestReportActivity instance,
      ClassTestReportPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(ClassTestReportActivity instance) {
    // Fields are set through the static inject methods.
  }
}
