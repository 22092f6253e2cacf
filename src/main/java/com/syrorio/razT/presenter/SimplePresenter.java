/*
 * Adds nothing to BasePresenter beyond an injectable constructor typed for ViewStateListener.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.view.ViewStateListener;

import javax.inject.Inject;

public class SimplePresenter extends BasePresenter<ViewStateListener> {

    @Inject
    SimplePresenter() {
    }

}
