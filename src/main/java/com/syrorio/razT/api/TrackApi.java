/*
 * Sends one tracking event to u.gif as ename and evalue query parameters, and reads the reply as a
 * plain String.
 */
package com.syrorio.razT.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TrackApi {
    //点击记录
    @GET("u.gif")
    Observable<String> sendTrackEvent(@Query("ename") String eventName, @Query("evalue") String eventValue);
}
