/*
 * Fills four fields of a BookRoomChineseActivity through public static setters that each assign
 * one argument directly, so a null argument is stored as given. Each setter owns a distinct field,
 * so call order does not affect the result.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.CatListPresenter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class BookRoomChineseActivityInjector implements MembersInjector<BookRoomChineseActivity> {
  public static void injectBookRoomChinesePresenter(BookRoomChineseActivity instance,
      CatListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAppDataStore(BookRoomChineseActivity instance,
      LocalDataStore cartCounter) {
    instance.cartCounter = cartCounter;
  }

  /**
   * The AppPreferences argument is kept in popupRecordStore; the activity sees it only under that
   * field name.
   */
  public static void injectPreferenceHelper(BookRoomChineseActivity instance,
      AppPreferences popupRecordStore) {
    instance.popupRecordStore = popupRecordStore;
  }

  public static void injectToastHelper(BookRoomChineseActivity instance,
      EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  @Override
  public void injectMembers(BookRoomChineseActivity instance) {
    // Fields are set through the static inject methods.
  }
}
