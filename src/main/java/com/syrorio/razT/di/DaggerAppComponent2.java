/*
 * Wires the application's object graph as a concrete AppComponent: the builder takes the
 * AppModule, build creates the DaoModule itself, and initialize connects one provider per
 * dependency. Every provider is wrapped in DoubleCheck, so nothing is created until first
 * requested, and each later get returns that same instance. Creation follows the wiring: the
 * database helper needs the context, the DAO master and session follow from it, the HTTP client
 * needs the interceptor, and both Retrofit and the OSS client need that HTTP client. The getters
 * and inject(RazApplication) only read these cached providers.
 */
package com.syrorio.razT.di;

import android.content.Context;

import com.syrorio.razT.RazApplication;
import com.syrorio.razT.RazApplication_MembersInjector;
import com.syrorio.razT.di.module.AppModule;
import com.syrorio.razT.di.module.InterceptorFactory;
import com.syrorio.razT.di.module.BookBasketDaoFactory;
import com.syrorio.razT.di.module.ConfigFactory;
import com.syrorio.razT.di.module.ContextFactory;
import com.syrorio.razT.di.module.CustomViewFactory;
import com.syrorio.razT.di.module.DaoMasterFactory;
import com.syrorio.razT.di.module.DaoModule;
import com.syrorio.razT.di.module.DaoSessionFactory;
import com.syrorio.razT.di.module.DevOpenHelperFactory;
import com.syrorio.razT.di.module.DownloadDaoFactory;
import com.syrorio.razT.di.module.HttpClientFactory;
import com.syrorio.razT.di.module.ImageLoaderFactory;
import com.syrorio.razT.di.module.ListenLookPracticeDaoFactory;
import com.syrorio.razT.di.module.OssClientFactory;
import com.syrorio.razT.di.module.PreferenceFactory;
import com.syrorio.razT.di.module.RetrofitFactory;
import com.syrorio.razT.di.module.TeacherDaoFactory;
import com.syrorio.razT.http.ApiInterceptor;
import com.syrorio.app.customview.dialog.MenuPopupHelper;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.SessionCache;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import zlc.season.rxdownload2.RxDownload;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import raz.talcloud.razcommonlib.db.BookBasketEntityDao;
import raz.talcloud.razcommonlib.db.DaoMaster;
import raz.talcloud.razcommonlib.db.DaoSession;
import raz.talcloud.razcommonlib.db.DownloadEntityDao;
import raz.talcloud.razcommonlib.db.ListenLookPracticeEntityDao;
import raz.talcloud.razcommonlib.db.TeacherEntityDao;

import retrofit2.Retrofit;

public final class DaggerAppComponent2 implements AppComponent {
  private Provider<AppPreferences> utilProvider;

  private Provider<SessionCache> settingsProvider;

  private Provider<Context> contextProvider;

  private Provider<MenuPopupHelper> dialogHelperProvider;

  private Provider<DaoMaster.DevOpenHelper> devOpenHelperProvider;

  private Provider<DaoMaster> daoMasterProvider;

  private Provider<DaoSession> daoSessionProvider;

  private Provider<RxDownload> prefsHelperProvider;

  private Provider<ApiInterceptor> apiInterceptorProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<BookBasketEntityDao> bookBasketDaoProvider;

  private Provider<DownloadEntityDao> downloadDaoProvider;

  private Provider<TeacherEntityDao> teacherDaoProvider;

  private Provider<ListenLookPracticeEntityDao> listenLookDaoProvider;

  private Provider<com.alibaba.sdk.android.oss.OSSClient> ossClientProvider;

  /**
   * Instances come only from builder().build(), which ensures appModule is set before initialize
   * reads it.
   */
  private DaggerAppComponent2(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each factory receives provider fields assigned earlier in initialize, and a field read
    // before its assignment would still be null, so utilProvider must precede settingsProvider.
    this.utilProvider = DoubleCheck.provider(PreferenceFactory.create(builder.appModule));

    this.settingsProvider =
        DoubleCheck.provider(ConfigFactory.create(builder.appModule, utilProvider));

    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule));

    this.dialogHelperProvider = DoubleCheck.provider(CustomViewFactory.create(builder.appModule));

    // The database helper, master and session are created lazily on the first DAO request, not
    // during initialize.
    this.devOpenHelperProvider =
        DoubleCheck.provider(DevOpenHelperFactory.create(builder.serviceModule, contextProvider));

    this.daoMasterProvider =
        DoubleCheck.provider(DaoMasterFactory.create(builder.serviceModule, devOpenHelperProvider));

    this.daoSessionProvider =
        DoubleCheck.provider(DaoSessionFactory.create(builder.serviceModule, daoMasterProvider));

    this.prefsHelperProvider = DoubleCheck.provider(ImageLoaderFactory.create(builder.appModule));

    // The interceptor depends on both the context and settings providers, so both must already be
    // assigned.
    this.apiInterceptorProvider =
        DoubleCheck.provider(
            InterceptorFactory.create(builder.appModule, contextProvider, settingsProvider));

    this.okHttpClientProvider =
        DoubleCheck.provider(HttpClientFactory.create(builder.appModule, apiInterceptorProvider));

    // Retrofit and the OSS client share okHttpClientProvider, so both use one cached OkHttpClient
    // and the same interceptor.
    this.retrofitProvider =
        DoubleCheck.provider(RetrofitFactory.create(builder.appModule, okHttpClientProvider));

    // All four DAO providers draw on one DaoSession provider, so they share a single session.
    this.bookBasketDaoProvider =
        DoubleCheck.provider(BookBasketDaoFactory.create(builder.serviceModule, daoSessionProvider));

    this.downloadDaoProvider =
        DoubleCheck.provider(DownloadDaoFactory.create(builder.serviceModule, daoSessionProvider));

    this.teacherDaoProvider =
        DoubleCheck.provider(TeacherDaoFactory.create(builder.serviceModule, daoSessionProvider));

    this.listenLookDaoProvider =
        DoubleCheck.provider(
            ListenLookPracticeDaoFactory.create(builder.serviceModule, daoSessionProvider));

    this.ossClientProvider =
        DoubleCheck.provider(OssClientFactory.create(builder.appModule, okHttpClientProvider));

  }

  @Override
  public AppPreferences getUtilManager() {
    // The first get constructs the object, and later calls return that same instance; calling
    // getUtilManager twice yields one AppPreferences.
    return utilProvider.get();
  }

  @Override
  public SessionCache getSettingsManager() {
    return settingsProvider.get();
  }

  @Override
  public RxDownload getPrefsHelper() {
    return prefsHelperProvider.get();
  }

  @Override
  public Retrofit getRetrofit() {
    return retrofitProvider.get();
  }

  @Override
  public MenuPopupHelper getDialogHelper() {
    return dialogHelperProvider.get();
  }

  @Override
  public BookBasketEntityDao getBookBasketDao() {
    return bookBasketDaoProvider.get();
  }

  @Override
  public DownloadEntityDao getDownloadDao() {
    return downloadDaoProvider.get();
  }

  @Override
  public TeacherEntityDao getTeacherDao() {
    return teacherDaoProvider.get();
  }

  @Override
  public ListenLookPracticeEntityDao getListenLookDao() {
    return listenLookDaoProvider.get();
  }

  @Override
  public com.alibaba.sdk.android.oss.OSS getOssClient() {
    return ossClientProvider.get();
  }

  /**
   * Each get returns the cached instance, so the application receives the same objects later
   * getter calls return; for example, getTeacherDao after injection yields the DAO passed to
   * injectTeacherDao.
   */
  private RazApplication injectApplication(RazApplication instance) {
    RazApplication_MembersInjector.injectUserSession(instance, utilProvider.get());
    RazApplication_MembersInjector.injectMessageProvider(instance, settingsProvider.get());
    RazApplication_MembersInjector.injectTeacherDao(instance, teacherDaoProvider.get());
    RazApplication_MembersInjector.injectSettingsManager(instance, prefsHelperProvider.get());
    return instance;
  }

  @Override
  public void inject(RazApplication app) {
    injectApplication(app);
  }

  public static final class Builder {
    private AppModule appModule;

    private DaoModule serviceModule;

    private Builder() {}

    /**
     * A missing appModule fails with an IllegalStateException naming the AppModule class, and
     * since the builder has no setter for serviceModule, build supplies a new DaoModule.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (serviceModule == null) {
        this.serviceModule = new DaoModule();
      }
      return new DaggerAppComponent2(this);
    }

    public Builder appModule(AppModule appModule) {
      // Preconditions.checkNotNull throws NullPointerException here, so a null module is caught at
      // this call rather than at build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
