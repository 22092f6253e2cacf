package raz.talcloud.razcommonlib.entity;

/**
 * One notice; status "0" is unread and "1" read.
 */
public class NotificationEntity {
    public String id;
    public String content;
    public String create_time;
    public String status;
}
