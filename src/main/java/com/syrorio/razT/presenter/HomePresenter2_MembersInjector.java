/*
 * Injects eight dependencies into a HomePresenter2 by plain field assignment, with one static
 * setter per field. The constructor receives one provider per field. injectMembers pulls a value
 * from each provider and hands it to the matching setter in a fixed order, from commonRepo to
 * reportRepo. Field names differ from the service types: the BookService lands in commonRepo and
 * the ClassGroupService in reportRepo.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;
import com.syrorio.razT.data.BookService;
import com.syrorio.razT.data.ClassGroupService;
import com.syrorio.razT.data.HomeService;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.data.MedalRemote;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.SessionCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePresenter2_MembersInjector implements MembersInjector<HomePresenter2> {
    /**
     * The static setters can also be called on their own to set a single field without touching
     * the others.
     */
    public static void injectCommonRepo(HomePresenter2 instance, BookService commonRepo) {
        instance.commonRepo = commonRepo;
    }

    public static void injectLoginRepo(HomePresenter2 instance, ApiRepository loginRepo) {
        instance.loginRepo = loginRepo;
    }

    public static void injectHomeRepo(HomePresenter2 instance, HomeService homeRepo) {
        instance.homeRepo = homeRepo;
    }

    public static void injectUserCache(HomePresenter2 instance, AppPreferences userCache) {
        instance.userCache = userCache;
    }

    public static void injectRoleStore(HomePresenter2 instance, LocalDataStore roleStore) {
        instance.roleStore = roleStore;
    }

    public static void injectTeacherStore(HomePresenter2 instance, SessionCache teacherStore) {
        instance.teacherStore = teacherStore;
    }

    public static void injectTaskRepo(HomePresenter2 instance, MedalRemote taskRepo) {
        instance.taskRepo = taskRepo;
    }

    public static void injectReportRepo(HomePresenter2 instance, ClassGroupService reportRepo) {
        instance.reportRepo = reportRepo;
    }

    @Override
    public void injectMembers(HomePresenter2 instance) {
        injectCommonRepo(instance, commonRepoProvider.get());
        injectLoginRepo(instance, loginRepoProvider.get());
        injectHomeRepo(instance, homeRepoProvider.get());
        injectUserCache(instance, userCacheProvider.get());
        injectRoleStore(instance, roleStoreProvider.get());
        injectTeacherStore(instance, teacherStoreProvider.get());
        injectTaskRepo(instance, taskRepoProvider.get());
        injectReportRepo(instance, reportRepoProvider.get());
    }

    private final Provider<BookService> commonRepoProvider;

    private final Provider<ApiRepository> loginRepoProvider;

    private final Provider<HomeService> homeRepoProvider;

    private final Provider<AppPreferences> userCacheProvider;

    private final Provider<LocalDataStore> roleStoreProvider;

    private final Provider<SessionCache> teacherStoreProvider;

    private final Provider<MedalRemote> taskRepoProvider;

    private final Provider<ClassGroupService> reportRepoProvider;

    /**
     * The eight providers are stored as given; nothing is fetched until injectMembers runs.
     */
    public HomePresenter2_MembersInjector(Provider<BookService> commonRepoProvider, Provider<ApiRepository> loginRepoProvider, Provider<HomeService> homeRepoProvider, Provider<AppPreferences> userCacheProvider, Provider<LocalDataStore> roleStoreProvider, Provider<SessionCache> teacherStoreProvider, Provider<MedalRemote> taskRepoProvider, Provider<ClassGroupService> reportRepoProvider) {
        this.commonRepoProvider = commonRepoProvider;
        this.loginRepoProvider = loginRepoProvider;
        this.homeRepoProvider = homeRepoProvider;
        this.userCacheProvider = userCacheProvider;
        this.roleStoreProvider = roleStoreProvider;
        this.teacherStoreProvider = teacherStoreProvider;
        this.taskRepoProvider = taskRepoProvider;
        this.reportRepoProvider = reportRepoProvider;
    }
}
