package com.syrorio.razT.presenter;

import dagger.a.b_2;

public final class PhoneLoginPresenterFactory implements b_2<PhoneLoginPresenter> {
    /**
     * Returns a new presenter on every call; its injected fields are still unset.
     */
    public static PhoneLoginPresenter newInstance() {
        return new PhoneLoginPresenter();
    }
}
