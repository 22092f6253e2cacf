package com.syrorio.razT.presenter;

import dagger.a.b_2;

public final class PhonicsPresenter2Factory implements b_2<PhonicsPresenter2> {
    /**
     * Returns a new presenter on every call; its injected fields are still unset.
     */
    public static PhonicsPresenter2 newInstance() {
        return new PhonicsPresenter2();
    }
}
