/*
 * Each request passes through intercept, which fills a key-sorted map with fixed values, device
 * facts, the time and the cached token. It then signs that map and writes every entry into the URL
 * query before sending the rebuilt request on.
 */
package com.syrorio.razT.http;

import android.content.Context;
import android.os.Build;

import com.syrorio.app.util.AppUtils;
import com.syrorio.app.util.DeviceUtils;
import com.syrorio.app.util.SessionCache;
import com.syrorio.app.util.SignUtil;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common parameters to every API request's query: the app, the device, the time, the session
 * token and the sign over them.
 */
public class ApiInterceptor implements Interceptor {
    private final Context context;
    private final SessionCache sessionCache;

    public ApiInterceptor(Context context, SessionCache sessionCache) {
        this.context = context;
        this.sessionCache = sessionCache;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // TreeMap keeps keys in sorted order, so both the sign input and the query parameters
        // follow key order.
        TreeMap<String, String> map = new TreeMap<>();
        //后台根据该参数识别为razT
        map.put("app_id", "razT");
        //根据该参数，判断平台
        map.put("os", "1");
        map.put("device_id", DeviceUtils.getAndroidId(context));
        map.put("mobile_version", Build.MODEL);
        map.put("os_version", Build.VERSION.RELEASE);
        map.put("channel", AppUtils.getMetaDataString("UMENG_CHANNEL"));
        // Whole seconds by integer division: 12345 ms becomes "12".
        map.put("time", "" + System.currentTimeMillis() / 1000);
        map.put("token", sessionCache.getToken());
        // The sign is computed before it is added, over the entries above only. An entry put after
        // this line would be sent but not passed to SignUtil.sign.
        map.put("sign", SignUtil.sign(map));
        HttpUrl.Builder url = request.url().newBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // setQueryParameter replaces any value of the same name already in the request's URL.
            url.setQueryParameter(entry.getKey(), entry.getValue());
        }
        // newBuilder carries the original method, headers and body over; only the URL changes.
        return chain.proceed(request.newBuilder().url(url.build()).build());
    }
}
