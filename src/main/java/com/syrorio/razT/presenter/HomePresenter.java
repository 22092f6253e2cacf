/*
 * Presenter for a MessageView that only holds six injected dependencies, each with a matching
 * static setter in HomePresenter_MembersInjector, and none of them is read here. Its one override,
 * detachView, only calls the BasePresenter version, so detaching behaves exactly as in the base
 * class.
 */
package com.syrorio.razT.presenter;

import com.syrorio.razT.data.ApiRepository;
import com.syrorio.razT.data.BookService;
import com.syrorio.razT.data.HomeService;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.SessionCache;
import com.syrorio.razT.view.MessageView;

import javax.inject.Inject;

public class HomePresenter extends BasePresenter<MessageView> {
    @Inject
    BookService bookService;
    @Inject
    ApiRepository apiRepository;
    @Inject
    HomeService homeService;
    @Inject
    AppPreferences appPreferences;
    @Inject
    LocalDataStore localDataStore;
    @Inject
    SessionCache sessionCache;

    @Inject
    public HomePresenter() {
    }

    @Override
    public void detachView() {
        super.detachView();
    }



}
