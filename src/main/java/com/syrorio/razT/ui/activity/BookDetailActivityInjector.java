/*
 * Dagger members injector for BookDetailActivity, which takes six dependencies: a presenter,
 * preferences, a local store, an RxDownload instance, a session cache and an event tracker. Each
 * static method sets exactly one field and none reads another, so any order works; injectMembers
 * sets nothing.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.BookDetailPresenter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.SessionCache;

import dagger.MembersInjector;

import zlc.season.rxdownload2.RxDownload;

public final class BookDetailActivityInjector implements MembersInjector<BookDetailActivity> {
  public static void injectPresenter(BookDetailActivity instance, BookDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * AppPreferences goes into userManager, while the SessionCache from injectUtil2 goes into
   * userInfoHelper.
   */
  public static void injectUtil(BookDetailActivity instance, AppPreferences userManager) {
    instance.userManager = userManager;
  }

  public static void injectHelper(BookDetailActivity instance, LocalDataStore bookBasketRepo) {
    instance.bookBasketRepo = bookBasketRepo;
  }

  public static void injectDownloader(BookDetailActivity instance, RxDownload downloader) {
    instance.downloader = downloader;
  }

  public static void injectUtil2(BookDetailActivity instance, SessionCache userInfoHelper) {
    instance.userInfoHelper = userInfoHelper;
  }

  public static void injectTracker(BookDetailActivity instance, EventTracker analytics) {
    instance.analytics = analytics;
  }

  @Override
  public void injectMembers(BookDetailActivity instance) {
    // Fields are set through the static inject methods.
  }
}
