/*
 * Returns a new ClassGroupPresenter from its no-argument constructor on every get() call; injected
 * fields stay unset here.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class ClassGroupPresenterFactory implements Factory<ClassGroupPresenter> {
  @Override
  public ClassGroupPresenter get() {
    return newInstance();
  }

  public static ClassGroupPresenter newInstance() {
    return new ClassGroupPresenter();
  }
}
