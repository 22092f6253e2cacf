/*
 * Dagger factory whose get and create each return a new SimplePresenter; the static block builds
 * one factory instance at class load and keeps no reference.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class SimplePresenterFactory implements Factory<SimplePresenter> {
    static {
        new SimplePresenterFactory();
    }

    @Override
    public SimplePresenter get() {
        return new SimplePresenter();
    }

    public static SimplePresenter create() {
        return new SimplePresenter();
    }

}
