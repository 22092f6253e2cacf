/*
 * Creates a new WordPractisePresenter on each get call through the no-argument constructor, with
 * api left unset.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class WordPractisePresenterFactory implements Factory<WordPractisePresenter> {

    @Override
    public WordPractisePresenter get() {
        return create();
    }

    public static WordPractisePresenter create() {
        return new WordPractisePresenter();
    }
}
