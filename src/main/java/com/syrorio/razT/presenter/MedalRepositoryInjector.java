/*
 * Dagger MembersInjector that sets MedalPresenter's medalRepository from the MedalRemote provider
 * given at construction.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.MedalRemote;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MedalRepositoryInjector implements MembersInjector<MedalPresenter> {
    @Override
    public void injectMembers(MedalPresenter instance) {
        // A value is fetched from the provider on every injectMembers call.
        injectRepository(instance, this.repositoryProvider.get());
    }


    private Provider<MedalRemote> repositoryProvider;

    @SuppressWarnings("unchecked")
    public static void injectRepository(MedalPresenter instance, MedalRemote repository){
        instance.medalRepository = repository;
    }

    public MedalRepositoryInjector(Provider<MedalRemote> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
}
