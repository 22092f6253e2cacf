package com.syrorio.razT.presenter;

import dagger.a.b_2;

/**
 * Builds with new; the injected fields stay unset until member injection runs.
 */
public final class HomePresenterFactory implements b_2<HomePresenter2> {
    public static HomePresenter2 create() {
        return new HomePresenter2();
    }
}
