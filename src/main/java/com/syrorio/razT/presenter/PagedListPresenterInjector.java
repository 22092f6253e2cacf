/*
 * Fills both service fields of PagedListPresenter for Dagger. BookService goes into courseService
 * and ApiRepository into userService. injectMembers takes one value from each provider and passes
 * them to the two static setters, which can also be called directly.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;
import com.syrorio.razT.data.BookService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PagedListPresenterInjector implements MembersInjector<PagedListPresenter> {
    private final Provider<BookService> apiServiceProvider;

    private final Provider<ApiRepository> userServiceProvider;

    public PagedListPresenterInjector(Provider<BookService> apiServiceProvider, Provider<ApiRepository> userServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.userServiceProvider = userServiceProvider;
    }

    @Override
    public void injectMembers(PagedListPresenter instance) {
        // On each call, the BookService is set first and then the ApiRepository. Each provider is
        // asked exactly once.
        injectApi((PagedListPresenter) instance, apiServiceProvider.get());
        injectUserService((PagedListPresenter) instance, userServiceProvider.get());
    }

    public static void injectApi(PagedListPresenter instance, BookService apiService) {
        instance.courseService = apiService;
    }

    public static void injectUserService(PagedListPresenter instance, ApiRepository userService) {
        instance.userService = userService;
    }
}
