/*
 * Sets the apiRepository field of a ResultPresenter through injectRepository. injectMembers leaves
 * the instance unchanged, so the static method is the setter to use.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;

import dagger.MembersInjector;

public final class RepoFieldInjector implements MembersInjector<ResultPresenter> {

    public static void injectRepository(ResultPresenter instance, ApiRepository apiRepository) {
        instance.apiRepository = apiRepository;
    }

    @Override
    public void injectMembers(ResultPresenter instance) {
        // Fields are set through the static inject methods.
    }
}
