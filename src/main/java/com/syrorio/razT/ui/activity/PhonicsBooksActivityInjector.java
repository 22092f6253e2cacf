/*
 * Dagger members injector for PhonicsBooksActivity that stores a PhonicsPresenter in
 * phonicsPresenter and a LocalDataStore in bookBasketManager. Each static method is one assignment
 * and can be called in either order; injectMembers sets nothing.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.PhonicsPresenter;

import dagger.MembersInjector;

public final class PhonicsBooksActivityInjector implements MembersInjector<PhonicsBooksActivity> {
  public static void injectPresenter(PhonicsBooksActivity instance, PhonicsPresenter presenter) {
    instance.phonicsPresenter = presenter;
  }

  public static void injectBookBasketManager(PhonicsBooksActivity instance,
      LocalDataStore bookBasketManager) {
    instance.bookBasketManager = bookBasketManager;
  }

  @Override
  public void injectMembers(PhonicsBooksActivity instance) {
    // Fields are set through the static inject methods.
  }
}
