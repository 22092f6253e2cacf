/*
 * Member injector for LoginPresenter3: injectRepository writes the ApiRepository into its
 * userRepository field directly, and injectMembers does nothing.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;

import dagger.MembersInjector;

public final class LoginPresenterMembersInjector2 implements MembersInjector<LoginPresenter3> {

    public static void injectRepository(LoginPresenter3 loginPresenter, ApiRepository userRepository) {
        loginPresenter.userRepository = userRepository;
    }

    @Override
    public void injectMembers(LoginPresenter3 instance) {
        // Fields are set through the static inject methods.
    }
}
