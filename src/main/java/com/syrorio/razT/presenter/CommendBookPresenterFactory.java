/*
 * Returns a new CommendBookPresenter from its no-argument constructor on every get() call;
 * injected fields stay unset here.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class CommendBookPresenterFactory implements Factory<CommendBookPresenter> {
  @Override
  public CommendBookPresenter get() {
    return newInstance();
  }

  public static CommendBookPresenter newInstance() {
    return new CommendBookPresenter();
  }
}
