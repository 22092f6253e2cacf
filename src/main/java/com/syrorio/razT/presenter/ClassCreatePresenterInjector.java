/*
 * Puts an ApiRepository into StudentPresenter.userServiceApi for Dagger. injectMembers takes one
 * repository from the provider per call and passes it to the static injectService, which does the
 * assignment and can also be called directly with a known repository.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassCreatePresenterInjector implements MembersInjector<StudentPresenter> {
    private final Provider<ApiRepository> apiServiceProvider;

    public ClassCreatePresenterInjector(Provider<ApiRepository> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(StudentPresenter instance) {
        injectService((StudentPresenter) instance, apiServiceProvider.get());
    }

    public static void injectService(StudentPresenter instance, ApiRepository apiService) {
        instance.userServiceApi = apiService;
    }
}
