/*
 * Sets the apiRepository field of a UserInfoPresenter through injectRepository. injectMembers does
 * nothing, so the static method must be called after construction.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;

import dagger.MembersInjector;

public final class UserInfoPresenterMembersInjector implements MembersInjector<UserInfoPresenter> {

    public static void injectRepository(UserInfoPresenter instance, ApiRepository apiRepository) {
        instance.apiRepository = apiRepository;
    }

    @Override
    public void injectMembers(UserInfoPresenter instance) {
        // Fields are set through the static inject methods.
    }
}
