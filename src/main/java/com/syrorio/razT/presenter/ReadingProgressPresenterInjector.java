/*
 * Puts an ApiRepository into ReadingProgressPresenter.userService for Dagger. injectMembers takes
 * one repository from the provider per call and passes it to the static injectService, which does
 * the assignment and can also be called directly with a known repository.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadingProgressPresenterInjector implements MembersInjector<ReadingProgressPresenter> {
    private final Provider<ApiRepository> userServiceProvider;

    public ReadingProgressPresenterInjector(Provider<ApiRepository> userServiceProvider) {
        this.userServiceProvider = userServiceProvider;
    }

    @Override
    public void injectMembers(ReadingProgressPresenter instance) {
        injectService((ReadingProgressPresenter) instance, userServiceProvider.get());
    }

    public static void injectService(ReadingProgressPresenter instance, ApiRepository userService) {
        instance.userService = userService;
    }
}
