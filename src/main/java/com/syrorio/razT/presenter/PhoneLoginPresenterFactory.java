/*
 * Dagger factory whose get returns a new PhoneLoginPresenter for each call, before any field
 * injection.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class PhoneLoginPresenterFactory implements Factory<PhoneLoginPresenter> {
    public static PhoneLoginPresenter newInstance() {
        return new PhoneLoginPresenter();
    }

    @Override
    public PhoneLoginPresenter get() {
        return newInstance();
    }
}
