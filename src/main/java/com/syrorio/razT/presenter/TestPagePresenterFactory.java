package com.syrorio.razT.presenter;

import dagger.a.b_2;

/**
 * Builds with new; the injected fields stay unset until member injection runs.
 */
public final class TestPagePresenterFactory implements b_2<TestPagePresenter> {
    public static TestPagePresenter create() {
        return new TestPagePresenter();
    }
}
