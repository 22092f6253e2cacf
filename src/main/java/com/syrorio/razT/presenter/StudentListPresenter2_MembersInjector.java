/*
 * Fills StudentListPresenter2's repository field with a BookService. injectMembers takes the value
 * from the provider each time it runs, and injectBookService assigns a given instance without a
 * provider.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentListPresenter2_MembersInjector implements MembersInjector<StudentListPresenter2> {
    public static void injectBookService(StudentListPresenter2 instance, BookService bookService) {
        instance.repository = bookService;
    }

    @Override
    public void injectMembers(StudentListPresenter2 instance) {
        injectBookService(instance, bookServiceProvider.get());
    }

    private final Provider<BookService> bookServiceProvider;

    public StudentListPresenter2_MembersInjector(Provider<BookService> bookServiceProvider) {
        this.bookServiceProvider = bookServiceProvider;
    }
}
