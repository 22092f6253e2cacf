/*
 * Dagger factory for CatListPresenter; get and create both return a fresh instance on each call.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class CatListPresenterFactory implements Factory<CatListPresenter> {
    @Override
    public CatListPresenter get() {
        return new CatListPresenter();
    }

    public static CatListPresenter create() {
        return new CatListPresenter();
    }

}
