/*
 * Returns a new MaterialBooksPresenter2 from its no-argument constructor on every get() call;
 * injected fields stay unset here.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class MaterialBooksPresenter2Factory implements Factory<MaterialBooksPresenter2> {
  @Override
  public MaterialBooksPresenter2 get() {
    return newInstance();
  }

  public static MaterialBooksPresenter2 newInstance() {
    return new MaterialBooksPresenter2();
  }
}
