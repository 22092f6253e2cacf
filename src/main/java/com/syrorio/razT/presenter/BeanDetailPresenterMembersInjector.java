/*
 * Sets BeanDetailPresenter's MedalRemote field: callers pass the instance and repository to the
 * static injectRepository, because injectMembers leaves the instance untouched.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.MedalRemote;

import dagger.MembersInjector;

public final class BeanDetailPresenterMembersInjector implements MembersInjector<BeanDetailPresenter> {
    public static void injectRepository(BeanDetailPresenter instance, MedalRemote repository) {
        instance.repository = repository;
    }

    @Override
    public void injectMembers(BeanDetailPresenter instance) {
        // Fields are set through the static inject methods.
    }
}
