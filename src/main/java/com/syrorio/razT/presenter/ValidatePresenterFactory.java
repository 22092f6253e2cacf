/*
 * Builds ValidatePresenter by constructor injection. get() takes a fresh ApiRepository from the
 * provider for each presenter, while the static create() uses the repository it is given. Either
 * way, the service is already set when the constructor returns.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidatePresenterFactory implements Factory<ValidatePresenter> {
    private final Provider<ApiRepository> userServiceProvider;

    public ValidatePresenterFactory(Provider<ApiRepository> userServiceProvider) {
        this.userServiceProvider = userServiceProvider;
    }

    @Override
    public ValidatePresenter get() {
        return new ValidatePresenter(userServiceProvider.get());
    }

    public static ValidatePresenter create(ApiRepository userService) {
        return new ValidatePresenter(userService);
    }
}
