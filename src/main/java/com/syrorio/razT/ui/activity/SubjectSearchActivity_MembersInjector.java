/*
 * Supplies a SubjectSearchActivity with its SessionCache, stored in userManager, and its
 * PageListPresenter, stored in searchPresenter. Both providers are fixed at construction. Each
 * injectMembers call reads them once, user manager first, and the static setters assign the fields
 * directly, so they also serve callers that already hold the objects.
 */
package com.syrorio.razT.ui.activity;

import com.syrorio.razT.presenter.PageListPresenter;
import com.syrorio.app.util.SessionCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubjectSearchActivity_MembersInjector implements MembersInjector<SubjectSearchActivity> {
  private final Provider<SessionCache> userManagerProvider;

  private final Provider<PageListPresenter> searchPresenterProvider;

  public SubjectSearchActivity_MembersInjector(Provider<SessionCache> userManagerProvider,
      Provider<PageListPresenter> searchPresenterProvider) {
    this.userManagerProvider = userManagerProvider;
    this.searchPresenterProvider = searchPresenterProvider;
  }

  @Override
  public void injectMembers(SubjectSearchActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
    injectSearchPresenter(instance, searchPresenterProvider.get());
  }

  public static void injectUserManager(SubjectSearchActivity instance, SessionCache userManager) {
    instance.userManager = userManager;
  }

  public static void injectSearchPresenter(SubjectSearchActivity instance, PageListPresenter searchPresenter) {
    instance.searchPresenter = searchPresenter;
  }
}
