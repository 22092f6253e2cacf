/*
 * Assigns PhoneLoginPresenter's ApiRepository field through the static injectRepository. The
 * injectMembers override sets nothing, so the static method must be called.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;

import dagger.MembersInjector;

public final class PhoneLoginPresenterMembersInjector implements MembersInjector<PhoneLoginPresenter> {
    public static void injectRepository(PhoneLoginPresenter instance, ApiRepository repository) {
        instance.repository = repository;
    }

    @Override
    public void injectMembers(PhoneLoginPresenter instance) {
        // Fields are set through the static inject methods.
    }
}
