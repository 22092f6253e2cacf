/*
 * Writes five dependencies into CommendStaticFragment: AppPreferences into prefs, LocalDataStore
 * into dataManager, RxDownload into eventBus, EventTracker into eventTracker and WordListPresenter
 * into staticQuizPresenter. Each static method sets one field independently of the others.
 */
package com.syrorio.razT.ui.fragment;

import zlc.season.rxdownload2.RxDownload;

import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.WordListPresenter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class CommendStaticFragmentInjector implements MembersInjector<CommendStaticFragment> {
  public static void injectBookStore(CommendStaticFragment instance, AppPreferences bookStore) {
    instance.prefs = bookStore;
  }

  public static void injectDownloadRepository(CommendStaticFragment instance,
      LocalDataStore downloadRepository) {
    instance.dataManager = downloadRepository;
  }

  /**
   * The RxDownload instance is stored in the fragment's eventBus field; nothing else in this class
   * touches that field.
   */
  public static void injectActionHandler(CommendStaticFragment instance, RxDownload actionHandler) {
    instance.eventBus = actionHandler;
  }

  public static void injectSessionManager(CommendStaticFragment instance,
      EventTracker sessionManager) {
    instance.eventTracker = sessionManager;
  }

  public static void injectCommendStaticPresenter(CommendStaticFragment instance,
      WordListPresenter commendStaticPresenter) {
    instance.staticQuizPresenter = commendStaticPresenter;
  }

  @Override
  public void injectMembers(CommendStaticFragment instance) {
    // Fields are set through the static inject methods.
  }
}
