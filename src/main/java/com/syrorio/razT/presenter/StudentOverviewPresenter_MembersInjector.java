/*
 * Lets Dagger set StudentOverviewPresenter's analysisService field through a static method that
 * assigns the given AnalysisService directly; injectMembers itself assigns nothing at all.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.AnalysisService;

import dagger.MembersInjector;

public final class StudentOverviewPresenter_MembersInjector implements MembersInjector<StudentOverviewPresenter> {
  @Override
  public void injectMembers(StudentOverviewPresenter instance) {
    // Fields are assigned through the static inject methods.
  }

  public static void injectAnalysisService(StudentOverviewPresenter instance,
      AnalysisService analysisService) {
    instance.analysisService = analysisService;
  }
}
