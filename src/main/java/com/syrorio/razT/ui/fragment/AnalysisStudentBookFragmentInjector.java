/*
 * A Dagger members injector for AnalysisStudentBookFragment. Its only work is the static
 * injectPresenter, which writes the given StudentListPresenter straight into the fragment's
 * presenter field.
 */
package com.syrorio.razT.ui.fragment;

import com.syrorio.razT.presenter.StudentListPresenter;

import dagger.MembersInjector;

public final class AnalysisStudentBookFragmentInjector implements MembersInjector<AnalysisStudentBookFragment> {
  @Override
  public void injectMembers(AnalysisStudentBookFragment instance) {
    // Fields are set through the static inject method.
  }

  public static void injectPresenter(AnalysisStudentBookFragment instance, StudentListPresenter presenter) {
    instance.presenter = presenter;
  }
}
