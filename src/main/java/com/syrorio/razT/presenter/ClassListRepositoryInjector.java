/*
 * Dagger MembersInjector that fills ClassListPresenter's classService field with a
 * ClassGroupService taken from the provider given to its constructor.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ClassGroupService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassListRepositoryInjector implements MembersInjector<ClassListPresenter> {
    @Override
    public void injectMembers(ClassListPresenter instance) {
        // A fresh get call is made for each injected instance, so whether instances share one
        // service depends on the provider.
        injectRepository(instance, this.repositoryProvider.get());
    }


    private Provider<ClassGroupService> repositoryProvider;

    @SuppressWarnings("unchecked")
    public static void injectRepository(ClassListPresenter instance, ClassGroupService repository){
        instance.classService = repository;
    }

    public ClassListRepositoryInjector(Provider<ClassGroupService> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
}
