/*
 * Dagger Factory returning a new StudentListPresenter from its package-private constructor, with
 * studentRepository not set.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class StudentListPresenterFactory implements Factory<StudentListPresenter> {

  @Override
  public StudentListPresenter get() {
    return provideInstance();
  }

  public static StudentListPresenter provideInstance() {
    return new StudentListPresenter();
  }

}
