/*
 * A Dagger members injector for MaterialBookFragment. Each of its four static methods writes one
 * dependency straight into a fragment field, overwriting any earlier value without checks.
 */
package com.syrorio.razT.ui.fragment;

import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.MaterialBooksPresenter2;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class MaterialBookFragmentInjector implements MembersInjector<MaterialBookFragment> {
  @Override
  public void injectMembers(MaterialBookFragment instance) {
    // Fields are set through the static inject methods.
  }

  public static void injectEventTracker(MaterialBookFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  /**
   * A LocalDataStore goes into bookRepository, and injectUserManager below stores an
   * AppPreferences in selectionStorage.
   */
  public static void injectBookRepository(MaterialBookFragment instance, LocalDataStore bookRepository) {
    instance.bookRepository = bookRepository;
  }

  public static void injectUserManager(MaterialBookFragment instance, AppPreferences selectionStorage) {
    instance.selectionStorage = selectionStorage;
  }

  public static void injectPresenter(MaterialBookFragment instance, MaterialBooksPresenter2 presenter) {
    instance.presenter = presenter;
  }
}
