/*
 * Wraps the single integer count of unread notifications.
 */
package raz.talcloud.razcommonlib.entity;

public class UnreadNotificationEntity {
    public int count;
}
