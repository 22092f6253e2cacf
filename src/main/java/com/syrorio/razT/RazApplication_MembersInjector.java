package com.syrorio.razT;

import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.SessionCache;

import dagger.MembersInjector;

import raz.talcloud.razcommonlib.db.TeacherEntityDao;

public final class RazApplication_MembersInjector implements MembersInjector<RazApplication> {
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
      g.a.a.a_2 settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
