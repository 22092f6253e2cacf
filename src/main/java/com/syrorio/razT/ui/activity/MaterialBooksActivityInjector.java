/*
 * Populates four fields of a MaterialBooksActivity, preferences, a local data store, its
 * MaterialBooksPresenter and an event tracker, each by a dedicated static setter; the fields are
 * distinct, so the setters can run in any order.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.MaterialBooksPresenter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class MaterialBooksActivityInjector implements MembersInjector<MaterialBooksActivity> {
  /**
   * The AppPreferences is stored in userInfoHelper.
   */
  public static void injectPreferenceHelper(MaterialBooksActivity instance,
      AppPreferences userInfoHelper) {
    instance.userInfoHelper = userInfoHelper;
  }

  /**
   * The LocalDataStore is stored in bookBasketManager, as in the FrequencyBooksActivity injector.
   */
  public static void injectAppDataStore(MaterialBooksActivity instance,
      LocalDataStore bookBasketManager) {
    instance.bookBasketManager = bookBasketManager;
  }

  public static void injectMaterialBooksPresenter(MaterialBooksActivity instance,
      MaterialBooksPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectToastHelper(MaterialBooksActivity instance,
      EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  @Override
  public void injectMembers(MaterialBooksActivity instance) {
    // Fields are set through the static inject methods.
  }
}
