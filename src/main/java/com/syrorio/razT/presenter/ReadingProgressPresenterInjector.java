package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;

import dagger.MembersInjector;

/**
 * Assigns the ApiRepository given to injectService to userService of a ReadingProgressPresenter.
 */
public final class ReadingProgressPresenterInjector implements MembersInjector<ReadingProgressPresenter> {
    @Override
    public void injectMembers(ReadingProgressPresenter instance) {
        injectService((ReadingProgressPresenter) instance, (ApiRepository) null);
    }

    public static void injectService(ReadingProgressPresenter instance, ApiRepository userService) {
        instance.userService = userService;
    }
}
