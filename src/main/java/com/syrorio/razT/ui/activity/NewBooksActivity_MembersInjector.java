/*
 * Writes a BookPagePresenter and a LocalDataStore into the presenter and bookBasketManager fields
 * of a NewBooksActivity. injectMembers pulls one value from each stored provider, presenter first,
 * and passes it to the matching static setter. The setter assigns the field with no checks, so a
 * null from a provider lands in the field as is.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.BookPagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewBooksActivity_MembersInjector implements MembersInjector<NewBooksActivity> {
  private final Provider<BookPagePresenter> presenterProvider;

  private final Provider<LocalDataStore> bookBasketManagerProvider;

  public NewBooksActivity_MembersInjector(Provider<BookPagePresenter> presenterProvider,
      Provider<LocalDataStore> bookBasketManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.bookBasketManagerProvider = bookBasketManagerProvider;
  }

  @Override
  public void injectMembers(NewBooksActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectBookBasketManager(instance, bookBasketManagerProvider.get());
  }

  public static void injectPresenter(NewBooksActivity instance, BookPagePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectBookBasketManager(NewBooksActivity instance, LocalDataStore bookBasketManager) {
    instance.bookBasketManager = bookBasketManager;
  }
}
