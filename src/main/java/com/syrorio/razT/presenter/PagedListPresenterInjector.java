package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;
import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

/**
 * Sets both service fields of a PagedListPresenter: courseService through injectApi and
 * userService through injectUserService. Either setter can also be called on its own.
 */
public final class PagedListPresenterInjector implements MembersInjector<PagedListPresenter> {
    @Override
    public void injectMembers(PagedListPresenter instance) {
        injectApi((PagedListPresenter) instance, (BookService) null);
        injectUserService((PagedListPresenter) instance, (ApiRepository) null);
    }

    public static void injectApi(PagedListPresenter instance, BookService apiService) {
        instance.courseService = apiService;
    }

    public static void injectUserService(PagedListPresenter instance, ApiRepository userService) {
        instance.userService = userService;
    }
}
