/*
 * Dagger Factory that returns a new TeacherPresenter from its public constructor, leaving its
 * three injected fields unset.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class TeacherPresenterFactory implements Factory<TeacherPresenter> {

  @Override
  public TeacherPresenter get() {
    return provideInstance();
  }

  public static TeacherPresenter provideInstance() {
    return new TeacherPresenter();
  }

}
