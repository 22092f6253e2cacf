/*
 * Dagger Factory returning a new CommendBookPresenter2 from its public constructor, without
 * setting its injected repository field.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class CommendBookPresenter2Factory implements Factory<CommendBookPresenter2> {

  @Override
  public CommendBookPresenter2 get() {
    return provideInstance();
  }

  public static CommendBookPresenter2 provideInstance() {
    return new CommendBookPresenter2();
  }
}
