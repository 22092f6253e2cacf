package com.syrorio.razT.presenter;

import dagger.internal.Factory;

/**
 * Both get and create build a new ProgressModel on every call. Nothing is cached.
 */
public final class ProgressModelFactory implements Factory<ProgressModel> {
    @Override
    public ProgressModel get() {
        return new ProgressModel();
    }

    public static ProgressModel create() {
        return new ProgressModel();
    }
}
