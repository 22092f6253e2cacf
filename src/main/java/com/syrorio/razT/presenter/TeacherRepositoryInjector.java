/*
 * Dagger MembersInjector that, despite its name, targets ValidatePresenter and sets its
 * userService field to an ApiRepository from the constructor-supplied provider.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeacherRepositoryInjector implements MembersInjector<ValidatePresenter> {
    @Override
    public void injectMembers(ValidatePresenter instance) {
        // One get call is made per injection and routed through the static injectRepository.
        injectRepository(instance, this.repositoryProvider.get());
    }


    private Provider<ApiRepository> repositoryProvider;

    @SuppressWarnings("unchecked")
    public static void injectRepository(ValidatePresenter instance, ApiRepository repository){
        instance.userService = repository;
    }

    public TeacherRepositoryInjector(Provider<ApiRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
}
