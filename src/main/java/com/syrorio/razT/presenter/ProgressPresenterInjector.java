/*
 * Puts a WordRepository into WordPresenter.repository for Dagger. injectMembers takes one
 * repository from the provider per call and passes it to the static injectService, which does the
 * assignment and can also be called directly with a known repository.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.WordRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgressPresenterInjector implements MembersInjector<WordPresenter> {
    private final Provider<WordRepository> apiServiceProvider;

    public ProgressPresenterInjector(Provider<WordRepository> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(WordPresenter instance) {
        injectService((WordPresenter) instance, apiServiceProvider.get());
    }

    public static void injectService(WordPresenter instance, WordRepository apiService) {
        instance.repository = apiService;
    }
}
