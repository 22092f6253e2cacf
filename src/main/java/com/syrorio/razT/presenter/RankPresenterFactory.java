/*
 * Returns a new RankPresenter per get call, with repository left unset.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class RankPresenterFactory implements Factory<RankPresenter> {

    @Override
    public RankPresenter get() {
        return create();
    }

    public static RankPresenter create() {
        return new RankPresenter();
    }
}
