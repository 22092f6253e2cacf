/*
 * Sets BookPresenter's injected fields from two providers: the BookService goes into repository
 * and the ClassGroupService into classGroupRepository. injectMembers fetches one value from each
 * provider per call, BookService first.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.data.ClassGroupService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookPresenter_MembersInjector implements MembersInjector<BookPresenter> {
    public static void injectBookService(BookPresenter instance, BookService bookService) {
        instance.repository = bookService;
    }

    public static void injectClassGroupService(BookPresenter instance, ClassGroupService classGroupService) {
        instance.classGroupRepository = classGroupService;
    }

    /**
     * Each call asks both providers again, so whether two presenters share a service depends on
     * the providers and not on this class.
     */
    @Override
    public void injectMembers(BookPresenter instance) {
        injectBookService(instance, bookServiceProvider.get());
        injectClassGroupService(instance, classGroupServiceProvider.get());
    }

    private final Provider<BookService> bookServiceProvider;

    private final Provider<ClassGroupService> classGroupServiceProvider;

    public BookPresenter_MembersInjector(Provider<BookService> bookServiceProvider, Provider<ClassGroupService> classGroupServiceProvider) {
        this.bookServiceProvider = bookServiceProvider;
        this.classGroupServiceProvider = classGroupServiceProvider;
    }
}
