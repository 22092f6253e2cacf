/*
 * Hands five dependencies to a BookDetailChineseActivity: each public static setter writes one
 * argument into one field of the given instance, with no checks and no return value. The setters
 * touch distinct fields, so they may run in any order, and calling one again replaces the earlier
 * value.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.BookDetailPresenter2;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

import zlc.season.rxdownload2.RxDownload;

public final class BookDetailChineseActivityInjector implements MembersInjector<BookDetailChineseActivity> {
  public static void injectBookDetailPresenter(BookDetailChineseActivity instance,
      BookDetailPresenter2 presenter) {
    instance.presenter = presenter;
  }

  /**
   * Takes an RxDownload; nothing checks it, so a null argument is stored as is.
   */
  public static void injectEventBus(BookDetailChineseActivity instance,
      RxDownload downloadRepository) {
    instance.downloadRepository = downloadRepository;
  }

  public static void injectAppDataStore(BookDetailChineseActivity instance,
      LocalDataStore bookBasketManager) {
    instance.bookBasketManager = bookBasketManager;
  }

  public static void injectPreferenceHelper(BookDetailChineseActivity instance,
      AppPreferences userManager) {
    instance.userManager = userManager;
  }

  public static void injectToastHelper(BookDetailChineseActivity instance,
      EventTracker trackManager) {
    instance.trackManager = trackManager;
  }

  /**
   * injectMembers writes nothing, so an instance passed here keeps its current field values until
   * the static setters run.
   */
  @Override
  public void injectMembers(BookDetailChineseActivity instance) {
    // Fields are set through the static inject methods.
  }
}
