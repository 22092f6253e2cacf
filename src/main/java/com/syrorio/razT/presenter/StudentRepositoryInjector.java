/*
 * Dagger MembersInjector that sets StudentListPresenter's studentRepository field to an
 * AnalysisService from the provider given to its constructor.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.AnalysisService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentRepositoryInjector implements MembersInjector<StudentListPresenter> {
    @Override
    public void injectMembers(StudentListPresenter instance) {
        // Each injectMembers call takes one value from the provider and routes it through the
        // static injectRepository.
        injectRepository(instance, this.repositoryProvider.get());
    }


    private Provider<AnalysisService> repositoryProvider;

    @SuppressWarnings("unchecked")
    public static void injectRepository(StudentListPresenter instance, AnalysisService repository){
        instance.studentRepository = repository;
    }

    public StudentRepositoryInjector(Provider<AnalysisService> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
}
