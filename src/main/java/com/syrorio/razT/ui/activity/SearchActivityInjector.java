/*
 * Gives a SearchActivity its SearchPresenter, preferences and local data store through three
 * static setters, each writing one distinct field, so they may run in any order.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.SearchPresenter;
import com.syrorio.app.util.AppPreferences;

import dagger.MembersInjector;

public final class SearchActivityInjector implements MembersInjector<SearchActivity> {
  public static void injectSearchPresenter(SearchActivity instance, SearchPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The preferences are stored in prefs.
   */
  public static void injectPreferenceHelper(SearchActivity instance, AppPreferences preferences) {
    instance.prefs = preferences;
  }

  /**
   * The data store goes into localDataStore.
   */
  public static void injectAppDataStore(SearchActivity instance, LocalDataStore dataStore) {
    instance.localDataStore = dataStore;
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // Fields are set through the static inject methods.
  }
}
