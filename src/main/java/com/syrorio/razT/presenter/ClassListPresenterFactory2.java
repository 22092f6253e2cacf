/*
 * Dagger Factory that creates ClassListPresenter2 through its public constructor, leaving its
 * injected field unset.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class ClassListPresenterFactory2 implements Factory<ClassListPresenter2> {

  @Override
  public ClassListPresenter2 get() {
    return provideInstance();
  }

  public static ClassListPresenter2 provideInstance() {
    return new ClassListPresenter2();
  }
}
