/*
 * Dagger MembersInjector that fills PublishPresenter's gradeServiceApi, booksServiceApi and
 * testServiceApi fields from three providers passed to its constructor, of types
 * ClassGroupService, BookService and ClassTestRemote respectively.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.data.ClassGroupService;
import com.syrorio.razT.data.ClassTestRemote;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripleFieldInjector implements MembersInjector<PublishPresenter> {
    @Override
    public void injectMembers(PublishPresenter instance) {
        // Fields are set first to third, each from one provider get call per injection.
        injectFirst(instance, this.first.get());
        injectSecond(instance, this.second.get());
        injectThird(instance, this.third.get());
    }


    private Provider<ClassGroupService> first;
    private Provider<BookService> second;

    @SuppressWarnings("unchecked")
    public static void injectFirst(PublishPresenter instance, ClassGroupService first){
        instance.gradeServiceApi = first;
    }
    @SuppressWarnings("unchecked")
    public static void injectSecond(PublishPresenter instance, BookService second){
        instance.booksServiceApi = second;
    }

    /**
     * The parameter is named second, but it carries the ClassTestRemote for testServiceApi.
     */
    @SuppressWarnings("unchecked")
    public static void injectThird(PublishPresenter instance, ClassTestRemote second){
        instance.testServiceApi = second;
    }

    private Provider<ClassTestRemote> third;


    /**
     * Provider order must follow the field mapping: first to gradeServiceApi, second to
     * booksServiceApi and third to testServiceApi.
     */
    public TripleFieldInjector(Provider<ClassGroupService> first, Provider<BookService> second, Provider<ClassTestRemote> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
