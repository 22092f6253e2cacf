/*
 * Sets SharePresenter's three injected fields through separate static methods: userRepository
 * takes a ClassGroupService, klassRepository a HomeService and shareRepository a BookService, each
 * assigned directly. injectMembers itself assigns none of them.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.data.ClassGroupService;
import com.syrorio.razT.data.HomeService;

import dagger.MembersInjector;

public final class SharePresenter_MembersInjector implements MembersInjector<SharePresenter> {
  @Override
  public void injectMembers(SharePresenter instance) {
    // Fields are assigned through the static inject methods.
  }

  public static void injectUserRepository(SharePresenter instance, ClassGroupService userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectKlassRepository(SharePresenter instance, HomeService klassRepository) {
    instance.klassRepository = klassRepository;
  }

  public static void injectShareRepository(SharePresenter instance, BookService shareRepository) {
    instance.shareRepository = shareRepository;
  }
}
