/*
 * Builds the dependencies for fragments. Each public inject method hands the fragment to a private
 * helper, which fills its fields through the matching static injector class in a fixed order.
 * Values come from three places: AppComponent getters, which are null-checked at every use;
 * private provider methods that construct Retrofit-backed services or get presenters from their
 * factories and inject them in turn; and one activity provider memoized per component. The
 * component itself stores nothing but that provider and the AppComponent, so provider methods run
 * again for every field and every injection. A component can only be made through Builder, which
 * requires both the FragmentModule and the AppComponent.
 */
package com.syrorio.razT.di;

import android.app.Activity;

import com.syrorio.razT.data.AnalysisService;
import com.syrorio.razT.data.ApiRepository;
import com.syrorio.razT.data.BookService;
import com.syrorio.razT.data.ClassGroupService;
import com.syrorio.razT.data.ConfigRemote;
import com.syrorio.razT.data.HomeService;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.data.LocalDataStoreFactory;
import com.syrorio.razT.data.LocalDataStoreMembersInjector;
import com.syrorio.razT.data.MaterialRemote;
import com.syrorio.razT.data.MedalRemote;
import com.syrorio.razT.data.NotificationRemote;
import com.syrorio.razT.di.module.FragmentActivityFactory;
import com.syrorio.razT.di.module.FragmentModule;
import com.syrorio.razT.presenter.AnalysisLevelPresenter;
import com.syrorio.razT.presenter.AnalysisLevelPresenterFactory;
import com.syrorio.razT.presenter.AnalysisLevelPresenterMembersInjector;
import com.syrorio.razT.presenter.BookChPresenter;
import com.syrorio.razT.presenter.BookChPresenterFactory;
import com.syrorio.razT.presenter.BookChPresenterInjector;
import com.syrorio.razT.presenter.ClassAnalysisPresenter;
import com.syrorio.razT.presenter.ClassAnalysisPresenterFactory;
import com.syrorio.razT.presenter.ClassAnalysisPresenterMembersInjector;
import com.syrorio.razT.presenter.GradeAnalysisPresenter;
import com.syrorio.razT.presenter.GradeAnalysisPresenterFactory;
import com.syrorio.razT.presenter.GradeAnalysisPresenterInjector;
import com.syrorio.razT.presenter.HomePresenter;
import com.syrorio.razT.presenter.HomePresenter2;
import com.syrorio.razT.presenter.HomePresenter2_MembersInjector;
import com.syrorio.razT.presenter.HomePresenterFactory;
import com.syrorio.razT.presenter.HomePresenterInjector;
import com.syrorio.razT.presenter.HomePresenter_Factory;
import com.syrorio.razT.presenter.HomePresenter_MembersInjector;
import com.syrorio.razT.presenter.MaterialBooksPresenter2;
import com.syrorio.razT.presenter.MaterialBooksPresenter2Factory;
import com.syrorio.razT.presenter.MaterialBooksPresenter2FieldInjector;
import com.syrorio.razT.presenter.MaterialPresenter;
import com.syrorio.razT.presenter.MaterialPresenterFactory;
import com.syrorio.razT.presenter.MaterialRepositoryInjector;
import com.syrorio.razT.presenter.PageLoaderPresenter;
import com.syrorio.razT.presenter.PageLoaderPresenterFactory;
import com.syrorio.razT.presenter.PageLoaderPresenterMembersInjector;
import com.syrorio.razT.presenter.PagedListPresenter;
import com.syrorio.razT.presenter.PagedListPresenterFactory;
import com.syrorio.razT.presenter.PagedListPresenterInjector;
import com.syrorio.razT.presenter.RankPresenter;
import com.syrorio.razT.presenter.RankPresenterFactory;
import com.syrorio.razT.presenter.ReadingAudioPresenter;
import com.syrorio.razT.presenter.StudentListPresenter;
import com.syrorio.razT.presenter.StudentListPresenterFactory;
import com.syrorio.razT.presenter.StudentRepositoryInjector;
import com.syrorio.razT.presenter.TeacherInjector;
import com.syrorio.razT.presenter.TeacherPresenter;
import com.syrorio.razT.presenter.TeacherPresenterFactory;
import com.syrorio.razT.presenter.WordListPresenter;
import com.syrorio.razT.presenter.WordListPresenterFactory;
import com.syrorio.razT.presenter.WordListPresenterInjector;
import com.syrorio.razT.ui.fragment.AnalysisStudentBookFragment;
import com.syrorio.razT.ui.fragment.AnalysisStudentBookFragmentInjector;
import com.syrorio.razT.ui.fragment.AnalysisStudentLevelFragment;
import com.syrorio.razT.ui.fragment.AnalysisStudentLevelFragmentInjector;
import com.syrorio.razT.ui.fragment.BaseLRecycleViewFragmentInjector;
import com.syrorio.razT.ui.fragment.BookHomeCHFragment;
import com.syrorio.razT.ui.fragment.BookHomeCHFragmentInjector;
import com.syrorio.razT.ui.fragment.BookHomeENFragment;
import com.syrorio.razT.ui.fragment.BookHomeENFragmentInjector;
import com.syrorio.razT.ui.fragment.BookHomeFragment;
import com.syrorio.razT.ui.fragment.BookHomeFragmentInjector;
import com.syrorio.razT.ui.fragment.BookRoomCHFragment;
import com.syrorio.razT.ui.fragment.BookRoomCHFragmentInjector;
import com.syrorio.razT.ui.fragment.ChReadFragment;
import com.syrorio.razT.ui.fragment.CommendCompleteFragment;
import com.syrorio.razT.ui.fragment.CommendCompleteFragmentInjector;
import com.syrorio.razT.ui.fragment.CommendStaticFragment;
import com.syrorio.razT.ui.fragment.CommendStaticFragmentInjector;
import com.syrorio.razT.ui.fragment.DownloadedBookFragment;
import com.syrorio.razT.ui.fragment.DownloadedBookFragmentInjector;
import com.syrorio.razT.ui.fragment.ExerciseFragment;
import com.syrorio.razT.ui.fragment.ExerciseFragmentInjector;
import com.syrorio.razT.ui.fragment.LearnBookFragment;
import com.syrorio.razT.ui.fragment.ListenerTopicPracticeFragment;
import com.syrorio.razT.ui.fragment.MainHomeFragment;
import com.syrorio.razT.ui.fragment.MainHomeFragmentInjector;
import com.syrorio.razT.ui.fragment.MaterialBookCommonFragment;
import com.syrorio.razT.ui.fragment.MaterialBookCommonFragmentInjector;
import com.syrorio.razT.ui.fragment.MaterialBookFragment;
import com.syrorio.razT.ui.fragment.MaterialBookFragmentInjector;
import com.syrorio.razT.ui.fragment.MgrClassAnaFragment;
import com.syrorio.razT.ui.fragment.MgrClassAnaFragmentInjector;
import com.syrorio.razT.ui.fragment.MgrGradeAnaFragment;
import com.syrorio.razT.ui.fragment.MgrGradeAnaFragmentInjector;
import com.syrorio.razT.ui.fragment.ProfileFragment;
import com.syrorio.razT.ui.fragment.ProfileFragmentInjector;
import com.syrorio.razT.ui.fragment.QuizCNFragment;
import com.syrorio.razT.ui.fragment.RankFragment;
import com.syrorio.razT.ui.fragment.RankFragmentInjector;
import com.syrorio.razT.ui.fragment.StudyCenterFragment;
import com.syrorio.razT.ui.fragment.StudyCenterFragmentInjector;
import com.syrorio.razT.ui.fragment.WordCardFragment;
import com.syrorio.razT.ui.fragment.WordSummaryFragment;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.EventTrackerFactory;
import com.syrorio.app.util.EventTrackerMembersInjector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Injects the fragments' dependencies from {@link AppComponent}.
 */
public final class InjectorComponent implements FragmentComponent {
  /**
   * Memoized by DoubleCheck in initialize, so every fragment injected by this component receives
   * the same Activity; the module's provider is only consulted on the first get().
   */
  private Provider<Activity> activityProvider;
  /**
   * Source of Retrofit, DAOs and managers; each getter is called afresh at every injection point
   * rather than being stored here.
   */
  private AppComponent appComponent;

  /**
   * Entry point for creating a component; see Builder.build for the two required inputs.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every Retrofit-backed service method has this shape: fetch Retrofit from the AppComponent,
   * throw NullPointerException with the message below if it is null, then construct a new service
   * around it. Nothing is reused, so each of the four analysis presenters gets its own
   * AnalysisService.
   */
  private AnalysisService analysisService() {
    Retrofit retrofit = appComponent.getRetrofit();
    Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable component method");
    return new AnalysisService(retrofit);
  }

  /**
   * Every presenter method pairs a factory call with the matching inject helper, so the presenter
   * comes back with its dependencies already set.
   */
  private StudentListPresenter studentListPresenter() {
    StudentListPresenter studentListPresenter = StudentListPresenterFactory.provideInstance();
    injectStudentListPresenter(studentListPresenter);
    return studentListPresenter;
  }

  /**
   * Used only by AnalysisStudentLevelFragment.
   */
  private AnalysisLevelPresenter analysisLevelPresenter() {
    AnalysisLevelPresenter analysisLevelPresenter = AnalysisLevelPresenterFactory.create();
    injectAnalysisLevelPresenter(analysisLevelPresenter);
    return analysisLevelPresenter;
  }

  /**
   * Used only by BookHomeCHFragment; its single dependency is a BookService.
   */
  private BookChPresenter bookChPresenter() {
    BookChPresenter bookCHPresenter = BookChPresenterFactory.create();
    injectBookChPresenter(bookCHPresenter);
    return bookCHPresenter;
  }

  /**
   * Used only by BookHomeENFragment; injected with a BookService and a MaterialRemote.
   */
  private MaterialPresenter materialPresenter() {
    MaterialPresenter materialPresenter = MaterialPresenterFactory.provideInstance();
    injectMaterialPresenter(materialPresenter);
    return materialPresenter;
  }

  /**
   * Used only by BookHomeFragment. Injecting it triggers three Retrofit lookups, for the book, API
   * and home services, plus one localDataStore() call.
   */
  private HomePresenter homePresenter() {
    HomePresenter homePresenter = HomePresenter_Factory.newInstance();
    injectHomePresenter(homePresenter);
    return homePresenter;
  }

  /**
   * Used only by BookRoomCHFragment.
   */
  private PageLoaderPresenter pageLoaderPresenter() {
    PageLoaderPresenter pageLoaderPresenter = PageLoaderPresenterFactory.create();
    injectPageLoaderPresenter(pageLoaderPresenter);
    return pageLoaderPresenter;
  }

  /**
   * The most shared service: seven presenter helpers call this, and each call wraps the current
   * Retrofit in a new BookService.
   */
  private BookService bookService() {
    Retrofit retrofit = appComponent.getRetrofit();
    Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable component method");
    return new BookService(retrofit);
  }

  /**
   * Used only by CommendCompleteFragment; it needs both a BookService and an ApiRepository.
   */
  private PagedListPresenter pagedListPresenter() {
    PagedListPresenter pagedListPresenter = PagedListPresenterFactory.create();
    injectPagedListPresenter(pagedListPresenter);
    return pagedListPresenter;
  }

  /**
   * Used only by CommendStaticFragment.
   */
  private WordListPresenter wordListPresenter() {
    WordListPresenter wordListPresenter = WordListPresenterFactory.newInstance();
    injectWordListPresenter(wordListPresenter);
    return wordListPresenter;
  }

  /**
   * Called by the injectors of both home presenters, so each presenter gets its own HomeService.
   */
  private HomeService homeService() {
    Retrofit retrofit = appComponent.getRetrofit();
    Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable component method");
    return new HomeService(retrofit);
  }

  /**
   * Needed only by HomePresenter2, as its report repository.
   */
  private ClassGroupService classGroupService() {
    Retrofit retrofit = appComponent.getRetrofit();
    Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable component method");
    return new ClassGroupService(retrofit);
  }

  /**
   * Obtained from HomePresenterFactory.create and then filled by injectHomePresenter2; used only
   * by MainHomeFragment.
   */
  private HomePresenter2 homePresenter2() {
    HomePresenter2 homePresenter2 = HomePresenterFactory.create();
    injectHomePresenter2(homePresenter2);
    return homePresenter2;
  }

  /**
   * Called once per MaterialBookFragment injection and once per MaterialBookCommonFragment
   * injection, and each call injects a new MaterialRemote.
   */
  private MaterialBooksPresenter2 materialBooksPresenter2() {
    MaterialBooksPresenter2 materialBooksPresenter2 = MaterialBooksPresenter2Factory.newInstance();
    injectMaterialBooksPresenter2(materialBooksPresenter2);
    return materialBooksPresenter2;
  }

  /**
   * Supplies MaterialPresenter's course repository and MaterialBooksPresenter2's repository.
   */
  private MaterialRemote materialRemote() {
    Retrofit retrofit = appComponent.getRetrofit();
    Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable component method");
    return new MaterialRemote(retrofit);
  }

  /**
   * Used only by MgrClassAnaFragment.
   */
  private ClassAnalysisPresenter classAnalysisPresenter() {
    ClassAnalysisPresenter classAnalysisPresenter = ClassAnalysisPresenterFactory.create();
    injectClassAnalysisPresenter(classAnalysisPresenter);
    return classAnalysisPresenter;
  }

  /**
   * Used only by MgrGradeAnaFragment.
   */
  private GradeAnalysisPresenter gradeAnalysisPresenter() {
    GradeAnalysisPresenter gradeAnalysisPresenter = GradeAnalysisPresenterFactory.create();
    injectGradeAnalysisPresenter(gradeAnalysisPresenter);
    return gradeAnalysisPresenter;
  }

  /**
   * Needed only by TeacherPresenter, as its unread repository.
   */
  private NotificationRemote notificationRemote() {
    Retrofit retrofit = appComponent.getRetrofit();
    Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable component method");
    return new NotificationRemote(retrofit);
  }

  /**
   * Used only by RankFragment; its inject helper supplies an ApiRepository.
   */
  private RankPresenter rankPresenter() {
    RankPresenter rankPresenter = RankPresenterFactory.create();
    injectRankPresenter(rankPresenter);
    return rankPresenter;
  }

  /**
   * Gets a LocalDataStore from its factory and injects five AppComponent values into it. There are
   * ten call sites across fragments and presenters, and no result is kept, so one fragment
   * injection can run this more than once: MainHomeFragment runs it twice, once inside
   * homePresenter2() and once for its own teacher store.
   */
  private LocalDataStore localDataStore() {
    LocalDataStore localDataStore = LocalDataStoreFactory.newLocalDataStore();
    injectLocalDataStore(localDataStore);
    return localDataStore;
  }

  /**
   * Needed only by HomePresenter2, as its task repository.
   */
  private MedalRemote medalRemote() {
    Retrofit retrofit = appComponent.getRetrofit();
    Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable component method");
    return new MedalRemote(retrofit);
  }

  /**
   * Reached only through eventTracker(), which injects it as the tracker's repository.
   */
  private ConfigRemote configRemote() {
    Retrofit retrofit = appComponent.getRetrofit();
    Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable component method");
    return new ConfigRemote(retrofit);
  }

  /**
   * Used only by StudyCenterFragment; injecting it pulls in an ApiRepository, a NotificationRemote
   * and a LocalDataStore.
   */
  private TeacherPresenter teacherPresenter() {
    TeacherPresenter teacherPresenter = TeacherPresenterFactory.provideInstance();
    injectTeacherPresenter(teacherPresenter);
    return teacherPresenter;
  }

  /**
   * Injected into five presenters: HomePresenter, HomePresenter2, TeacherPresenter, RankPresenter
   * and PagedListPresenter.
   */
  private ApiRepository apiRepository() {
    Retrofit retrofit = appComponent.getRetrofit();
    Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable component method");
    return new ApiRepository(retrofit);
  }

  /**
   * Eleven fragment helpers call this, once each, and every call injects a new ConfigRemote, which
   * costs one more Retrofit lookup.
   */
  private EventTracker eventTracker() {
    EventTracker eventTracker = EventTrackerFactory.create();
    injectEventTracker(eventTracker);
    return eventTracker;
  }

  /**
   * Private, so instances come only from Builder.build, which has already rejected a missing
   * module or AppComponent.
   */
  private InjectorComponent(Builder builder) {
    initialize(builder);
  }

  private void initialize(Builder builder) {
    // DoubleCheck wraps the module's provider, so get() returns one cached Activity for the
    // lifetime of this component; without the wrapper each get() would go straight to the module's
    // provider.
    this.activityProvider = dagger.internal.DoubleCheck.provider(FragmentActivityFactory.create(builder.fragmentModule));
    // Stored as given; Builder.build guarantees it is non-null.
    this.appComponent = builder.appComponent;
  }

  /**
   * The activity goes in first, then a HomePresenter, then a tracker. The presenter's own graph of
   * three services and a LocalDataStore is fully built before the tracker is created.
   */
  private BookHomeFragment injectBookHomeFragment(BookHomeFragment instance) {
    BaseLRecycleViewFragmentInjector.injectActivity(instance, activityProvider.get());
    BookHomeFragmentInjector.injectBookHomePresenter(instance, homePresenter());
    BookHomeFragmentInjector.injectSessionManager(instance, eventTracker());
    return instance;
  }

  /**
   * Public entry points like this one only delegate; the private helper does the work and returns
   * the instance, which these callers discard.
   */
  @Override
  public void inject(BookHomeFragment instance) {
    injectBookHomeFragment(instance);
  }

  @Override
  public void inject(StudyCenterFragment instance) {
    injectStudyCenterFragment(instance);
  }

  @Override
  public void inject(ProfileFragment instance) {
    injectProfileFragment(instance);
  }

  @Override
  public void inject(DownloadedBookFragment instance) {
    injectDownloadedBookFragment(instance);
  }

  @Override
  public void inject(ChReadFragment instance) {
    // This component does not inject members.
  }

  @Override
  public void inject(ExerciseFragment instance) {
    injectExerciseFragment(instance);
  }

  @Override
  public void inject(ListenerTopicPracticeFragment instance) {
    // This component does not inject members.
  }

  /**
   * Takes no activity, unlike the list-style fragments. A null getUtilManager() here throws after
   * the presenter has already been set, leaving the fragment partly injected.
   */
  private StudyCenterFragment injectStudyCenterFragment(StudyCenterFragment instance) {
    StudyCenterFragmentInjector.injectPresenter(instance, teacherPresenter());
    StudyCenterFragmentInjector.injectUserManager(instance,
        Preconditions.checkNotNull(appComponent.getUtilManager(),
            "Cannot return null from a non-@Nullable component method"));
    StudyCenterFragmentInjector.injectStatistics(instance, eventTracker());
    return instance;
  }

  @Override
  public void inject(MainHomeFragment instance) {
    injectMainHomeFragment(instance);
  }

  @Override
  public void inject(RankFragment instance) {
    injectRankFragment(instance);
  }

  @Override
  public void inject(LearnBookFragment instance) {
    injectLearnBookFragment(instance);
  }

  @Override
  public void inject(AnalysisStudentBookFragment instance) {
    injectAnalysisStudentBookFragment(instance);
  }

  @Override
  public void inject(AnalysisStudentLevelFragment instance) {
    injectAnalysisStudentLevelFragment(instance);
  }

  @Override
  public void inject(MgrGradeAnaFragment instance) {
    injectMgrGradeAnaFragment(instance);
  }

  /**
   * The presenter is built directly with its constructor, with no factory and no member injection,
   * so it receives nothing from this component.
   */
  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileFragmentInjector.injectPresenter(instance, new ReadingAudioPresenter());
    return instance;
  }

  @Override
  public void inject(MgrClassAnaFragment instance) {
    injectMgrClassAnaFragment(instance);
  }

  /**
   * The download repository and the book store come from different sources: a LocalDataStore built
   * here, and the AppComponent's util manager.
   */
  private DownloadedBookFragment injectDownloadedBookFragment(DownloadedBookFragment instance) {
    BaseLRecycleViewFragmentInjector.injectActivity(instance, activityProvider.get());
    DownloadedBookFragmentInjector.injectDownloadRepository(instance, localDataStore());
    DownloadedBookFragmentInjector.injectBookStore(instance,
        Preconditions.checkNotNull(appComponent.getUtilManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(BookHomeCHFragment instance) {
    injectBookHomeCHFragment(instance);
  }

  @Override
  public void inject(BookHomeENFragment instance) {
    injectBookHomeENFragment(instance);
  }

  @Override
  public void inject(BookRoomCHFragment instance) {
    injectBookRoomCHFragment(instance);
  }

  @Override
  public void inject(CommendCompleteFragment instance) {
    injectCommendCompleteFragment(instance);
  }

  @Override
  public void inject(CommendStaticFragment instance) {
    injectCommendStaticFragment(instance);
  }

  @Override
  public void inject(WordCardFragment instance) {
    // This component does not inject members.
  }

  @Override
  public void inject(WordSummaryFragment instance) {
    injectWordSummaryFragment(instance);
  }

  @Override
  public void inject(MaterialBookFragment instance) {
    injectMaterialBookFragment(instance);
  }

  @Override
  public void inject(MaterialBookCommonFragment instance) {
    injectMaterialBookCommonFragment(instance);
  }

  /**
   * Each of the five AppComponent getters is null-checked when it is used. The first null throws
   * NullPointerException and leaves the fields after it unset, on an instance that no caller then
   * receives.
   */
  private LocalDataStore injectLocalDataStore(LocalDataStore instance) {
    LocalDataStoreMembersInjector.injectTeacherDao(instance,
        Preconditions.checkNotNull(appComponent.getTeacherDao(),
            "Cannot return null from a non-@Nullable component method"));
    LocalDataStoreMembersInjector.injectUserInfoProvider(instance,
        Preconditions.checkNotNull(appComponent.getUtilManager(),
            "Cannot return null from a non-@Nullable component method"));
    LocalDataStoreMembersInjector.injectListenLookPracticeDao(instance,
        Preconditions.checkNotNull(appComponent.getListenLookDao(),
            "Cannot return null from a non-@Nullable component method"));
    LocalDataStoreMembersInjector.injectBookBasketDao(instance,
        Preconditions.checkNotNull(appComponent.getBookBasketDao(),
            "Cannot return null from a non-@Nullable component method"));
    LocalDataStoreMembersInjector.injectDownloadDao(instance,
        Preconditions.checkNotNull(appComponent.getDownloadDao(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Besides the activity it sets three values: the util manager, a LocalDataStore and the prefs
   * helper, each fetched at the moment it is set.
   */
  private ExerciseFragment injectExerciseFragment(ExerciseFragment instance) {
    BaseLRecycleViewFragmentInjector.injectActivity(instance, activityProvider.get());
    ExerciseFragmentInjector.injectFileManager(instance,
        Preconditions.checkNotNull(appComponent.getUtilManager(),
            "Cannot return null from a non-@Nullable component method"));
    ExerciseFragmentInjector.injectDownloadDao(instance, localDataStore());
    ExerciseFragmentInjector.injectAudioPlayer(instance,
        Preconditions.checkNotNull(appComponent.getPrefsHelper(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(QuizCNFragment instance) {
    // This component does not inject members.
  }

  /**
   * Worked count: one call makes six Retrofit lookups, five inside homePresenter2() and one for
   * the tracker's ConfigRemote, and runs localDataStore() twice. No activity is injected here.
   */
  private MainHomeFragment injectMainHomeFragment(MainHomeFragment instance) {
    MainHomeFragmentInjector.injectPresenter(instance, homePresenter2());
    MainHomeFragmentInjector.injectUserManager(instance,
        Preconditions.checkNotNull(appComponent.getUtilManager(),
            "Cannot return null from a non-@Nullable component method"));
    MainHomeFragmentInjector.injectPopupManager(instance,
        Preconditions.checkNotNull(appComponent.getDialogHelper(),
            "Cannot return null from a non-@Nullable component method"));
    MainHomeFragmentInjector.injectEventTracker(instance, eventTracker());
    MainHomeFragmentInjector.injectTeacherStore(instance, localDataStore());
    return instance;
  }

  /**
   * The util manager and settings manager come straight from the AppComponent; the three services
   * are constructed here, each with its own Retrofit lookup.
   */
  private HomePresenter injectHomePresenter(HomePresenter instance) {
    HomePresenter_MembersInjector.injectBookService(instance, bookService());
    HomePresenter_MembersInjector.injectApiRepository(instance, apiRepository());
    HomePresenter_MembersInjector.injectHomeService(instance, homeService());
    HomePresenter_MembersInjector.injectAppPreferences(instance,
        Preconditions.checkNotNull(appComponent.getUtilManager(),
            "Cannot return null from a non-@Nullable component method"));
    HomePresenter_MembersInjector.injectLocalDataStore(instance, localDataStore());
    HomePresenter_MembersInjector.injectSessionCache(instance,
        Preconditions.checkNotNull(appComponent.getSettingsManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The user manager is set before the presenter, so a null getUtilManager() fails before
   * rankPresenter() runs.
   */
  private RankFragment injectRankFragment(RankFragment instance) {
    BaseLRecycleViewFragmentInjector.injectActivity(instance, activityProvider.get());
    RankFragmentInjector.injectUserManager(instance,
        Preconditions.checkNotNull(appComponent.getUtilManager(),
            "Cannot return null from a non-@Nullable component method"));
    RankFragmentInjector.injectPresenter(instance, rankPresenter());
    return instance;
  }

  /**
   * Only the activity is injected; nothing is read from the AppComponent.
   */
  private LearnBookFragment injectLearnBookFragment(LearnBookFragment instance) {
    BaseLRecycleViewFragmentInjector.injectActivity(instance, activityProvider.get());
    return instance;
  }

  /**
   * The tracker's only dependency is set here, so every tracker handed out carries its own
   * ConfigRemote.
   */
  private EventTracker injectEventTracker(EventTracker instance) {
    EventTrackerMembersInjector.injectRepository(instance, configRemote());
    return instance;
  }

  /**
   * The helper field receives a LocalDataStore, which makes TeacherPresenter one of the three
   * presenters that run localDataStore().
   */
  private TeacherPresenter injectTeacherPresenter(TeacherPresenter instance) {
    TeacherInjector.injectRepository(instance, apiRepository());
    TeacherInjector.injectUnreadRepository(instance, notificationRemote());
    TeacherInjector.injectHelper(instance, localDataStore());
    return instance;
  }

  /**
   * Activity first, then a StudentListPresenter that carries its own AnalysisService.
   */
  private AnalysisStudentBookFragment injectAnalysisStudentBookFragment(
      AnalysisStudentBookFragment instance) {
    BaseLRecycleViewFragmentInjector.injectActivity(instance, activityProvider.get());
    AnalysisStudentBookFragmentInjector.injectPresenter(instance, studentListPresenter());
    return instance;
  }

  /**
   * The heaviest presenter here. It has eight fields: five are services, each built from a fresh
   * Retrofit lookup, and the rest are the util manager, the settings manager and a LocalDataStore.
   */
  private HomePresenter2 injectHomePresenter2(HomePresenter2 instance) {
    HomePresenter2_MembersInjector.injectCommonRepo(instance, bookService());
    HomePresenter2_MembersInjector.injectLoginRepo(instance, apiRepository());
    HomePresenter2_MembersInjector.injectHomeRepo(instance, homeService());
    HomePresenter2_MembersInjector.injectUserCache(instance,
        Preconditions.checkNotNull(appComponent.getUtilManager(),
            "Cannot return null from a non-@Nullable component method"));
    HomePresenter2_MembersInjector.injectRoleStore(instance, localDataStore());
    HomePresenter2_MembersInjector.injectTeacherStore(instance,
        Preconditions.checkNotNull(appComponent.getSettingsManager(),
            "Cannot return null from a non-@Nullable component method"));
    HomePresenter2_MembersInjector.injectTaskRepo(instance, medalRemote());
    HomePresenter2_MembersInjector.injectReportRepo(instance, classGroupService());
    return instance;
  }

  /**
   * Like StudyCenterFragment, it receives no activity; only the presenter is set.
   */
  private AnalysisStudentLevelFragment injectAnalysisStudentLevelFragment(
      AnalysisStudentLevelFragment instance) {
    AnalysisStudentLevelFragmentInjector.injectPresenter(instance, analysisLevelPresenter());
    return instance;
  }

  /**
   * The settings manager is set before the presenter and the tracker, so a null
   * getSettingsManager() stops injection before either is built.
   */
  private MgrGradeAnaFragment injectMgrGradeAnaFragment(MgrGradeAnaFragment instance) {
    BaseLRecycleViewFragmentInjector.injectActivity(instance, activityProvider.get());
    MgrGradeAnaFragmentInjector.injectAppConfig(instance,
        Preconditions.checkNotNull(appComponent.getSettingsManager(),
            "Cannot return null from a non-@Nullable component method"));
    MgrGradeAnaFragmentInjector.injectPresenter(instance, gradeAnalysisPresenter());
    MgrGradeAnaFragmentInjector.injectEventTracker(instance, eventTracker());
    return instance;
  }

  /**
   * Same values as the grade fragment, but the presenter is set before the settings manager, so a
   * null getSettingsManager() here leaves the presenter already injected.
   */
  private MgrClassAnaFragment injectMgrClassAnaFragment(MgrClassAnaFragment instance) {
    BaseLRecycleViewFragmentInjector.injectActivity(instance, activityProvider.get());
    MgrClassAnaFragmentInjector.injectPresenter(instance, classAnalysisPresenter());
    MgrClassAnaFragmentInjector.injectAppConfig(instance,
        Preconditions.checkNotNull(appComponent.getSettingsManager(),
            "Cannot return null from a non-@Nullable component method"));
    MgrClassAnaFragmentInjector.injectEventTracker(instance, eventTracker());
    return instance;
  }

  /**
   * RankPresenter's field is filled through HomePresenterInjector with an ApiRepository.
   */
  private RankPresenter injectRankPresenter(RankPresenter instance) {
    HomePresenterInjector.injectRepository(instance, apiRepository());
    return instance;
  }

  /**
   * This helper and the next three each inject one field with analysisService(), so each analysis
   * presenter gets a separate AnalysisService.
   */
  private StudentListPresenter injectStudentListPresenter(StudentListPresenter instance) {
    StudentRepositoryInjector.injectRepository(instance, analysisService());
    return instance;
  }

  private AnalysisLevelPresenter injectAnalysisLevelPresenter(AnalysisLevelPresenter instance) {
    AnalysisLevelPresenterMembersInjector.injectApi(instance, analysisService());
    return instance;
  }

  private GradeAnalysisPresenter injectGradeAnalysisPresenter(GradeAnalysisPresenter instance) {
    GradeAnalysisPresenterInjector.injectRepository(instance, analysisService());
    return instance;
  }

  private ClassAnalysisPresenter injectClassAnalysisPresenter(ClassAnalysisPresenter instance) {
    ClassAnalysisPresenterMembersInjector.injectApi(instance, analysisService());
    return instance;
  }

  /**
   * Same order as BookHomeFragment: activity, presenter, then tracker.
   */
  private BookHomeCHFragment injectBookHomeCHFragment(BookHomeCHFragment instance) {
    BaseLRecycleViewFragmentInjector.injectActivity(instance, activityProvider.get());
    BookHomeCHFragmentInjector.injectBookHomeCHPresenter(instance, bookChPresenter());
    BookHomeCHFragmentInjector.injectSessionManager(instance, eventTracker());
    return instance;
  }

  private BookChPresenter injectBookChPresenter(BookChPresenter instance) {
    BookChPresenterInjector.injectService(instance, bookService());
    return instance;
  }

  /**
   * A BookService becomes the material repository and a MaterialRemote the course repository,
   * which takes two Retrofit lookups.
   */
  private MaterialPresenter injectMaterialPresenter(MaterialPresenter instance) {
    MaterialRepositoryInjector.injectMaterialRepository(instance, bookService());
    MaterialRepositoryInjector.injectCourseRepository(instance, materialRemote());
    return instance;
  }

  /**
   * PageLoaderPresenter needs only a BookService.
   */
  private PageLoaderPresenter injectPageLoaderPresenter(PageLoaderPresenter instance) {
    PageLoaderPresenterMembersInjector.injectApi(instance, bookService());
    return instance;
  }

  /**
   * Two Retrofit lookups: one for the BookService and one for the ApiRepository.
   */
  private PagedListPresenter injectPagedListPresenter(PagedListPresenter instance) {
    PagedListPresenterInjector.injectApi(instance, bookService());
    PagedListPresenterInjector.injectUserService(instance, apiRepository());
    return instance;
  }

  /**
   * Both the book store and the recent book store receive getUtilManager(), fetched and checked
   * separately for each. No activity is injected.
   */
  private BookHomeENFragment injectBookHomeENFragment(BookHomeENFragment instance) {
    BookHomeENFragmentInjector.injectBookStore(instance,
        Preconditions.checkNotNull(appComponent.getUtilManager(),
            "Cannot return null from a non-@Nullable component method"));
    BookHomeENFragmentInjector.injectBookHomeENPresenter(instance, materialPresenter());
    BookHomeENFragmentInjector.injectRecentBookStore(instance,
        Preconditions.checkNotNull(appComponent.getUtilManager(),
            "Cannot return null from a non-@Nullable component method"));
    BookHomeENFragmentInjector.injectSessionManager(instance, eventTracker());
    return instance;
  }

  /**
   * WordListPresenter's repository is a BookService.
   */
  private WordListPresenter injectWordListPresenter(WordListPresenter instance) {
    WordListPresenterInjector.injectRepository(instance, bookService());
    return instance;
  }

  /**
   * A MaterialRemote is its only dependency.
   */
  private MaterialBooksPresenter2 injectMaterialBooksPresenter2(MaterialBooksPresenter2 instance) {
    MaterialBooksPresenter2FieldInjector.injectRepository(instance, materialRemote());
    return instance;
  }

  /**
   * The presenter is set before the download repository, so the LocalDataStore is built after the
   * presenter's BookService.
   */
  private BookRoomCHFragment injectBookRoomCHFragment(BookRoomCHFragment instance) {
    BaseLRecycleViewFragmentInjector.injectActivity(instance, activityProvider.get());
    BookRoomCHFragmentInjector.injectBookRoomPresenter(instance, pageLoaderPresenter());
    BookRoomCHFragmentInjector.injectDownloadRepository(instance, localDataStore());
    return instance;
  }

  /**
   * Building the presenter costs two Retrofit lookups, and the tracker costs one more.
   */
  private CommendCompleteFragment injectCommendCompleteFragment(
      CommendCompleteFragment instance) {
    BaseLRecycleViewFragmentInjector.injectActivity(instance, activityProvider.get());
    CommendCompleteFragmentInjector.injectCommendCompletePresenter(instance, pagedListPresenter());
    CommendCompleteFragmentInjector.injectSessionManager(instance, eventTracker());
    return instance;
  }

  /**
   * The presenter is set last, so a null util manager or prefs helper throws before any
   * WordListPresenter is created.
   */
  private CommendStaticFragment injectCommendStaticFragment(CommendStaticFragment instance) {
    BaseLRecycleViewFragmentInjector.injectActivity(instance, activityProvider.get());
    CommendStaticFragmentInjector.injectBookStore(instance,
        Preconditions.checkNotNull(appComponent.getUtilManager(),
            "Cannot return null from a non-@Nullable component method"));
    CommendStaticFragmentInjector.injectDownloadRepository(instance, localDataStore());
    CommendStaticFragmentInjector.injectActionHandler(instance,
        Preconditions.checkNotNull(appComponent.getPrefsHelper(),
            "Cannot return null from a non-@Nullable component method"));
    CommendStaticFragmentInjector.injectSessionManager(instance, eventTracker());
    CommendStaticFragmentInjector.injectCommendStaticPresenter(instance, wordListPresenter());
    return instance;
  }

  /**
   * Only the activity is injected, the same as LearnBookFragment.
   */
  private WordSummaryFragment injectWordSummaryFragment(WordSummaryFragment instance) {
    BaseLRecycleViewFragmentInjector.injectActivity(instance, activityProvider.get());
    return instance;
  }

  /**
   * MaterialBookFragment and MaterialBookCommonFragment receive the same four kinds of value in
   * the same order, and each injection builds its own tracker, LocalDataStore and presenter.
   */
  private MaterialBookFragment injectMaterialBookFragment(MaterialBookFragment instance) {
    BaseLRecycleViewFragmentInjector.injectActivity(instance, activityProvider.get());
    MaterialBookFragmentInjector.injectEventTracker(instance, eventTracker());
    MaterialBookFragmentInjector.injectBookRepository(instance, localDataStore());
    MaterialBookFragmentInjector.injectUserManager(instance,
        Preconditions.checkNotNull(appComponent.getUtilManager(),
            "Cannot return null from a non-@Nullable component method"));
    MaterialBookFragmentInjector.injectPresenter(instance, materialBooksPresenter2());
    return instance;
  }

  /**
   * Matches MaterialBookFragment; only the injector method name for the LocalDataStore field
   * differs.
   */
  private MaterialBookCommonFragment injectMaterialBookCommonFragment(
      MaterialBookCommonFragment instance) {
    BaseLRecycleViewFragmentInjector.injectActivity(instance, activityProvider.get());
    MaterialBookCommonFragmentInjector.injectEventTracker(instance, eventTracker());
    MaterialBookCommonFragmentInjector.injectBookDataManager(instance, localDataStore());
    MaterialBookCommonFragmentInjector.injectUserManager(instance,
        Preconditions.checkNotNull(appComponent.getUtilManager(),
            "Cannot return null from a non-@Nullable component method"));
    MaterialBookCommonFragmentInjector.injectPresenter(instance,
        materialBooksPresenter2());
    return instance;
  }

  /**
   * Collects the two inputs. The setters reject null at once, and build() rejects any input that
   * was never set.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Checks the module first, so when both inputs are missing the message names FragmentModule;
     * the result is returned as the FragmentComponent interface.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new InjectorComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null and otherwise returns its
     * argument, so a second call replaces the earlier module.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Same null rule as fragmentModule; the last value set wins.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
