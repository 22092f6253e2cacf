/*
 * Dagger members injector for DownLoadActivity that places a LocalDataStore in downloadManager and
 * an EventPresenter in presenter. The two static setters are independent, and injectMembers does
 * nothing.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.EventPresenter;

import dagger.MembersInjector;

public final class DownLoadActivityInjector implements MembersInjector<DownLoadActivity> {
  public static void injectHelper(DownLoadActivity instance, LocalDataStore downloadManager) {
    instance.downloadManager = downloadManager;
  }

  public static void injectPresenter(DownLoadActivity instance, EventPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(DownLoadActivity instance) {
    // Fields are set through the static inject methods.
  }
}
