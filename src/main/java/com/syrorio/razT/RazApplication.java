/*
 * Acts as the process-wide entry point: it exposes itself through a static instance, builds the
 * dependency-injection component that fills its four injected fields, and starts third-party SDKs
 * at launch. attachBaseContext runs first and handles multidex and the finalizer watchdog.
 * onCreate then sets the instance, injects the fields and initialises libraries, some of them only
 * in the main process. Other code reaches the component through getAppComponent and the logged-in
 * teacher through getCurrentTeacher, which depends on the injected preferences and DAO.
 */
package com.syrorio.razT;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.FirebaseApp;
import com.syrorio.razT.di.AppComponent;
import com.syrorio.razT.di.DaggerAppComponent2;
import com.syrorio.razT.di.module.AppModule;
import com.syrorio.razT.ui.service.InitializeService;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.AppUtils;
import com.syrorio.app.util.RomUtil;
import com.syrorio.app.util.SessionCache;
import com.syrorio.razT.util.update.ApiRequestFactory;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import io.fabric.sdk.android.Fabric;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.inject.Inject;

import org.greenrobot.greendao.query.QueryBuilder;

import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.talcloud.razcommonlib.db.TeacherEntityDao;

import zlc.season.rxdownload2.RxDownload;

public class RazApplication extends Application {
    public static RazApplication instance;

    public static RazApplication getInstance() {
        return instance;
    }

    /**
     * Set by initComponent through the component's inject call, so all four injected fields stay
     * null until onCreate reaches that point.
     */
    @Inject
    AppPreferences userSession;

    @Inject
    SessionCache messageProvider;

    @Inject
    TeacherEntityDao teacherDao;

    @Inject
    RxDownload settingsManager;

    private AppComponent appComponent;

    private void initComponent() {
        // The component is kept so getAppComponent can hand the same graph to other classes.
        // inject has to follow build, because it fills the fields above from that graph.
        appComponent = DaggerAppComponent2.builder().appModule(new AppModule(this)).build();
        appComponent.inject(this);
    }

    private void initConfig() {
        // Relies on settingsManager already being injected, so initComponent must run first.
        // Downloads are limited to 3 parallel threads and 2 retries.
        settingsManager.maxThread(3);

        settingsManager.maxRetryCount(2);
    }

    private void initThirdParty() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", 1, "");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }


    private void initUmeng() {
        c.l.a.b.a_2.a().a(this, "YOUR_ANALYTICS_APP_KEY", AppUtils.getMetaDataString("UMENG_CHANNEL"));
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Lollipop and later load multiple dex files natively, so only older releases need
        // MultiDex.install. It has to happen here, before any class from a secondary dex is
        // touched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            MultiDex.install(base);
        }
        // Runs only on the two ROM families RomUtil checks, and only below API 24. Every other
        // device keeps the watchdog running.
        if ((RomUtil.isOppo() || RomUtil.isEmui()) && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            stopWatchDog();
        }
    }

    // Disables the FinalizerWatchdogDaemon through reflection
    private void stopWatchDog() {
        // Every reflective step only logs on failure. A missing class or INSTANCE field ends here,
        // and a failure clearing the thread field falls back to calling stop. Nothing is thrown
        // back to attachBaseContext.
        try {
            final Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            Object instance = field.get(null);
            // 找到 daemon 对象了，下面就是找到用于停止其运行的具体属性了
            try {
                Field thread = clazz.getSuperclass().getDeclaredField("thread");
                thread.setAccessible(true);

                // 找到了就把它设为 null，这样线程就不再运行了
                thread.set(instance, null);
            } catch (Throwable e) {
                Log.e("RazApplication", "stopWatchDog, set null occur error:" + e);
                e.printStackTrace();
                try {
                    Method method = clazz.getSuperclass().getDeclaredMethod("stop");
                    method.setAccessible(true);
                    method.invoke(instance);
                } catch (Throwable e1) {
                    Log.e("RazApplication", "stopWatchDog, stop occur error:" + e1);
                    e1.printStackTrace();
                }
            }
        } catch (Throwable e) {
            Log.e("RazApplication", "stopWatchDog, get object occur error:" + e);
            e.printStackTrace();
        }
    }

    public boolean isMainProcess() {
        // The default process is named after the package, so this returns false in any extra
        // process the app declares.
        return getPackageName().equals(AppUtils.getCurrentProcessName(this));
    }

    /**
     * 当前老师
     */
    public TeacherEntity getCurrentTeacher() {
        // Finds the teacher row whose Username equals the stored user id. greenDAO's unique
        // returns null when no row matches and throws when more than one does. It needs the
        // injected fields, so it only works after onCreate.
        String userId = userSession.getUserId();
        QueryBuilder<TeacherEntity> queryBuilder = teacherDao.queryBuilder();
        queryBuilder.where(TeacherEntityDao.Properties.Username.eq(userId));
        TeacherEntity teacherEntity = queryBuilder.unique();
        return teacherEntity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that later steps see this object, such as InitializeService.start and
        // network error mapping that calls getInstance.
        instance = this;

        initUmeng();

        // initComponent must come before initConfig and anything else that reads the injected
        // fields.
        initComponent();
        initConfig();
        initThirdParty();
        c.g.a.a_2.a(this);
        // onCreate runs once per process, so this guard keeps crash reporting, the startup service
        // and scenario setup out of secondary processes. The calls above it and the web-view setup
        // below it still run in every process.
        if (isMainProcess()) {
            FirebaseApp.initializeApp(this);
            Fabric.with(this, new Crashlytics());
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
            strategy.setAppVersion("2.8.1(202002170)");
            CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);
            InitializeService.start(instance);
            ApiRequestFactory.setDebugMode(false);
            MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        }


        // The callback only logs whether view initialisation succeeded. The core-finished hook is
        // empty, so nothing waits on it.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        // x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }
}
