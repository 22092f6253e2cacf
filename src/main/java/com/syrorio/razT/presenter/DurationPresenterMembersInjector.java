/*
 * Puts a BookService into DurationPresenter's repository field through the static
 * injectRepository. injectMembers leaves the instance unchanged.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

public final class DurationPresenterMembersInjector implements MembersInjector<DurationPresenter> {
    public static void injectRepository(DurationPresenter instance, BookService repository) {
        instance.repository = repository;
    }

    @Override
    public void injectMembers(DurationPresenter instance) {
        // Fields are set through the static inject methods.
    }
}
