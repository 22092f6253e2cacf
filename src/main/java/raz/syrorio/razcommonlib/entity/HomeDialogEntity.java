/*
 * Groups the settings for several home-screen dialogs, each held as a nullable object, together
 * with dialog_sort, a list of string keys.
 */
package raz.syrorio.razcommonlib.entity;

import raz.talcloud.razcommonlib.entity.TeacherNotifyEntity;

import java.util.List;

import raz.syrorio.razcommonlib.entity.base.DialogLeftAndRightBtnPageEntity;

public class HomeDialogEntity {
    public List<String> dialog_sort;
    //前端通知对话框
    public BannerEntity activate_remind_dialog;//激活码通知框
    public BannerEntity new_user_gift_dialog;//新用户通知框
    public BannerEntity web_activity_notify_dialog;//web通知
    public DialogLeftAndRightBtnPageEntity wake_ears_activity_dialog;//唤醒沉睡少年活动配置
    //后端通知对话框
    public TeacherNotifyEntity auth_remind_dialog;//绑定教师通知框
}
