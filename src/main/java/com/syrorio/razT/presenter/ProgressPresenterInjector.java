package com.syrorio.razT.presenter;

import com.syrorio.razT.data.WordRepository;

import dagger.MembersInjector;

/**
 * Fills the repository field of a WordPresenter with the WordRepository passed to injectService.
 */
public final class ProgressPresenterInjector implements MembersInjector<WordPresenter> {
    @Override
    public void injectMembers(WordPresenter instance) {
        injectService((WordPresenter) instance, (WordRepository) null);
    }

    public static void injectService(WordPresenter instance, WordRepository apiService) {
        instance.repository = apiService;
    }
}
