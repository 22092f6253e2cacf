/*
 * Dagger module that binds Activity to the one instance given at construction, so each component
 * built with it serves a single screen.
 */
package com.syrorio.razT.di.module;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    public Activity provideActivity() {
        return activity;
    }

}
