package com.syrorio.razT.presenter;

import dagger.a.b_2;

public final class BeanDetailPresenterFactory implements b_2<BeanDetailPresenter> {
  /**
   * Returns a new presenter on every call; its injected fields are still unset.
   */
  public static BeanDetailPresenter newInstance() {
    return new BeanDetailPresenter();
  }
}
