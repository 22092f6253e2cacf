/*
 * Returns a new StudyInfoPresenter from its no-argument constructor on every get() call; injected
 * fields stay unset here.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class StudyInfoPresenterFactory implements Factory<StudyInfoPresenter> {
  @Override
  public StudyInfoPresenter get() {
    return newInstance();
  }

  public static StudyInfoPresenter newInstance() {
    return new StudyInfoPresenter();
  }
}
