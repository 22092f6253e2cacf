package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;

import dagger.MembersInjector;

/**
 * Assigns the ApiRepository given to injectService to the userServiceApi field of a
 * StudentPresenter.
 */
public final class ClassCreatePresenterInjector implements MembersInjector<StudentPresenter> {
    @Override
    public void injectMembers(StudentPresenter instance) {
        injectService((StudentPresenter) instance, (ApiRepository) null);
    }

    public static void injectService(StudentPresenter instance, ApiRepository apiService) {
        instance.userServiceApi = apiService;
    }
}
