/*
 * Constructs a new CommenBookDetailPresenter on every get call; none of its injected fields are
 * filled in here.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class CommenBookDetailPresenter_Factory implements Factory<CommenBookDetailPresenter> {

    @Override
    public CommenBookDetailPresenter get() {
        return newInstance();
    }

    public static CommenBookDetailPresenter newInstance() {
        return new CommenBookDetailPresenter();
    }
}
