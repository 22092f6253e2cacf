/*
 * Sets RegisterPresenter's apiRepository field from an ApiRepository provider. Every injectMembers
 * call pulls a value from the provider, while the static setter assigns a supplied instance
 * directly.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterPresenter_MembersInjector implements MembersInjector<RegisterPresenter> {
    public static void injectApiRepository(RegisterPresenter instance, ApiRepository apiRepository) {
        instance.apiRepository = apiRepository;
    }

    @Override
    public void injectMembers(RegisterPresenter instance) {
        injectApiRepository(instance, apiRepositoryProvider.get());
    }

    private final Provider<ApiRepository> apiRepositoryProvider;

    public RegisterPresenter_MembersInjector(Provider<ApiRepository> apiRepositoryProvider) {
        this.apiRepositoryProvider = apiRepositoryProvider;
    }
}
