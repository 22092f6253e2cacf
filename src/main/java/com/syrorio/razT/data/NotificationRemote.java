/*
 * Turns notification requests into NoticeApi calls: the constructor creates the proxy once from
 * the injected Retrofit, and each of the three methods forwards its arguments unchanged to one API
 * method and returns its observable.
 */
package com.syrorio.razT.data;

import com.syrorio.razT.api.NoticeApi;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.entity.NotificationEntity;
import raz.talcloud.razcommonlib.entity.UnreadNotificationEntity;
import raz.syrorio.razcommonlib.entity.base.PageEntity;
import raz.syrorio.razcommonlib.entity.base.ResultEntity;

import retrofit2.Retrofit;

/**
 * Thin wrapper over NoticeApi. Each call subscribes on Schedulers.io() and is observed on AndroidSchedulers.mainThread().
 */
public class NotificationRemote {

    NoticeApi service;

    @Inject
    public NotificationRemote(Retrofit retrofit) {
        service = retrofit.create(NoticeApi.class);
    }

    /**
     * Type and page go straight to getNoticeList; the result is one PageEntity of notifications.
     */
    public Observable<ResultEntity<PageEntity<NotificationEntity>>> loadNotifications(String type, int page) {

        return service.getNoticeList(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends a single id string to markNoticeRead; the reply carries no typed payload.
     */
    public Observable<ResultEntity> markNotificationsRead(String id) {
        return service.markNoticeRead(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The unread string is passed as is to getUnreadCount.
     */
    public Observable<ResultEntity<UnreadNotificationEntity>> loadUnreadNotifications(String unread) {
        return service.getUnreadCount(unread)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
