package com.syrorio.razT.presenter;

import dagger.internal.Factory;

/**
 * Both get and create build a new UpdatePresenter on every call. Nothing is cached.
 */
public final class ProgressModelFactory implements Factory<UpdatePresenter> {
    @Override
    public UpdatePresenter get() {
        return new UpdatePresenter();
    }

    public static UpdatePresenter create() {
        return new UpdatePresenter();
    }
}
