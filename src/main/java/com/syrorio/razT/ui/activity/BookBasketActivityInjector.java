/*
 * Dagger members injector for BookBasketActivity that writes a LocalDataStore into
 * basketRepository and a ReadingPresenter into presenter. The two static methods are independent,
 * so their call order does not matter.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.ReadingPresenter;

import dagger.MembersInjector;

public final class BookBasketActivityInjector implements MembersInjector<BookBasketActivity> {
  public static void injectHelper(BookBasketActivity instance, LocalDataStore basketRepository) {
    instance.basketRepository = basketRepository;
  }

  public static void injectPresenter(BookBasketActivity instance, ReadingPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(BookBasketActivity instance) {
    // Fields are set through the static inject methods.
  }
}
