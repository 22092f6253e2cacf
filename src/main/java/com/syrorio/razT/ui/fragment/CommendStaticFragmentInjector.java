package com.syrorio.razT.ui.fragment;

import actionlib.app.handler.ActionHandler;

import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.WordListPresenter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

/**
 * Five injected fields, each written by its own setter. No setter reads another field, so the
 * order of calls does not matter. All five fields must stay non-private.
 */
public final class CommendStaticFragmentInjector implements MembersInjector<CommendStaticFragment> {
  public static void injectBookStore(CommendStaticFragment instance, AppPreferences bookStore) {
    instance.bookStore = bookStore;
  }

  public static void injectDownloadRepository(CommendStaticFragment instance,
      LocalDataStore downloadRepository) {
    instance.downloadRepository = downloadRepository;
  }

  public static void injectActionHandler(CommendStaticFragment instance, ActionHandler actionHandler) {
    instance.actionHandler = actionHandler;
  }

  public static void injectSessionManager(CommendStaticFragment instance,
      EventTracker sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectCommendStaticPresenter(CommendStaticFragment instance,
      WordListPresenter commendStaticPresenter) {
    instance.commendStaticPresenter = commendStaticPresenter;
  }
}
