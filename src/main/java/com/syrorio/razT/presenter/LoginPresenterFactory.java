/*
 * Returns a new LoginPresenter from its no-argument constructor on every get() call; injected
 * fields stay unset here.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  @Override
  public LoginPresenter get() {
    return newInstance();
  }

  public static LoginPresenter newInstance() {
    return new LoginPresenter();
  }
}
