/*
 * Provides one static setter per injected field of HomePresenter, six in all, each writing its
 * argument straight into the matching field. injectMembers does no assignment itself, so
 * populating an instance means calling the static methods. Their order among themselves does not
 * matter, because each one touches a different field and none reads another.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;
import com.syrorio.razT.data.BookService;
import com.syrorio.razT.data.HomeService;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.SessionCache;

import dagger.MembersInjector;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  @Override
  public void injectMembers(HomePresenter instance) {
    // Fields are assigned through the static inject methods.
  }

  /**
   * Stores the reference as given, with no null check, so a null argument leaves the field null.
   */
  public static void injectBookService(HomePresenter instance, BookService bookService) {
    instance.bookService = bookService;
  }

  public static void injectApiRepository(HomePresenter instance, ApiRepository apiRepository) {
    instance.apiRepository = apiRepository;
  }

  public static void injectHomeService(HomePresenter instance, HomeService homeService) {
    instance.homeService = homeService;
  }

  public static void injectAppPreferences(HomePresenter instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectLocalDataStore(HomePresenter instance,
      LocalDataStore localDataStore) {
    instance.localDataStore = localDataStore;
  }

  public static void injectSessionCache(HomePresenter instance, SessionCache sessionCache) {
    instance.sessionCache = sessionCache;
  }
}
