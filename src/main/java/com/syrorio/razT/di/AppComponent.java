/*
 * Declares the app-wide Dagger component: it is built from AppModule and DaoModule and scoped
 * @Singleton, so singleton bindings exist once per component instance. Its getters are the
 * provision methods that dependent components such as ActivityComponent draw on, and
 * inject(RazApplication) fills the application's members.
 */
package com.syrorio.razT.di;

import com.syrorio.razT.RazApplication;
import com.syrorio.razT.di.module.AppModule;
import com.syrorio.razT.di.module.DaoModule;
import com.syrorio.app.customview.dialog.MenuPopupHelper;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.SessionCache;

import dagger.Component;

import zlc.season.rxdownload2.RxDownload;

import javax.inject.Singleton;

import raz.talcloud.razcommonlib.db.BookBasketEntityDao;
import raz.talcloud.razcommonlib.db.DownloadEntityDao;
import raz.talcloud.razcommonlib.db.ListenLookPracticeEntityDao;
import raz.talcloud.razcommonlib.db.TeacherEntityDao;

import retrofit2.Retrofit;

@Singleton
@Component(modules = {AppModule.class, DaoModule.class})
public interface AppComponent {

    void inject(RazApplication app);

    AppPreferences getUtilManager();

    SessionCache getSettingsManager();


    RxDownload getPrefsHelper();

    Retrofit getRetrofit();

    MenuPopupHelper getDialogHelper();

    BookBasketEntityDao getBookBasketDao();

    DownloadEntityDao getDownloadDao();

    TeacherEntityDao getTeacherDao();

    ListenLookPracticeEntityDao getListenLookDao();

    // Declared as the OSS interface, while DaggerAppComponent2 backs it with an OSSClient
    // provider.
    com.alibaba.sdk.android.oss.OSS getOssClient();

}
