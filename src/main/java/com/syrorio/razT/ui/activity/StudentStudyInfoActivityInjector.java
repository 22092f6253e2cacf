package com.syrorio.razT.ui.activity;

import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.StudyInfoPresenter;
import com.syrorio.app.util.AppPreferences;

import dagger.MembersInjector;

import zlc.season.rxdownload2.RxDownload;

/**
 * Four setters whose field names differ from their types: AppPreferences goes into imageLoader and
 * RxDownload into resourceProvider.
 */
public final class StudentStudyInfoActivityInjector implements MembersInjector<StudentStudyInfoActivity> {
  public static void injectPreferenceHelper(StudentStudyInfoActivity instance,
      AppPreferences imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectEventBus(StudentStudyInfoActivity instance,
      RxDownload resourceProvider) {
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

  @Override
  public void injectMembers(StudentStudyInfoActivity instance) {
    // Fields are set through the static inject methods.
  }
}
