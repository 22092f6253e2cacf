/*
 * Fills four fields of a MyBookActivity from four providers kept since construction. injectMembers
 * asks each provider for one value, in the order user info, book presenter, presenter, basket
 * manager. It hands each value to a static setter that writes the field directly, and those
 * setters can also be called alone with a value the caller already has.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.BookListPresenter;
import com.syrorio.app.util.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import zlc.season.rxdownload2.RxDownload;

public final class MyBookActivity_MembersInjector implements MembersInjector<MyBookActivity> {
  private final Provider<AppPreferences> userInfoHelperProvider;

  /**
   * Despite its name this provider yields an RxDownload, which ends up in the activity's
   * bookPresenter field.
   */
  private final Provider<RxDownload> bookPresenterProvider;

  private final Provider<BookListPresenter> presenterProvider;

  /**
   * Supplies the LocalDataStore written to the field bookBasketManager.
   */
  private final Provider<LocalDataStore> bookBasketManagerProvider;

  public MyBookActivity_MembersInjector(Provider<AppPreferences> userInfoHelperProvider,
      Provider<RxDownload> bookPresenterProvider, Provider<BookListPresenter> presenterProvider,
      Provider<LocalDataStore> bookBasketManagerProvider) {
    this.userInfoHelperProvider = userInfoHelperProvider;
    this.bookPresenterProvider = bookPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.bookBasketManagerProvider = bookBasketManagerProvider;
  }

  /**
   * Each provider's get() runs once per injection, so whether the activity gets a shared or a
   * fresh object depends on the provider.
   */
  @Override
  public void injectMembers(MyBookActivity instance) {
    injectUserInfoHelper(instance, userInfoHelperProvider.get());
    injectBookPresenter(instance, bookPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectBookBasketManager(instance, bookBasketManagerProvider.get());
  }

  public static void injectUserInfoHelper(MyBookActivity instance, AppPreferences userInfoHelper) {
    instance.userInfoHelper = userInfoHelper;
  }

  public static void injectBookPresenter(MyBookActivity instance, RxDownload bookPresenter) {
    instance.bookPresenter = bookPresenter;
  }

  public static void injectPresenter(MyBookActivity instance, BookListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectBookBasketManager(MyBookActivity instance, LocalDataStore bookBasketManager) {
    instance.bookBasketManager = bookBasketManager;
  }
}
