/*
 * Fetches a config value by id from ApiRepository and shows its data, cast to String, through
 * showLoginError; a failure shows the exception message instead. view is not checked for null, so
 * it must be attached.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;
import com.syrorio.razT.view.LoginErrorView;

import javax.inject.Inject;

public class ResultPresenter extends BasePresenter<LoginErrorView> {

    @Inject
    ApiRepository apiRepository;

    @Inject
    public ResultPresenter() {}

    public void loadResult(String id) {
        disposables.add(apiRepository.getConfigValue(id)
                .subscribe(basicIntegerResultEntity ->
                        view.showLoginError((String) basicIntegerResultEntity.data), throwable ->
                        view.showErrorMessage(throwable.getMessage())));
    }
}
