/*
 * Dagger members injector for AvatarPresenter: the static injectRepository writes the given
 * ApiRepository straight into the presenter's repository field, while injectMembers itself sets
 * nothing.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;

import dagger.MembersInjector;

public final class AvatarPresenterMembersInjector implements MembersInjector<AvatarPresenter> {
    public static void injectRepository(AvatarPresenter instance, ApiRepository repository) {
        instance.repository = repository;
    }

    @Override
    public void injectMembers(AvatarPresenter instance) {
        // Fields are set through the static inject methods.
    }
}
