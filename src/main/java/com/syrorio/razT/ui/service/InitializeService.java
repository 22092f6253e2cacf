/*
 * Runs one-time app start-up work on an IntentService worker thread. start() sends an intent with
 * the init action, and onHandleIntent runs initDependencies only for that action. initDependencies
 * builds the Dagger service component to fill the three @Inject fields, sets up ScreenUtil with
 * the application context and refreshes the session cache when a token and user id are stored. It
 * then makes the clipboard reflection call. onCreate sets context before any intent is handled.
 * When the service is destroyed after its work, an InitDoneEvent is posted so listeners know
 * start-up has finished.
 */
package com.syrorio.razT.ui.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syrorio.razT.RazApplication;
import com.syrorio.razT.di.ServiceComponent;
import com.syrorio.razT.di.module.InitializeServiceModule;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.ScreenUtil;
import com.syrorio.app.util.SessionCache;
import com.syrorio.razT.util.event.InitDoneEvent;

import framework.rx.event.bus.EventBus;

import java.lang.reflect.Method;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.TeacherEntityDao;

public class InitializeService extends IntentService {

    private static final String ACTION_INIT_APPLICATION = "com.init";

  @Inject TeacherEntityDao teacherDao;
  @Inject AppPreferences userManager;
  @Inject SessionCache appConfig;

  public InitializeService() {
    super("InitializeService");
  }

  Context           context;

  public static void start(Context context) {
    Intent intent = new Intent(context, InitializeService.class);
    intent.setAction(ACTION_INIT_APPLICATION);
    context.startService(intent);
  }

  private void initDependencies() {
    // Injection must finish before checkLogin, which reads appConfig and userManager.
    ServiceComponent.builder()
        .initializeServiceModule(new InitializeServiceModule(this))
        .appComponent(((RazApplication) getApplication()).getAppComponent())
        .build()
        .inject(this);
    ScreenUtil.init(context);
    checkLogin();
    clipboardWorkaround();
  }

  public void clipboardWorkaround(){
    try {
      // Looks up this class by name and calls its static getInstance(Context) with this service;
      // where the class does not exist, the exception is printed and start-up continues.
      Class clazz = Class.forName("android.sec.clipboard.ClipboardUIManager");
      Method method = clazz.getDeclaredMethod("getInstance", new Class[] { Context.class });
      method.setAccessible(true);
      method.invoke(null, this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void onCreate() {
    super.onCreate();
    context = getApplicationContext();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().post(new InitDoneEvent());
  }

  @Override protected void onHandleIntent(Intent intent) {
    if (intent != null) {
      final String action = intent.getAction();
      if (ACTION_INIT_APPLICATION.equals(action)) {
        initDependencies();
      }
    }
  }

  public void checkLogin() {
    // refreshCache is static and takes no arguments, so the token and user id only decide whether
    // it runs.
    if (TextUtils.isEmpty(appConfig.getToken())) {
      return;
    }
    String teacherId = userManager.getUserId();
    if (TextUtils.isEmpty(teacherId)) {
      return;
    }
    SessionCache.refreshCache();
  }
}
