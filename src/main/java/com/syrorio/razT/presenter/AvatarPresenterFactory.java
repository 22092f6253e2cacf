/*
 * Dagger factory for AvatarPresenter whose get and create each build a new instance per call.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class AvatarPresenterFactory implements Factory<AvatarPresenter> {
    @Override
    public AvatarPresenter get() {
        return new AvatarPresenter();
    }

    public static AvatarPresenter create() {
        return new AvatarPresenter();
    }

}
