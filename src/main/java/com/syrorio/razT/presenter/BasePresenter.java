package com.syrorio.razT.presenter;

import com.syrorio.razT.view.MessageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.a_2;

/**
 * Describe: 基类
 */

public abstract class BasePresenter<T extends MessageView> {
    public T view;
    protected a_2 disposables;

    /**
     * Each attach replaces disposables, which ties subscriptions to the current view.
     */
    public void attachView(T view) {
        this.view = view;
        disposables = new a_2();
    }

    public void addDisposable(Disposable disposable) {
        disposables.b(disposable);
    }

    /**
     * Also works before any attach, while disposables is still null.
     */
    public void detachView() {
        if (disposables != null && !disposables.isDisposed())
            disposables.a();
        this.view = null;
    }
    
}
