/*
 * Gives AnalysisStudentLevelFragment its AnalysisLevelPresenter: injectPresenter writes the
 * presenter straight into the fragment's presenter field, so that field must be reachable from
 * this package.
 */
package com.syrorio.razT.ui.fragment;

import com.syrorio.razT.presenter.AnalysisLevelPresenter;

import dagger.MembersInjector;

public final class AnalysisStudentLevelFragmentInjector implements MembersInjector<AnalysisStudentLevelFragment> {
  public static void injectPresenter(AnalysisStudentLevelFragment instance,
      AnalysisLevelPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(AnalysisStudentLevelFragment instance) {
    // Fields are set through the static inject methods.
  }
}
