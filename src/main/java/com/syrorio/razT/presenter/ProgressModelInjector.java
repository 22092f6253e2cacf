package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;
import com.syrorio.app.util.AppPreferences;

import dagger.MembersInjector;

/**
 * Writes ProgressModel.repository and settings directly, so both fields must stay visible to this
 * package.
 */
public final class ProgressModelInjector implements MembersInjector<ProgressModel> {

    public static void injectRepository(ProgressModel readingPresenter, ApiRepository repository) {
        readingPresenter.repository = repository;
    }

    public static void injectSettings(ProgressModel readingPresenter, AppPreferences settings) {
        readingPresenter.settings = settings;
    }
}
