/*
 * Dagger module binding Activity to the current host of one fragment; the binding is unscoped, so
 * each request asks the fragment again.
 */
package com.syrorio.razT.di.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {

    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    public Activity provideActivity() {
        return fragment.getActivity();
    }
}
