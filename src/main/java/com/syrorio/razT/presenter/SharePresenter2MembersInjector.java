/*
 * Injects SharePresenter2's two dependencies: injectRepository puts a ClassGroupService into
 * klassRepository and injectSecondRepository puts a BookService into userRepository. injectMembers
 * sets neither field, so both static methods must be called.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.data.ClassGroupService;

import dagger.MembersInjector;

public final class SharePresenter2MembersInjector implements MembersInjector<SharePresenter2> {
    public static void injectRepository(SharePresenter2 instance, ClassGroupService repository) {
        instance.klassRepository = repository;
    }

    public static void injectSecondRepository(SharePresenter2 instance, BookService repository) {
        instance.userRepository = repository;
    }

    @Override
    public void injectMembers(SharePresenter2 instance) {
        // Fields are set through the static inject methods.
    }
}
