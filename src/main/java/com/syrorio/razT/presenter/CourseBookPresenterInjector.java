/*
 * Puts an ApiRepository into LoginPresenter.repository for Dagger. injectMembers takes one
 * repository from the provider on each call and passes it to the static injectUserService, which
 * does the assignment and can also be called directly with a known repository.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseBookPresenterInjector implements MembersInjector<LoginPresenter> {
    private final Provider<ApiRepository> userServiceProvider;

    public CourseBookPresenterInjector(Provider<ApiRepository> userServiceProvider) {
        this.userServiceProvider = userServiceProvider;
    }

    @Override
    public void injectMembers(LoginPresenter instance) {
        injectUserService((LoginPresenter) instance, userServiceProvider.get());
    }

    public static void injectUserService(LoginPresenter instance, ApiRepository userService) {
        instance.repository = userService;
    }
}
