package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;

import dagger.MembersInjector;

/**
 * Writes ResultPresenter's repository field directly and touches no other member.
 */
public final class RepoFieldInjector implements MembersInjector<ResultPresenter> {

    public static void injectRepository(ResultPresenter instance, ApiRepository apiRepository) {
        instance.repository = apiRepository;
    }
}
