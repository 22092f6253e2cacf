/*
 * Sets RankPresenter2's ApiRepository field through the static injectRepository. The injectMembers
 * override does nothing, so callers rely on the static method.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;

import dagger.MembersInjector;

public final class RankPresenter2MembersInjector implements MembersInjector<RankPresenter2> {
    public static void injectRepository(RankPresenter2 instance, ApiRepository repository) {
        instance.repository = repository;
    }

    @Override
    public void injectMembers(RankPresenter2 instance) {
        // Fields are set through the static inject methods.
    }
}
