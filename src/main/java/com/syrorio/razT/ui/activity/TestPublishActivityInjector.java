package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.ManagerGradePresenter;
import com.syrorio.razT.presenter.SharePresenter2;
import com.syrorio.app.util.EventTracker;

import dagger.MembersInjector;

public final class TestPublishActivityInjector implements MembersInjector<TestPublishActivity> {
  /**
   * On this screen the presenter field is typed ManagerGradePresenter.
   */
  public static void injectPresenter(TestPublishActivity instance, ManagerGradePresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The SharePresenter2 is stored as model and the EventTracker as eventTracker. The field names
   * differ from the argument types.
   */
  public static void injectModel(TestPublishActivity instance, SharePresenter2 model) {
    instance.model = model;
  }

  public static void injectToastHelper(TestPublishActivity instance, EventTracker toastHelper) {
    instance.eventTracker = toastHelper;
  }

  @Override
  public void injectMembers(TestPublishActivity instance) {
    // Fields are set through the static inject methods.
  }
}
