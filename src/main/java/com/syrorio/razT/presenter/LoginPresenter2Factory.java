/*
 * Builds LoginPresenter2 through its constructor. Each get call takes an ApiRepository from the
 * stored provider and hands it to newInstance, which can also be called directly.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter2Factory implements Factory<LoginPresenter2> {

    private final Provider<ApiRepository> repository;

    public LoginPresenter2Factory(Provider<ApiRepository> repository) {
        this.repository = repository;
    }

    @Override
    public LoginPresenter2 get() {
        return newInstance(repository.get());
    }

    public static LoginPresenter2 newInstance(ApiRepository repository) {
        return new LoginPresenter2(repository);
    }
}
