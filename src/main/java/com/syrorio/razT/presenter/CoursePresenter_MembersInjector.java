/*
 * Fills CoursePresenter's repository field with the BookService taken from its provider. Each
 * injectMembers call fetches from the provider again rather than caching a value here.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoursePresenter_MembersInjector implements MembersInjector<CoursePresenter> {
    public static void injectBookService(CoursePresenter instance, BookService bookService) {
        instance.repository = bookService;
    }

    @Override
    public void injectMembers(CoursePresenter instance) {
        injectBookService(instance, bookServiceProvider.get());
    }

    private final Provider<BookService> bookServiceProvider;

    public CoursePresenter_MembersInjector(Provider<BookService> bookServiceProvider) {
        this.bookServiceProvider = bookServiceProvider;
    }
}
