/*
 * Dagger Factory that constructs SharePresenter directly, so its three service fields stay unset.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class SharePresenterFactory implements Factory<SharePresenter> {

  @Override
  public SharePresenter get() {
    return provideInstance();
  }

  public static SharePresenter provideInstance() {
    return new SharePresenter();
  }

}
