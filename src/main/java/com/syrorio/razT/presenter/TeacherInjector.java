/*
 * Dagger MembersInjector that fills TeacherPresenter's three fields from three providers given to
 * its constructor: repository from ApiRepository, unreadRepository from NotificationRemote and
 * teacherHelper from LocalDataStore.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.data.NotificationRemote;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeacherInjector implements MembersInjector<TeacherPresenter> {
    @Override
    public void injectMembers(TeacherPresenter instance) {

        // Fields are set in this order, each with its own get call per injection.
        injectRepository(instance, this.repositoryProvider.get());
        injectUnreadRepository(instance, this.unreadRepositoryProvider.get());
        injectHelper(instance, this.teacherHelperProvider.get());
    }


    private Provider<ApiRepository> repositoryProvider;
    private Provider<NotificationRemote> unreadRepositoryProvider;

    @SuppressWarnings("unchecked")
    public static void injectRepository(TeacherPresenter instance, ApiRepository repository){
        instance.repository = repository;
    }
    @SuppressWarnings("unchecked")
    public static void injectUnreadRepository(TeacherPresenter instance, NotificationRemote repository){
        instance.unreadRepository = repository;
    }

    /**
     * teacherHelper is set in the same way as the other two fields, through a static method that
     * can also be called directly with an existing LocalDataStore.
     */
    public static void injectHelper(TeacherPresenter instance, LocalDataStore teacherHelper) {
        instance.teacherHelper = teacherHelper;
    }

    private Provider<LocalDataStore> teacherHelperProvider;

    /**
     * Providers are matched by position: the first to repository, the second to unreadRepository
     * and the third to teacherHelper.
     */
    public TeacherInjector(Provider<ApiRepository> repositoryProvider, Provider<NotificationRemote> unreadRepositoryProvider, Provider<LocalDataStore> teacherHelperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.unreadRepositoryProvider = unreadRepositoryProvider;
        this.teacherHelperProvider = teacherHelperProvider;
    }
}
