package com.syrorio.razT.presenter;

import dagger.a.b_2;

/**
 * Builds with new; the injected fields stay unset until member injection runs.
 */
public final class WordCardPresenterFactory implements b_2<WordCardPresenter> {
    public static WordCardPresenter create() {
        return new WordCardPresenter();
    }
}
