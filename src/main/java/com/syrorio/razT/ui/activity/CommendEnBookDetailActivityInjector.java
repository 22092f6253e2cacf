package com.syrorio.razT.ui.activity;

import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.CommendBookPresenter2;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

import zlc.season.rxdownload2.RxDownload;

/**
 * Five setters, each writing one distinct field; field names do not follow their types, e.g.
 * LocalDataStore goes into settings and RxDownload into router.
 */
public final class CommendEnBookDetailActivityInjector implements MembersInjector<CommendEnBookDetailActivity> {
  public static void injectCommendEnBookDetailPresenter(CommendEnBookDetailActivity instance,
      CommendBookPresenter2 presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferenceHelper(CommendEnBookDetailActivity instance,
      AppPreferences dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectAppDataStore(CommendEnBookDetailActivity instance,
      LocalDataStore settings) {
    instance.settings = settings;
  }

  public static void injectEventBus(CommendEnBookDetailActivity instance,
      RxDownload router) {
    instance.router = router;
  }

  /**
   * No null check; whatever EventTracker is passed is stored in tracker.
   */
  public static void injectToastHelper(CommendEnBookDetailActivity instance,
      EventTracker tracker) {
    instance.tracker = tracker;
  }

  @Override
  public void injectMembers(CommendEnBookDetailActivity instance) {
    // Fields are set through the static inject methods.
  }
}
