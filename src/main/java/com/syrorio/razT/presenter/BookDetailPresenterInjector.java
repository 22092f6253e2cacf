package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

/**
 * Fills the repository field of a ReadCommitPresenter with the BookService passed to injectApi.
 */
public final class BookDetailPresenterInjector implements MembersInjector<ReadCommitPresenter> {
    @Override
    public void injectMembers(ReadCommitPresenter instance) {
        injectApi((ReadCommitPresenter) instance, (BookService) null);
    }

    public static void injectApi(ReadCommitPresenter instance, BookService apiService) {
        instance.repository = apiService;
    }
}
