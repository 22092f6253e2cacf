/*
 * Builds GroupStudentPresenter instances for Dagger through the package-private constructor, from
 * get() or the static create(), leaving groupService unset.
 */
package com.syrorio.razT.presenter;

import dagger.internal.Factory;

public final class GroupStudentPresenterFactory implements Factory<GroupStudentPresenter> {
    @Override
    public GroupStudentPresenter get() {
        return new GroupStudentPresenter();
    }

    public static GroupStudentPresenter create() {
        return new GroupStudentPresenter();
    }
}
