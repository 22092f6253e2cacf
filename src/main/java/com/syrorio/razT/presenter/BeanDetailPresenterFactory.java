/*
 * Dagger factory whose get builds a new BeanDetailPresenter on every call, with its repository not
 * yet set.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class BeanDetailPresenterFactory implements Factory<BeanDetailPresenter> {
  public static BeanDetailPresenter newInstance() {
    return new BeanDetailPresenter();
  }

  @Override
  public BeanDetailPresenter get() {
    return newInstance();
  }
}
