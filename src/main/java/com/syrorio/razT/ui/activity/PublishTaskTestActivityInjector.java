/*
 * Dagger members injector for PublishTaskTestActivity that sets a PublishPresenter and an
 * EventTracker through static methods. injectMembers does nothing, so both fields stay unset
 * unless those methods run.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.PublishPresenter;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class PublishTaskTestActivityInjector implements MembersInjector<PublishTaskTestActivity> {
  public static void injectPresenter(PublishTaskTestActivity instance, PublishPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTracker(PublishTaskTestActivity instance, EventTracker zhugeUtil) {
    instance.zhugeUtil = zhugeUtil;
  }

  @Override
  public void injectMembers(PublishTaskTestActivity instance) {
    // Fields are set through the static inject methods.
  }
}
