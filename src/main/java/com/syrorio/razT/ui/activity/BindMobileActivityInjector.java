/*
 * Dagger members injector for BindMobileActivity that sets a ReportPresenter and a SessionCache
 * through separate static methods; each call only overwrites one field.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.ReportPresenter;
import com.syrorio.app.util.SessionCache;

import dagger.MembersInjector;

public final class BindMobileActivityInjector implements MembersInjector<BindMobileActivity> {
  public static void injectPresenter(BindMobileActivity instance, ReportPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The SessionCache is stored in the field named userManager.
   */
  public static void injectUtil(BindMobileActivity instance, SessionCache userManager) {
    instance.userManager = userManager;
  }

  @Override
  public void injectMembers(BindMobileActivity instance) {
    // Fields are set through the static inject methods.
  }
}
