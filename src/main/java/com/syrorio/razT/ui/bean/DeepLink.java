/*
 * Turns an event link into a handler name and a JSON data object, both read from the URL-decoded
 * extra parameter.
 */
package com.syrorio.razT.ui.bean;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class DeepLink {
    public JSONObject data;
    public String handleName;

    /**
     * Returns null for an empty URL, a URL without the event marker, or a URL whose extra value
     * does not parse to an object.
     */
    public static DeepLink parse(String url) {
        DeepLink deepLink = null;
        if (!TextUtils.isEmpty(url) && url.contains("deeplink.example/event")) {
            // if "extra=" is absent or its value is empty, there is nothing to parse
            int extraIndex = url.indexOf("extra=");
            // The 6 is the length of "extra=", so the JSON text starts just after the equals sign;
            // any parameters that follow are included in it.
            JSONObject json = extraIndex < 0 ? null : JSON.parseObject(Uri.decode(url.substring(extraIndex + 6)));
            if (json == null) {
                return null;
            }
            deepLink = new DeepLink();
            deepLink.handleName = json.getString("handleName");
            deepLink.data = json.getJSONObject("data");
        }
        return deepLink;
    }
}
