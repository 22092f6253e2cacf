/*
 * Dagger component that injects InitializeService, binding the service itself through
 * InitializeServiceModule and reading app-wide objects from AppComponent.
 */
package com.syrorio.razT.di;

import com.syrorio.razT.di.module.InitializeServiceModule;
import com.syrorio.razT.ui.service.InitializeService;

import dagger.Component;

@Component(modules = {InitializeServiceModule.class},dependencies = {AppComponent.class})
public interface ServiceComponent2 {
    void inject(InitializeService target);
}
