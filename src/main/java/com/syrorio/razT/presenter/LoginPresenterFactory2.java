/*
 * Dagger factory for LoginPresenter3; get and create each build a new instance per call.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class LoginPresenterFactory2 implements Factory<LoginPresenter3> {
    @Override
    public LoginPresenter3 get() {
        return new LoginPresenter3();
    }

    public static LoginPresenter3 create() {
        return new LoginPresenter3();
    }

}
