/*
 * Writes a BookService into PhonicsPresenter2's repository field through the static
 * injectRepository. injectMembers performs no assignment.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

public final class PhonicsPresenter2MembersInjector implements MembersInjector<PhonicsPresenter2> {
    public static void injectRepository(PhonicsPresenter2 instance, BookService repository) {
        instance.repository = repository;
    }

    @Override
    public void injectMembers(PhonicsPresenter2 instance) {
        // Fields are set through the static inject methods.
    }
}
