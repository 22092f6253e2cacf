/*
 * A Dagger members injector for MainHomeFragment. Each of its five static methods writes one
 * dependency straight into a fragment field without checks, so a null argument leaves that field
 * null. injectMembers itself assigns nothing, so callers must use the static methods.
 */
package com.syrorio.razT.ui.fragment;

import com.syrorio.app.customview.dialog.MenuPopupHelper;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.HomePresenter2;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class MainHomeFragmentInjector implements MembersInjector<MainHomeFragment> {
  @Override
  public void injectMembers(MainHomeFragment instance) {
    // Fields are set through the static inject methods.
  }

  public static void injectPresenter(MainHomeFragment instance, HomePresenter2 presenter) {
    instance.presenter = presenter;
  }

  /**
   * The method name does not match the field: an AppPreferences is stored in userCache.
   */
  public static void injectUserManager(MainHomeFragment instance, AppPreferences userCache) {
    instance.userCache = userCache;
  }

  public static void injectPopupManager(MainHomeFragment instance, MenuPopupHelper popupManager) {
    instance.popupManager = popupManager;
  }

  public static void injectEventTracker(MainHomeFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectTeacherStore(MainHomeFragment instance, LocalDataStore teacherStore) {
    instance.teacherStore = teacherStore;
  }
}
