/*
 * Supplies BookRoomCHFragment with a PageLoaderPresenter, written to bookRoomPresenter, and a
 * LocalDataStore, written to bookBasket. Each static method sets exactly one field and the two can
 * run in either order.
 */
package com.syrorio.razT.ui.fragment;

import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.PageLoaderPresenter;

import dagger.MembersInjector;

public final class BookRoomCHFragmentInjector implements MembersInjector<BookRoomCHFragment> {
  public static void injectBookRoomPresenter(BookRoomCHFragment instance,
      PageLoaderPresenter bookRoomPresenter) {
    instance.bookRoomPresenter = bookRoomPresenter;
  }

  public static void injectDownloadRepository(BookRoomCHFragment instance,
      LocalDataStore downloadRepository) {
    instance.bookBasket = downloadRepository;
  }

  @Override
  public void injectMembers(BookRoomCHFragment instance) {
    // Fields are set through the static inject methods.
  }
}
