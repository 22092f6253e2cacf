/*
 * Dagger Factory that creates SubmitResultPresenter through its public constructor without
 * assigning its BookService field.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class SubmitResultPresenterFactory implements Factory<SubmitResultPresenter> {

  @Override
  public SubmitResultPresenter get() {
    return provideInstance();
  }

  public static SubmitResultPresenter provideInstance() {
    return new SubmitResultPresenter();
  }
}
