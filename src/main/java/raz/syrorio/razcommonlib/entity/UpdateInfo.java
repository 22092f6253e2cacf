/*
 * Describes the result of an app update check. parse(String) reads a generic camelCase schema from
 * either a bare object or one wrapped under a data key. updateData instead copies the
 * android_-prefixed fields onto the generic ones. Either route ends in the same fields that
 * callers read, such as url, isForce and versionCode.
 */
package raz.syrorio.razcommonlib.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInfo {

    public boolean hasUpdate = false;
    public boolean isSilent = false;
    public boolean isForce = false;
    public boolean isAutoInstall = true;
    public boolean isIgnorable = true;
    public boolean isPatch = false;
    public int force_flag; //是否强制升级 1 强制升级
    public int versionCode;
    public int android_version;
    public String versionName;
    public String android_version_name;
    public String updateContent;
    public String android_update_desc;
    public String url;
    public String android_apk;
    public String md5;
    public String patchUrl;
    public String patchMd5;
    public long patchSize;

    /**
     * Throws JSONException when the response is not a JSON object, or when data is present but is
     * not an object.
     */
    public static UpdateInfo parse(String response) throws JSONException {
        JSONObject jobj = new JSONObject(response);
        if (jobj.has("data")) {
            jobj = jobj.getJSONObject("data");
        }
        UpdateInfo info = parse(jobj);
        return info;
    }

    public void updateData() {
        this.url = android_apk;
        this.isForce = (force_flag == 1);
        this.versionCode = android_version;
        this.versionName = android_version_name;
        // Stores the version number plus a suffix, not a checksum: android_version 42 gives md5
        // "42--".
        this.md5 = android_version + "--";
        this.updateContent = android_update_desc;
        this.isSilent = false;
    }

    private static UpdateInfo parse(JSONObject jobj) {
        UpdateInfo info = new UpdateInfo();
        if (jobj == null) return info;

        info.hasUpdate = jobj.optBoolean("hasUpdate", false);
        // When hasUpdate is false or missing, every other field keeps its initializer default, so
        // isAutoInstall and isIgnorable stay true.
        if (!info.hasUpdate) return info;

        info.isSilent = jobj.optBoolean("isSilent", false);
        info.isForce = jobj.optBoolean("isForce", false);
        // Auto-install defaults to the opposite of silent, so a silent update with no
        // isAutoInstall key gets false.
        info.isAutoInstall = jobj.optBoolean("isAutoInstall", !info.isSilent);
        info.isIgnorable = jobj.optBoolean("isIgnorable", true);
        info.isPatch = jobj.optBoolean("isPatch", false);

        info.versionCode = jobj.optInt("versionCode", 0);
        info.versionName = jobj.optString("versionName");
        info.updateContent = jobj.optString("updateContent");
        info.url = jobj.optString("url");
        info.md5 = jobj.optString("md5");

        // The patch fields stay null, and patchSize stays 0, unless isPatch is true.
        if (!info.isPatch) return info;

        info.patchUrl = jobj.optString("patchUrl");
        info.patchMd5 = jobj.optString("patchMd5");
        info.patchSize = jobj.optLong("patchSize", 0L);

        return info;
    }
}
