/*
 * Assigns ReportPresenter's repository field from a static method; injectMembers leaves the
 * instance untouched, so only the static call fills it.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;

import dagger.MembersInjector;

public final class ReportPresenterInjector implements MembersInjector<ReportPresenter> {
    public static void injectRepository(ReportPresenter presenter, ApiRepository repository) {
        presenter.repository = repository;
    }

    @Override
    public void injectMembers(ReportPresenter instance) {
        // Fields are set through the static inject methods.
    }
}
