/*
 * A Dagger members injector for InitializeService. Its three static methods each store one
 * dependency in a field: a TeacherEntityDao in teacherDao, an AppPreferences in userManager and a
 * SessionCache in appConfig, matching the @Inject fields the service declares.
 */
package com.syrorio.razT.ui.service;

import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.SessionCache;

import dagger.MembersInjector;

import raz.talcloud.razcommonlib.db.TeacherEntityDao;

public final class InitializeServiceInjector implements MembersInjector<InitializeService> {
  @Override
  public void injectMembers(InitializeService instance) {
    // Fields are set through the static inject methods.
  }

  public static void injectTeacherDao(InitializeService instance, TeacherEntityDao teacherDao) {
    instance.teacherDao = teacherDao;
  }

  public static void injectUserManager(InitializeService instance, AppPreferences userManager) {
    instance.userManager = userManager;
  }

  public static void injectAppConfig(InitializeService instance, SessionCache appConfig) {
    instance.appConfig = appConfig;
  }
}
