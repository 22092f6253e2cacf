/*
 * Puts a StudentStudyAnalysisPresenter into a StudentStudyAnalysisActivity's presenter field
 * through one static setter, which needs the target passed explicitly because the injector holds
 * no instance state of its own.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.StudentStudyAnalysisPresenter;

import dagger.MembersInjector;

public final class StudentStudyAnalysisActivityInjector implements MembersInjector<StudentStudyAnalysisActivity> {
  public static void injectStudentStudyAnalysisPresenter(StudentStudyAnalysisActivity instance,
      StudentStudyAnalysisPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(StudentStudyAnalysisActivity instance) {
    // Fields are set through the static inject methods.
  }
}
