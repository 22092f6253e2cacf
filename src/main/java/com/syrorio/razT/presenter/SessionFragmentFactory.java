package com.syrorio.razT.presenter;

import dagger.internal.Factory;

/**
 * Each get() returns a new ManagerGradePresenter; classTestRemote is set by SessionFragmentInjector.
 */
public final class SessionFragmentFactory implements Factory<ManagerGradePresenter> {
  @Override
  public ManagerGradePresenter get() {
    return create();
  }

  public static ManagerGradePresenter create() {
    return new ManagerGradePresenter();
  }
}
