package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;

import dagger.MembersInjector;

/**
 * Fills the repository field of a LoginPresenter with the ApiRepository given to
 * injectUserService.
 */
public final class CourseBookPresenterInjector implements MembersInjector<LoginPresenter> {
    @Override
    public void injectMembers(LoginPresenter instance) {
        injectUserService((LoginPresenter) instance, (ApiRepository) null);
    }

    public static void injectUserService(LoginPresenter instance, ApiRepository userService) {
        instance.repository = userService;
    }
}
