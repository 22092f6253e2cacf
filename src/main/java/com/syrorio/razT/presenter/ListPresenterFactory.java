/*
 * Returns a new ListPresenter from its no-argument constructor on every get() call; injected
 * fields stay unset here.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class ListPresenterFactory implements Factory<ListPresenter> {
  @Override
  public ListPresenter get() {
    return newInstance();
  }

  public static ListPresenter newInstance() {
    return new ListPresenter();
  }
}
