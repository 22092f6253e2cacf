package com.syrorio.razT.data;

import com.syrorio.razT.api.TrackApi;

import io.reactivex.e0.b_2;
import io.reactivex.n;
import io.reactivex.z.b.a_2;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class ConfigRemote {

    TrackApi service;

    @Inject
    public ConfigRemote(Retrofit retrofit) {
        service = retrofit.create(TrackApi.class);
    }

    /**
     * Sends version and type through sendTrackEvent and emits the response body as a plain String.
     */
    public n<String> loadConfigValue(String version, String type) {
        return service.sendTrackEvent(version, type)
                .subscribeOn(b_2.b())
                .observeOn(a_2.a());
    }

}
