/*
 * Dagger members injector for NotificationActivity. injectPresenter writes the
 * NotificationPresenter into the notificationPresenter field, not into a field named presenter;
 * injectMembers does nothing.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.NotificationPresenter;

import dagger.MembersInjector;

public final class NotificationActivityInjector implements MembersInjector<NotificationActivity> {
  public static void injectPresenter(NotificationActivity instance,
      NotificationPresenter presenter) {
    instance.notificationPresenter = presenter;
  }

  @Override
  public void injectMembers(NotificationActivity instance) {
    // Fields are set through the static inject methods.
  }
}
