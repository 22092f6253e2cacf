/*
 * Stores a StudentPresenter2 in a ClassStudentDeleteActivity's presenter field; the one static
 * setter performs a direct write with no check, so passing null leaves the field null.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.StudentPresenter2;

import dagger.MembersInjector;

public final class ClassStudentDeleteActivityInjector implements MembersInjector<ClassStudentDeleteActivity> {
  public static void injectClassStudentDeletePresenter(ClassStudentDeleteActivity instance,
      StudentPresenter2 presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(ClassStudentDeleteActivity instance) {
    // Fields are set through the static inject methods.
  }
}
