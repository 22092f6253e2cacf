/*
 * Dagger members injector for AnalysisStudentCNActivity. injectPresenter assigns a
 * StudentOverviewPresenter to the presenter field; injectMembers does no work, so only the static
 * method sets it.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.StudentOverviewPresenter;

import dagger.MembersInjector;

public final class AnalysisStudentCNActivityInjector implements MembersInjector<AnalysisStudentCNActivity> {
  public static void injectPresenter(AnalysisStudentCNActivity instance,
      StudentOverviewPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(AnalysisStudentCNActivity instance) {
    // Fields are set through the static inject methods.
  }
}
