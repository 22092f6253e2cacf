/*
 * Dagger MembersInjector that fills MaterialPresenter's two repository fields from two providers
 * handed to its constructor: materialRepository from the BookService provider and courseRepository
 * from the MaterialRemote provider.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.data.MaterialRemote;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MaterialRepositoryInjector implements MembersInjector<MaterialPresenter> {
    @Override
    public void injectMembers(MaterialPresenter instance) {

        // The BookService field is set before the MaterialRemote field, and each provider's get
        // runs once per injectMembers call.
        injectMaterialRepository(instance, this.materialRepositoryProvider.get());
        injectCourseRepository(instance, this.courseRepositoryProvider.get());
    }


    private Provider<BookService> materialRepositoryProvider;

    @SuppressWarnings("unchecked")
    public static void injectMaterialRepository(MaterialPresenter instance, BookService repository){
        instance.materialRepository = repository;
    }


    private Provider<MaterialRemote> courseRepositoryProvider;

    @SuppressWarnings("unchecked")
    public static void injectCourseRepository(MaterialPresenter instance, MaterialRemote repository){
        instance.courseRepository = repository;
    }

    /**
     * Argument order matters: the first provider feeds materialRepository and the second feeds
     * courseRepository.
     */
    public MaterialRepositoryInjector(Provider<BookService> materialRepositoryProvider, Provider<MaterialRemote> courseRepositoryProvider) {
        this.materialRepositoryProvider = materialRepositoryProvider;
        this.courseRepositoryProvider = courseRepositoryProvider;
    }
}
