/*
 * Provides one static method per injected field of RazApplication, each writing the given value
 * straight into that package-private field. The fields are package-private, which is why this
 * class sits in the same package.
 */
package com.syrorio.razT;

import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.SessionCache;

import dagger.MembersInjector;

import zlc.season.rxdownload2.RxDownload;

import raz.talcloud.razcommonlib.db.TeacherEntityDao;

public final class RazApplication_MembersInjector implements MembersInjector<RazApplication> {
  @Override
  public void injectMembers(RazApplication instance) {
    // Fields are set through the static inject methods.
  }

  public static void injectUserSession(RazApplication instance, AppPreferences userSession) {
    instance.userSession = userSession;
  }

  public static void injectMessageProvider(RazApplication instance, SessionCache messageProvider) {
    instance.messageProvider = messageProvider;
  }

  public static void injectTeacherDao(RazApplication instance, TeacherEntityDao teacherDao) {
    instance.teacherDao = teacherDao;
  }

  public static void injectSettingsManager(RazApplication instance,
      RxDownload settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
