/*
 * Dagger factory for UserInfoPresenter: each get call builds a new instance through newInstance,
 * with no fields injected.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class UserInfoPresenter_Factory implements Factory<UserInfoPresenter> {
  @Override
  public UserInfoPresenter get() {
    return newInstance();
  }

  public static UserInfoPresenter newInstance() {
    return new UserInfoPresenter();
  }
}
