/*
 * Member injector for StudentPresenter2: injectRepository assigns the ClassGroupService to its
 * repository field, and injectMembers leaves the instance unchanged.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ClassGroupService;

import dagger.MembersInjector;

public final class StudentPresenterMembersInjector implements MembersInjector<StudentPresenter2> {

    public static void injectRepository(StudentPresenter2 studentPresenter, ClassGroupService repository) {
        studentPresenter.repository = repository;
    }

    @Override
    public void injectMembers(StudentPresenter2 instance) {
        // Fields are set through the static inject methods.
    }
}
