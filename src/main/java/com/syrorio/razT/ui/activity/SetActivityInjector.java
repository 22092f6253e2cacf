/*
 * Populates five distinct fields of a SetActivity, preferences, an UpdatePresenter, a local data
 * store, a session cache and a MenuPopupHelper, through independent static setters that store each
 * argument without checks.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.app.customview.dialog.MenuPopupHelper;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.UpdatePresenter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.SessionCache;

import dagger.MembersInjector;

public final class SetActivityInjector implements MembersInjector<SetActivity> {
  public static void injectPreferenceHelper(SetActivity instance, AppPreferences userSettings) {
    instance.userSettings = userSettings;
  }

  /**
   * The UpdatePresenter goes into settingsPresenter.
   */
  public static void injectSetPresenter(SetActivity instance,
      UpdatePresenter settingsPresenter) {
    instance.settingsPresenter = settingsPresenter;
  }

  /**
   * The LocalDataStore is kept in cacheRepository.
   */
  public static void injectAppDataStore(SetActivity instance,
      LocalDataStore cacheRepository) {
    instance.cacheRepository = cacheRepository;
  }

  /**
   * The SessionCache is stored in userSession.
   */
  public static void injectDialogHelper(SetActivity instance,
      SessionCache userSession) {
    instance.userSession = userSession;
  }

  /**
   * The MenuPopupHelper is stored in shareHelper.
   */
  public static void injectPopupHelper(SetActivity instance,
      MenuPopupHelper shareHelper) {
    instance.shareHelper = shareHelper;
  }

  @Override
  public void injectMembers(SetActivity instance) {
    // Fields are set through the static inject methods.
  }
}
