/*
 * Shared base for presenters. attachView stores the view and makes a fresh CompositeDisposable,
 * subclasses collect their subscriptions in it, and detachView disposes them all and clears the
 * view.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.view.MessageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Describe: 基类
 */

public abstract class BasePresenter<T extends MessageView> {
    public T view;
    protected CompositeDisposable disposables;

    public void attachView(T view) {
        this.view = view;
        disposables = new CompositeDisposable();
    }

    /**
     * Only valid after attachView, because before that disposables is null and adding throws a
     * NullPointerException.
     */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void detachView() {
        if (disposables != null && !disposables.isDisposed())
            disposables.dispose();
        this.view = null;
    }
    
}
