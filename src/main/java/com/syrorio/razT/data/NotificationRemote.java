package com.syrorio.razT.data;

import com.syrorio.razT.api.NoticeApi;

import io.reactivex.e0.b_2;
import io.reactivex.n;
import io.reactivex.z.b.a_2;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.entity.NotificationEntity;
import raz.talcloud.razcommonlib.entity.UnreadNotificationEntity;
import raz.talcloud.razcommonlib.entity.base.PageEntity;
import raz.talcloud.razcommonlib.entity.base.ResultEntity;

import retrofit2.Retrofit;

/**
 * Thin wrapper over NoticeApi. Each call subscribes on b_2.b() and is observed on a_2.a().
 */
public class NotificationRemote {

    NoticeApi service;

    @Inject
    public NotificationRemote(Retrofit retrofit) {
        service = retrofit.create(NoticeApi.class);
    }

    public n<ResultEntity<PageEntity<NotificationEntity>>> loadNotifications(String type, int page) {

        // The page goes to getNoticeList as an int, not through a string-keyed map as in the other
        // remotes.
        return service.getNoticeList(type, page)
                .subscribeOn(b_2.b())
                .observeOn(a_2.a());
    }

    public n<ResultEntity> markNotificationsRead(String id) {
        return service.markNoticeRead(id)
                .subscribeOn(b_2.b())
                .observeOn(a_2.a());
    }

    public n<ResultEntity<UnreadNotificationEntity>> loadUnreadNotifications(String unread) {
        return service.getUnreadCount(unread)
                .subscribeOn(b_2.b())
                .observeOn(a_2.a());
    }
}
