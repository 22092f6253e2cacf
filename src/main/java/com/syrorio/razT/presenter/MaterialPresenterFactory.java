/*
 * Dagger Factory that returns a new MaterialPresenter from its constructor, with both repository
 * fields left unset.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class MaterialPresenterFactory implements Factory<MaterialPresenter> {

  @Override
  public MaterialPresenter get() {
    return provideInstance();
  }

  public static MaterialPresenter provideInstance() {
    return new MaterialPresenter();
  }
}
