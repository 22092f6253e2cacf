/*
 * Member injector for RankPresenter: injectRepository assigns the ApiRepository to its repository
 * field, and injectMembers sets nothing at all.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;

import dagger.MembersInjector;

public final class HomePresenterInjector implements MembersInjector<RankPresenter> {

    public static void injectRepository(RankPresenter homePresenter, ApiRepository repository) {
        homePresenter.repository = repository;
    }

    @Override
    public void injectMembers(RankPresenter instance) {
        // Fields are set through the static inject methods.
    }
}
