/*
 * Each get call constructs a new MainPresenter through its no-argument constructor and leaves the
 * injected fields unset.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class MainPresenter_Factory implements Factory<MainPresenter> {

    @Override
    public MainPresenter get() {
        return newInstance();
    }

    public static MainPresenter newInstance() {
        return new MainPresenter();
    }
}
