/*
 * Returns a new ReadCommitPresenter from its no-argument constructor on every get() call; injected
 * fields stay unset here.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class ReadCommitPresenterFactory implements Factory<ReadCommitPresenter> {
  @Override
  public ReadCommitPresenter get() {
    return newInstance();
  }

  public static ReadCommitPresenter newInstance() {
    return new ReadCommitPresenter();
  }
}
