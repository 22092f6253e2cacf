package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;
import com.syrorio.app.util.AppPreferences;

import dagger.MembersInjector;

/**
 * Writes UpdatePresenter.repository and settings directly, so both fields must stay visible to this
 * package.
 */
public final class ProgressModelInjector implements MembersInjector<UpdatePresenter> {

    public static void injectRepository(UpdatePresenter readingPresenter, ApiRepository repository) {
        readingPresenter.repository = repository;
    }

    public static void injectSettings(UpdatePresenter readingPresenter, AppPreferences settings) {
        readingPresenter.prefs = settings;
    }

    @Override
    public void injectMembers(UpdatePresenter instance) {
        // Fields are set through the static inject methods.
    }
}
