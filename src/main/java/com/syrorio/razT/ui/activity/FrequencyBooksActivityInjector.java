/*
 * Gives a FrequencyBooksActivity a PhonicsPresenter2 and a LocalDataStore, each via its own static
 * setter that assigns one field, so the two calls are independent of each other.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.PhonicsPresenter2;

import dagger.MembersInjector;

public final class FrequencyBooksActivityInjector implements MembersInjector<FrequencyBooksActivity> {
  public static void injectFrequencyBooksPresenter(FrequencyBooksActivity instance,
      PhonicsPresenter2 presenter) {
    instance.presenter = presenter;
  }

  /**
   * The LocalDataStore is kept in bookBasketManager.
   */
  public static void injectAppDataStore(FrequencyBooksActivity instance,
      LocalDataStore bookBasketManager) {
    instance.bookBasketManager = bookBasketManager;
  }

  @Override
  public void injectMembers(FrequencyBooksActivity instance) {
    // Fields are set through the static inject methods.
  }
}
