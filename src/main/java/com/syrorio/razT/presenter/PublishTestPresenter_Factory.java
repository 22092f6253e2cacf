/*
 * Dagger factory for PublishTestPresenter: each get call builds a new instance through
 * newInstance, with no fields injected.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class PublishTestPresenter_Factory implements Factory<PublishTestPresenter> {
  @Override
  public PublishTestPresenter get() {
    return newInstance();
  }

  public static PublishTestPresenter newInstance() {
    return new PublishTestPresenter();
  }
}
