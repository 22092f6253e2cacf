/*
 * Holds the login token, its lifetime in seconds and its last refresh time in milliseconds. Each
 * value is read from AppPreferences the first time it is needed while unset, and writes go to both
 * memory and the store. The current teacher is static, so every instance shares it; it is filled
 * from the application on first use. isExpired reads the lazy getters and also records expiry in
 * the store.
 */
package com.syrorio.app.util;

import android.content.Context;
import android.text.TextUtils;

import com.syrorio.razT.RazApplication;
import com.syrorio.razT.data.LocalDataStore;

import raz.talcloud.razcommonlib.db.TeacherEntity;

public class SessionCache {
    /**
     * Static, so binding or clearing a teacher affects every SessionCache instance.
     */
    private static TeacherEntity currentTeacher;
    private String token;
    private AppPreferences store;
    private long expireSeconds;
    private long lastRefreshTime;

    public SessionCache(AppPreferences store, Context context) {
        this.store = store;
    }

    private long getTimeoutSeconds() {
        // Zero means "not loaded", so a stored lifetime of 0 is read from the store again on every
        // call.
        if (expireSeconds == 0) {
            expireSeconds = store.getExpiresIn();
        }
        return expireSeconds;
    }

    public static TeacherEntity getCurrentTeacher() {
        if (currentTeacher == null) {
            currentTeacher = RazApplication.getInstance().getCurrentTeacher();
        }
        return currentTeacher;
    }


    private long getLastRefreshTime() {
        if (lastRefreshTime == 0) {
            lastRefreshTime = store.getUpdateTime();
        }
        return lastRefreshTime;
    }

    public void saveSession(String token, long expire_in, long update_time) {
        this.token = token;
        this.expireSeconds = expire_in;
        this.lastRefreshTime = update_time;
        // Memory and the store are updated together, so later lazy reads agree with what was
        // saved.
        store.saveToken(token, expire_in, update_time);
    }


    public boolean isExpired() {
        long currentTime = System.currentTimeMillis();
        // Adds the lifetime, converted to milliseconds, to the refresh time; refresh time
        // 1,000,000 with 7,200 seconds expires after 8,200,000 ms.
        if (currentTime > getLastRefreshTime() + getTimeoutSeconds() * 1000) {
            store.setTokenExpired(true);
            return true;
        }
        return false;
    }

    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = store.getUserToken();
        }
        return token;
    }

    /**
     * Reads the current teacher of the session again from the database.
     */
    public static void refreshCache() {
        currentTeacher = RazApplication.getInstance().getCurrentTeacher();
    }

    public static void bindTeacher(TeacherEntity teacherEntity, LocalDataStore localDataStore) {
        currentTeacher = teacherEntity;
        localDataStore.saveTeacher(teacherEntity);
    }

    public void clearSession(boolean force) {
        // Nothing is cleared unless force is true; the static teacher is dropped as well.
        if (force) {
            token = null;
            expireSeconds = 0;
            lastRefreshTime = 0;
            currentTeacher = null;
            store.clearLoginData();
        }
    }
}
