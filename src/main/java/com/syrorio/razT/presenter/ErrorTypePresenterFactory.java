/*
 * Builds a new ErrorTypePresenter on every get(); its errorTypeRepository field is not set here.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class ErrorTypePresenterFactory implements Factory<ErrorTypePresenter> {
  @Override
  public ErrorTypePresenter get() {
    return create();
  }

  public static ErrorTypePresenter create() {
    return new ErrorTypePresenter();
  }
}
