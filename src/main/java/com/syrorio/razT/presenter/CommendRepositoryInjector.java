/*
 * Dagger MembersInjector that sets CommendBookPresenter2's commendRepository field from the
 * BookService provider passed to its constructor.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommendRepositoryInjector implements MembersInjector<CommendBookPresenter2> {
    @Override
    public void injectMembers(CommendBookPresenter2 instance) {
        // The provider is queried once per injectMembers call and its value is routed through the
        // static injectRepository.
        injectRepository(instance, this.repositoryProvider.get());
    }


    private Provider<BookService> repositoryProvider;

    @SuppressWarnings("unchecked")
    public static void injectRepository(CommendBookPresenter2 instance, BookService repository){
        instance.commendRepository = repository;
    }

    public CommendRepositoryInjector(Provider<BookService> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
}
