/*
 * Stores login data, per-user flags and UI hints in the private "raz_data" SharedPreferences file.
 * The token, user id, phone and password are written as hex from DesCipher.encrypt and decrypted
 * on read. A non-empty plain value under "token", "username" or "phone" is returned instead of
 * decrypting. Many keys append a user id, book id or language, so each user or book gets its own
 * entry. The handle is a static field set by the public constructor, so an instance must be
 * constructed before any method runs, and all instances share the same file.
 */
package com.syrorio.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class AppPreferences {
    /**
     * Static, so each new AppPreferences replaces the handle for every instance; it stays null
     * until the first constructor call.
     */
    private static SharedPreferences prefs;

    public String getUserToken() {
        // A non-empty plain "token" wins; only otherwise is "userToken" decrypted, and an empty or
        // undecryptable value yields "".
        if (!TextUtils.isEmpty(getToken())) {
            return getToken();
        }
        return DesCipher.decrypt(getString("userToken", ""));
    }

    public String getToken() {
        return getString("token", "");
    }

    public void setTokenExpired(boolean isTokenExpired) {
        saveBoolean("tokenIsExpire", isTokenExpired);
    }

    public String getPhone() {
        String phone = getString("phone", "");
        return !TextUtils.isEmpty(phone) ? phone : DesCipher.decrypt(getString("userPhone", ""));
    }

    public void setCurrentRole(String userId, int currentRole) {
        // The role is kept per user by appending userId to the key, e.g. user "u7" uses
        // "currentRoleu7".
        saveInt("currentRole" + userId, currentRole);
    }

    public int getCurrentRole(String userId) {
        // -1 means no role was ever saved for this user.
        return getInt("currentRole" + userId, -1);
    }

    public void markQuizCnGuideShown() {
        saveBoolean("quiz_cn_guide", true);
    }

    public void setUserToken(String usertoken) {
        // Removing the plain "token" first stops getUserToken from returning it ahead of the new
        // encrypted value.
        prefs.edit().remove("token").apply();
        saveString("userToken", DesCipher.encrypt(usertoken));
    }

    public boolean isQuizCnGuideShown() {
        return getBoolean("quiz_cn_guide", false);
    }

    public void setSnowbeanDialogShown(String userId, boolean shown) {
        saveBoolean("ShowSnowbeanDialog" + userId, shown);
    }

    public boolean isSnowbeanDialogShown(String userId) {
        return getBoolean("ShowSnowbeanDialog" + userId, false);
    }

    //保存排行榜显示日期
    public void setActivityRankShowed(long time,String userId) {
        saveLong("ActivityRankShowed" +userId, time);
    }

    //排行榜是否今天已显示
    public boolean isActivityRankShowed(String userId) {
        // 0 is used when nothing was saved; the answer is whatever TimeFormatUtil.isSameDay
        // reports for that stored time and the current time.
        long time = getLong("ActivityRankShowed" + userId, 0);
        return TimeFormatUtil.isSameDay(time, System.currentTimeMillis());
    }

    public long getExpiresIn() {
        return getLong("expires_in", 0);
    }

    public void markWordHighlightGuideShown() {
        saveBoolean("word_highlight_guide", true);
    }

    public boolean isWordHighlightGuideShown() {
        return getBoolean("word_highlight_guide", false);
    }

    public void markWorkGuideShown() {
        saveBoolean("work_guide", true);
    }


    public boolean isWorkGuideShown() {
        return getBoolean("work_guide", false);
    }

    public void resetWeakupEarsShown(String language,String id) {
        // language and id are joined without a separator, e.g. "en" and "12" give
        // "WeakupEarsShow_en12".
        saveBoolean("WeakupEarsShow_" + language + id,  false);
    }

    public boolean isWeakupEarsShown(String language,String id) {
        // Defaults to true, so the flag reads as shown until resetWeakupEarsShown stores false.
        return getBoolean("WeakupEarsShow_" + language + id, true);
    }

    public void setUserId(String userId) {
        // Clears the plain "username" so getUserId falls through to the encrypted "userId" written
        // next.
        prefs.edit().remove("username").apply();
        saveString("userId", DesCipher.encrypt(userId));
    }

    public void setUserPhone(String phone) {
        // Clears the plain "phone" so getPhone reads the encrypted "userPhone" instead.
        prefs.edit().remove("phone").apply();
        saveString("userPhone", DesCipher.encrypt(phone));
    }

    public void setIs4GDown(boolean isDown) {
        saveBoolean("is4GDown", isDown);
    }

    public boolean isAllow4GDownload() {
        return getBoolean("is4GDown", false);
    }

    public String getUserId() {
        // Plain "username" takes precedence over the encrypted "userId"; the per-user material
        // keys call this, so its result decides whose entries are read and written.
        if (!TextUtils.isEmpty(getUsername())) {
            return getUsername();
        }
        return DesCipher.decrypt(getString("userId", ""));
    }

    public String getUsername() {
        return getString("username", "");
    }

    public long getUpdateTime() {
        return getLong("update_time", 0);
    }

    /**
     * Private, so every instance is created through the constructor that sets prefs.
     */
    private AppPreferences() {
    }

    public AppPreferences(Context context) {
        // Reassigns the shared static handle; the apply() calls elsewhere update memory at once
        // and write to disk in the background.
        prefs = context.getSharedPreferences("raz_data", Context.MODE_PRIVATE);
    }

    private void saveString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void saveToken(String token, long expires_in, long update_time) {
        // One editor and one apply() make the token, both time fields and the cleared expiry flag
        // change together; the plain "token" is removed so getUserToken reads the new encrypted
        // one.
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("token");
        editor.putString("userToken", DesCipher.encrypt(token));
        editor.putLong("expires_in", expires_in);
        editor.putLong("update_time", update_time);
        editor.putBoolean("tokenIsExpire", false);
        editor.apply();
    }


    private void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void saveMaterialBooksPageUnit(String key, String bookId, String value) {
        // The key embeds the current user id, e.g. user "u1", book "42", key "page" gives
        // "MaterialBooksPageUnit_u1_42_page", so each user keeps separate values.
        saveString("MaterialBooksPageUnit_" + getUserId() + "_" + bookId + "_" + key, value);
    }

    public void saveMaterialBooksPageDegree(String key, String bookId, String value) {
        saveString("MaterialBooksPageDegree_" + getUserId() + "_" + bookId + "_" + key, value);
    }

    public void saveMaterialBooksPageCommonDegree(String key, String bookId, String value) {
        saveString("MaterialBooksPageCommonDegree_" + getUserId() + "_" + bookId + "_" + key, value);
    }

    public void saveInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void saveLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    private boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void clearLoginData() {
        // Removes only the listed keys in one apply(); "password", "userPhone" and the per-user or
        // per-book flags stay in the file.
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("token");
        editor.remove("expires_in");
        editor.remove("update_time");
        editor.remove("username");
        editor.remove("userId");
        editor.remove("phone");
        editor.remove("userToken");
        editor.remove("shown_event");
        editor.remove("model_guide");
        editor.apply();
    }

    public void setHomeWebEvent(long time) {
        saveLong("HomeWebEvent", time);

    }

    public void markBookDetailHintShown() {
        saveBoolean("bookdetail_hint", true);
    }

    public boolean isBookDetailHintShown() {
        return getBoolean("bookdetail_hint", false);
    }

    //回到首页活动是否今天已显示
    public boolean isHomeWebEventDue() {
        // Same-day test on the last time saved by setHomeWebEvent, with 0 used when it was never
        // called.
        long time = getLong("HomeWebEvent", 0);
        return TimeFormatUtil.isSameDay(time, System.currentTimeMillis());
    }

    public String getPassword() {
        // A missing or undecryptable password comes back as "".
        return DesCipher.decrypt(getString("password", ""));
    }

    public void setPassword(String password) {
        saveString("password", DesCipher.encrypt(password));
    }

    public String getMaterialBooksPageUnit(String key, String bookId) {
        // Reads the key built by saveMaterialBooksPageUnit; "" if nothing is stored for this user,
        // book and key.
        return getString("MaterialBooksPageUnit_" + getUserId() + "_" + bookId + "_" + key, "");
    }

    public String getMaterialBooksPageDegree(String key, String bookId) {
        return getString("MaterialBooksPageDegree_" + getUserId() + "_" + bookId + "_" + key, "");
    }

    public String getMaterialBooksPageCommonDegree(String key, String bookId) {
        return getString("MaterialBooksPageCommonDegree_" + getUserId() + "_" + bookId + "_" + key, "");
    }

    public String getMaterial() {
        // getUserId is evaluated for the log and again for the key, each time with the same
        // precedence rules.
        LogUtil.logInfo("-----getMaterial--Material_" + getUserId());
        return getString("Material_" + getUserId(), "");
    }

    public void setSearchHistory(String searchHistory) {
        saveString("search_history", searchHistory);
    }

    public String getSearchHistory() {
        return getString("search_history", "");
    }

    public void setCountdownDate(long date, String bookId) {
        saveLong("CountdownDate" + bookId, date);
    }

    public boolean isCountdownDue(String bookId) {
        // Per-book date, with 0 used for a book never set, compared with now by
        // TimeFormatUtil.isSameDay.
        long time = getLong("CountdownDate" + bookId, 0);
        return TimeFormatUtil.isSameDay(time, System.currentTimeMillis());
    }

    public void setCHTopShown(String bookId) {
        saveBoolean("CHTop_" + bookId,  true);
    }

    public boolean isCHTopShown(String bookId) {
        return getBoolean("CHTop_" + bookId, false);
    }



}
