/*
 * Dagger factory whose get builds a new PhonicsPresenter2 on every call through newInstance.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class PhonicsPresenter2Factory implements Factory<PhonicsPresenter2> {
    public static PhonicsPresenter2 newInstance() {
        return new PhonicsPresenter2();
    }

    @Override
    public PhonicsPresenter2 get() {
        return newInstance();
    }
}
