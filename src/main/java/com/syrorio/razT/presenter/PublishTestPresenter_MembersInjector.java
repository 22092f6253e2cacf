/*
 * Sets the two injected fields of PublishTestPresenter, publishRepository from a BookService and
 * testResultRepository from a ClassTestRemote, each through its own static method that assigns the
 * argument directly. injectMembers itself assigns nothing.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.data.ClassTestRemote;

import dagger.MembersInjector;

public final class PublishTestPresenter_MembersInjector implements MembersInjector<PublishTestPresenter> {
  @Override
  public void injectMembers(PublishTestPresenter instance) {
    // Fields are assigned through the static inject methods.
  }

  public static void injectPublishRepository(PublishTestPresenter instance, BookService publishRepository) {
    instance.publishRepository = publishRepository;
  }

  public static void injectTestResultRepository(PublishTestPresenter instance, ClassTestRemote testResultRepository) {
    instance.testResultRepository = testResultRepository;
  }
}
