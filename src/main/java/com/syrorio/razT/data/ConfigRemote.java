/*
 * Wraps TrackApi for one request: the constructor builds the proxy from the injected Retrofit, and
 * loadConfigValue forwards version and type to sendTrackEvent, subscribing on Schedulers.io() and
 * delivering the String response on the Android main thread.
 */
package com.syrorio.razT.data;

import com.syrorio.razT.api.TrackApi;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class ConfigRemote {

    TrackApi service;

    @Inject
    public ConfigRemote(Retrofit retrofit) {
        service = retrofit.create(TrackApi.class);
    }

    public Observable<String> loadConfigValue(String version, String type) {
        return service.sendTrackEvent(version, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
