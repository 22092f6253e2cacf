/*
 * Returns a new RegisterPresenter from its no-argument constructor on each get call, with
 * apiRepository not yet set.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {

    @Override
    public RegisterPresenter get() {
        return newInstance();
    }

    public static RegisterPresenter newInstance() {
        return new RegisterPresenter();
    }
}
