/*
 * Sets the wordRepository field of a ChapterPresenter through the static injectRepository method.
 * injectMembers leaves the instance unchanged, so in this class that static method is the only
 * setter.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.WordRepository;

import dagger.MembersInjector;

public final class ConfigFieldInjector implements MembersInjector<ChapterPresenter> {

    public static void injectRepository(ChapterPresenter instance, WordRepository repository) {
        instance.wordRepository = repository;
    }

    @Override
    public void injectMembers(ChapterPresenter instance) {
        // Fields are set through the static inject methods.
    }
}
