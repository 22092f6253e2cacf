/*
 * A Dagger members injector for MaterialBookCommonFragment. Each of its four static methods writes
 * one dependency straight into a fragment field, overwriting any earlier value without checks.
 */
package com.syrorio.razT.ui.fragment;

import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.MaterialBooksPresenter2;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class MaterialBookCommonFragmentInjector implements MembersInjector<MaterialBookCommonFragment> {
  @Override
  public void injectMembers(MaterialBookCommonFragment instance) {
    // Fields are set through the static inject methods.
  }

  public static void injectEventTracker(MaterialBookCommonFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  /**
   * A LocalDataStore goes into bookDataManager, and injectUserManager below stores an
   * AppPreferences in prefsHelper.
   */
  public static void injectBookDataManager(MaterialBookCommonFragment instance, LocalDataStore bookDataManager) {
    instance.bookDataManager = bookDataManager;
  }

  public static void injectUserManager(MaterialBookCommonFragment instance, AppPreferences prefsHelper) {
    instance.prefsHelper = prefsHelper;
  }

  public static void injectPresenter(MaterialBookCommonFragment instance, MaterialBooksPresenter2 presenter) {
    instance.presenter = presenter;
  }
}
