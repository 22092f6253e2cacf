/*
 * Builds TestPagePresenter through its no-argument constructor; get returns a new instance on
 * every call and injects no fields.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class TestPagePresenterFactory implements Factory<TestPagePresenter> {
    public static TestPagePresenter create() {
        return new TestPagePresenter();
    }

    @Override
    public TestPagePresenter get() {
        return create();
    }
}
