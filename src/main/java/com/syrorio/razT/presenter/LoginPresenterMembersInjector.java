/*
 * Sets the repository field of a LoginPresenter2 through injectRepository. injectMembers does
 * nothing, and the constructor already assigns the same field.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;

import dagger.MembersInjector;

public final class LoginPresenterMembersInjector implements MembersInjector<LoginPresenter2> {

    public static void injectRepository(LoginPresenter2 instance, ApiRepository apiRepository) {
        instance.repository = apiRepository;
    }

    @Override
    public void injectMembers(LoginPresenter2 instance) {
        // Fields are set through the static inject methods.
    }
}
