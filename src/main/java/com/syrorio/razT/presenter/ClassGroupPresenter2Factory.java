/*
 * Dagger Factory that builds a ClassGroupPresenter2 with its no-argument constructor and does not
 * inject its members.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class ClassGroupPresenter2Factory implements Factory<ClassGroupPresenter2> {

  @Override
  public ClassGroupPresenter2 get() {
    return provideInstance();
  }

  public static ClassGroupPresenter2 provideInstance() {
    return new ClassGroupPresenter2();
  }
}
