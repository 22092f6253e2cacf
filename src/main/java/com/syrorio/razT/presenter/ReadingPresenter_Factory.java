/*
 * Hands out ReadingPresenter instances. Both get and newInstance call the no-argument constructor
 * directly, so each call yields a new presenter.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class ReadingPresenter_Factory implements Factory<ReadingPresenter> {

    static {
        new ReadingPresenter_Factory();
    }

    @Override
    public ReadingPresenter get() {
        return new ReadingPresenter();
    }

    public static ReadingPresenter newInstance() {
        return new ReadingPresenter();
    }
}
