/*
 * Dagger Factory returning a new SchoolListPresenter from its no-argument constructor, without
 * injecting its userService field.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class SchoolListPresenterFactory implements Factory<SchoolListPresenter> {

  @Override
  public SchoolListPresenter get() {
    return provideInstance();
  }

  public static SchoolListPresenter provideInstance() {
    return new SchoolListPresenter();
  }

}
