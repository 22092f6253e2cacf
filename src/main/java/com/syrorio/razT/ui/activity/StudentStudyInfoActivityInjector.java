package com.syrorio.razT.ui.activity;

import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.StudyInfoPresenter;
import com.syrorio.app.util.AppPreferences;

import dagger.MembersInjector;

import lib.image.loader.ImageLoader2;

/**
 * Four setters whose field names differ from their types: AppPreferences goes into imageLoader and
 * ImageLoader2 into resourceProvider.
 */
public final class StudentStudyInfoActivityInjector implements MembersInjector<StudentStudyInfoActivity> {
  public static void injectPreferenceHelper(StudentStudyInfoActivity instance,
      AppPreferences imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(StudentStudyInfoActivity instance,
      ImageLoader2 resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  /**
   * LocalDataStore is stored in downloadDao; the setters may run in any order.
   */
  public static void injectAppDataStore(StudentStudyInfoActivity instance,
      LocalDataStore downloadDao) {
    instance.downloadDao = downloadDao;
  }

  public static void injectStudentStudyInfoPresenter(StudentStudyInfoActivity instance,
      StudyInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
