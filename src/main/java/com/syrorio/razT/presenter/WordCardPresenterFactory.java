/*
 * Builds WordCardPresenter through its no-argument constructor; get returns a new instance on
 * every call and injects no fields.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class WordCardPresenterFactory implements Factory<WordCardPresenter> {
    public static WordCardPresenter create() {
        return new WordCardPresenter();
    }

    @Override
    public WordCardPresenter get() {
        return create();
    }
}
