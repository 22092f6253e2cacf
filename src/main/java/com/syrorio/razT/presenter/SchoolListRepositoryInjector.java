/*
 * Dagger MembersInjector that assigns SchoolListPresenter's userService field an ApiRepository
 * taken from the constructor-supplied provider.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchoolListRepositoryInjector implements MembersInjector<SchoolListPresenter> {
    @Override
    public void injectMembers(SchoolListPresenter instance) {
        // The provider is asked for a value on each call, once per injected presenter.
        injectRepository(instance, this.repositoryProvider.get());
    }


    private Provider<ApiRepository> repositoryProvider;

    @SuppressWarnings("unchecked")
    public static void injectRepository(SchoolListPresenter instance, ApiRepository repository){
        instance.userService = repository;
    }

    public SchoolListRepositoryInjector(Provider<ApiRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
}
