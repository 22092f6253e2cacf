/*
 * Builds HomePresenter2 through its no-argument constructor; get returns a new instance on every
 * call and injects no fields.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class HomePresenterFactory implements Factory<HomePresenter2> {
    public static HomePresenter2 create() {
        return new HomePresenter2();
    }

    @Override
    public HomePresenter2 get() {
        return create();
    }
}
