/*
 * Fills the two @Inject fields of DownloadedBookFragment: injectDownloadRepository sets the
 * LocalDataStore used to query and delete downloads, and injectBookStore sets the AppPreferences
 * field. Either method may run first.
 */
package com.syrorio.razT.ui.fragment;

import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.app.util.AppPreferences;

import dagger.MembersInjector;

public final class DownloadedBookFragmentInjector implements MembersInjector<DownloadedBookFragment> {
  public static void injectDownloadRepository(DownloadedBookFragment instance,
      LocalDataStore downloadRepository) {
    instance.downloadRepository = downloadRepository;
  }

  public static void injectBookStore(DownloadedBookFragment instance, AppPreferences bookStore) {
    instance.bookStore = bookStore;
  }

  @Override
  public void injectMembers(DownloadedBookFragment instance) {
    // Fields are set through the static inject methods.
  }
}
