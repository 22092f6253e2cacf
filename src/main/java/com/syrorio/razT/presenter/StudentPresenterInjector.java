/*
 * Member injector for UnsubmittedStudentPresenter: injectRepository assigns a BookService to its
 * api field, and injectMembers leaves the instance unchanged.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

public final class StudentPresenterInjector implements MembersInjector<UnsubmittedStudentPresenter> {

    public static void injectRepository(UnsubmittedStudentPresenter studentPresenter, BookService repository) {
        studentPresenter.api = repository;
    }

    @Override
    public void injectMembers(UnsubmittedStudentPresenter instance) {
        // Fields are set through the static inject methods.
    }
}
