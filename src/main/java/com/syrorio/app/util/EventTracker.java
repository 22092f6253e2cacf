/*
 * Builds JSON property maps for analytics events and hands each one, with an event name, to
 * a_2.a(). Most public methods funnel through trackProperty or trackEventData. For a non-empty
 * event name, those also pass the name and the serialized data to the injected ConfigRemote.
 * trackTeacher is static and sends under the teacher's username instead, so it needs no injected
 * field.
 */
package com.syrorio.app.util;

import android.content.Context;
import android.text.TextUtils;

import c.l.a.b.a_2;

import com.syrorio.razT.data.ConfigRemote;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.syrorio.razcommonlib.entity.BookDetailEntity;

public class EventTracker {
    @Inject
    public EventTracker(){

    }

    /**
     * Left package-private so EventTrackerMembersInjector can assign it. It stays null until that
     * injector runs, and trackEvent and trackEventData dereference it for every non-empty event
     * name.
     */
    @Inject
    ConfigRemote eventRepository;

    /**
     * Maps is_active 1, 2 and every other value to three distinct status labels, and sex 1, 2 and
     * anything else to three gender labels. A JSONException only prints its trace; the call below
     * still runs with whatever keys were already added.
     */
    public static void trackTeacher(Context context, TeacherEntity teacherEntity) {
        JSONObject data = new JSONObject();
        try {
            data.put("姓名",teacherEntity.name);
            data.put("学校",teacherEntity.school_name);
            if(teacherEntity.is_active == 1){
                data.put("状态","正式");
            }else if(teacherEntity.is_active == 2){
                data.put("状态","激活");
            }else {
                data.put("状态","未激活");
            }
            if(teacherEntity.sex == 1){
                data.put("性别","男");
            } else if(teacherEntity.sex == 2){
                data.put("性别","女");
            }else {
                data.put("性别","未设置");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        a_2.a().a(context, teacherEntity.username,data);
    }


    public  void trackTextbookSelected(Context context, String event, String textbookName, String gradeName) {
        JSONObject data = new JSONObject();
        try {
            data.put("教材名", textbookName);
            data.put("年级册别", gradeName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEventData(context, event, data);
    }

    public  void trackCategory(Context context, String event, String category) {
        trackProperty(context, event, "类别", category);
    }

    public  void trackItemClickWithStage(Context context, String event, int position, String title, String stage) {
        JSONObject data = new JSONObject();
        try {
            data.put("位置", position);
            data.put("名称", title);
            // A null or empty stage leaves the key out entirely, which is how trackItemClick omits
            // it.
            if (!TextUtils.isEmpty(stage)) {
                data.put("学段", stage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEventData(context, event, data);
    }

    public  void trackItemClick(Context context, String event, int position, String title) {
        trackItemClickWithStage(context, event, position, title, null);
    }

    public  void trackProperty(Context context, String event, String name, String value) {
        JSONObject data = new JSONObject();
        try {
            data.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEventData(context, event, data);
    }

    public  void trackBookView(Context context, String event, String title, String category, int bid) {
        JSONObject data = new JSONObject();
        try {
            data.put("绘本名", title);
            data.put("级别", category);
            data.put("绘本id", bid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEventData(context, event, data);
    }

    public  void trackBookDetail(Context context, BookDetailEntity reading) {
        String event = "绘本详情";
        trackBookDetailEvent(context, event, reading);
    }

    public  void trackBookDetailEvent(Context context, String event, BookDetailEntity reading) {
        // A null entity produces no event instead of failing.
        if (reading == null) {
            return;
        }
        trackBookView(context, event, reading.book_name, reading.cat_name, reading.bid);
    }

    public void trackEvent(Context context, String event) {
        // Empty or null names are recorded under a fixed fallback label and skip the ConfigRemote
        // call.
        if (TextUtils.isEmpty(event)) {
            a_2.a().a(context, "未知事件");
        } else {
            a_2.a().a(context, event);

            // subscribe() is given no callbacks, so nothing here consumes the result.
            eventRepository.loadConfigValue(event, null).subscribe();
        }

    }

    public  void trackEventData(Context context, String event, JSONObject data) {
        if (TextUtils.isEmpty(event)) {
            a_2.a().b(context, "未知事件", data);
        } else {
            a_2.a().b(context, event, data);

            // The repository receives the data as its JSON string. As in trackEvent, the
            // subscription has no callbacks.
            eventRepository.loadConfigValue(event, data.toString()).subscribe();

        }

    }

}
