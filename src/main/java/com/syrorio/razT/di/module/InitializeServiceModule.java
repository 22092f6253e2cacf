/*
 * Dagger module binding InitializeService to the instance given at construction, so objects built
 * in ServiceComponent2 can receive that service.
 */
package com.syrorio.razT.di.module;

import com.syrorio.razT.ui.service.InitializeService;

import dagger.Module;
import dagger.Provides;

@Module
public class InitializeServiceModule {
    InitializeService service;

    public InitializeServiceModule(InitializeService service) {
        this.service = service;
    }

    @Provides
    public InitializeService provideInitializeService(){
        return service;
    }
}
