/*
 * Sets the two dependencies of a BookRoomEnglishActivity, a CoursePresenter into presenter and a
 * LocalDataStore into basketHelper, each by a plain field assignment from its own static method.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.CoursePresenter;

import dagger.MembersInjector;

public final class BookRoomEnglishActivityInjector implements MembersInjector<BookRoomEnglishActivity> {
  public static void injectBookRoomEnglishPresenter(BookRoomEnglishActivity instance,
      CoursePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAppDataStore(BookRoomEnglishActivity instance,
      LocalDataStore basketHelper) {
    instance.basketHelper = basketHelper;
  }

  /**
   * This override leaves the instance untouched.
   */
  @Override
  public void injectMembers(BookRoomEnglishActivity instance) {
    // Fields are set through the static inject methods.
  }
}
