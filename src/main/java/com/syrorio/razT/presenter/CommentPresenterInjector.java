/*
 * Assigns CommentPresenter's repository field from a static method; injectMembers leaves the
 * instance untouched, so only the static call fills it.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ClassTestRemote;

import dagger.MembersInjector;

public final class CommentPresenterInjector implements MembersInjector<CommentPresenter> {
    public static void injectRepository(CommentPresenter presenter, ClassTestRemote repository) {
        presenter.repository = repository;
    }

    @Override
    public void injectMembers(CommentPresenter instance) {
        // Fields are set through the static inject methods.
    }
}
