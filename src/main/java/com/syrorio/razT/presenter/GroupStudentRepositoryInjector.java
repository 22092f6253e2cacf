/*
 * Dagger MembersInjector that assigns GroupStudentPresenter's groupService field a
 * ClassGroupService obtained from the constructor-supplied provider.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ClassGroupService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupStudentRepositoryInjector implements MembersInjector<GroupStudentPresenter> {
    @Override
    public void injectMembers(GroupStudentPresenter instance) {
        // Each call takes a new value from the provider; the static injectRepository can also be
        // called directly with an existing service.
        injectRepository(instance, this.repositoryProvider.get());
    }


    private Provider<ClassGroupService> repositoryProvider;

    @SuppressWarnings("unchecked")
    public static void injectRepository(GroupStudentPresenter instance, ClassGroupService repository){
        instance.groupService = repository;
    }

    public GroupStudentRepositoryInjector(Provider<ClassGroupService> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
}
