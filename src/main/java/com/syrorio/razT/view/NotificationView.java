/*
 * Hands a list of NotificationEntity items to the implementing view.
 */
package com.syrorio.razT.view;

import java.util.List;

import raz.talcloud.razcommonlib.entity.NotificationEntity;

public interface NotificationView extends BaseView {
    void showNotifications(List<NotificationEntity> notifications);
}
