/*
 * Builds chained request builders that collect a URL, caching, retry, parsing and callback
 * settings, then create an ApiRequest from them and start it. newRequest makes sure the cache
 * folder exists and returns a builder whose silent flag follows current connectivity. Setters can
 * be called in any order. execute must come last, because it reads the fields as they stand at
 * that moment. If no URL was set, execute falls back to UrlBuilder with the class-wide cacheDir
 * and cacheKey.
 */
package com.syrorio.razT.util.update;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.syrorio.razT.RazApplication;
import com.syrorio.app.util.AppUtils;
import com.syrorio.app.util.CacheDirUtil;
import com.syrorio.app.util.DeviceUtils;
import com.syrorio.app.util.NetworkUtils;
import com.syrorio.app.util.SignUtil;

import java.io.File;
import java.util.TreeMap;

public class ApiRequestFactory {
    private static String cacheDir;
    private static String cacheKey;

    public static RequestBuilder newRequest(Context context) {
        // Creates the cacheFile folder under the cache root when it is missing; mkdirs also
        // creates any absent parent folders.
        File test = new File(CacheDirUtil.getCacheDir("/cacheFile"));
        if (!test.exists()) {
            test.mkdirs();
        }
        RequestBuilder builder = new RequestBuilder(context);
        // Silent is true while connected and false otherwise; a caller can override it with
        // setSilent before execute.
        builder.setSilent(NetworkUtils.isConnected(RazApplication.getInstance()));
        return builder;
    }

    public static void setDebugMode(boolean debugMode) {
    }


    //想要配置的自定义请求都放在这里
    public static class RequestBuilder {

        private String url;

        private boolean cacheEnabled;

        private boolean silent;

        private ApiRequest.RequestPolicy retryPolicy;

        private ApiRequest.RequestPolicy errorHandler;

        private ApiRequest.CallbackWrapper callbackWrapper;

        private ApiRequest.RequestListener listener;

        private ApiRequest.DataParser dataParser;

        private int maxRetries = 0;

        private Context appContext;

        public RequestBuilder(Context context) {
            appContext = context;
        }

        /**
         * The TreeMap keeps keys sorted, so SignUtil.sign sees the parameters in a fixed key
         * order. The sign entry is added only after signing, so it is not part of its own input.
         * The url stored first is then replaced by the url with every entry appended as query
         * parameters.
         */
        public RequestBuilder setUrlWithToken(String url, String token) {
            this.url = url;
            TreeMap<String, String> map = new TreeMap<>();
            //后台根据该参数识别为razT
            map.put("app_id", "razT");
            //根据该参数，判断平台
            map.put("os", "1");
            map.put("device_id", DeviceUtils.getAndroidId(appContext));
            map.put("mobile_version", Build.MODEL);
            map.put("os_version", Build.VERSION.RELEASE);
            map.put("channel", AppUtils.getMetaDataString("UMENG_CHANNEL"));
            // Unix time in whole seconds: 12,345,678 ms becomes "12345".
            map.put("time", "" + System.currentTimeMillis() / 1000);
            map.put("token", token);
            String sign = SignUtil.sign(map);
            map.put("sign", sign);
            this.url = NetworkUtils.appendQueryParams(url, map);
            return this;
        }

        public RequestBuilder setSilent(boolean silent) {
            this.silent = silent;
            return this;
        }

        public RequestBuilder setMaxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }

        public RequestBuilder setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        public RequestBuilder setDataParser(ApiRequest.DataParser dataParser) {
            this.dataParser = dataParser;
            return this;
        }

        public RequestBuilder setListener(ApiRequest.RequestListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A retryPolicy, when set, wins over maxRetries. Otherwise a RetryPolicy is created only
         * when maxRetries is above zero, so the default 0 leaves the request's own policy in
         * place.
         */
        public void execute(ApiRequest.ResponseCallback responseCallback) {
            long time = System.currentTimeMillis();
            // A null or empty url, for example when setUrlWithToken was never called, is filled
            // from UrlBuilder.
            if (TextUtils.isEmpty(url)) {
                url = UrlBuilder.build(appContext, cacheDir, cacheKey);
            }
            ApiRequest request = new ApiRequest(
                    appContext,
                    url,
                    cacheEnabled,
                    silent,
                    responseCallback);

            request.setDataParser(dataParser);

            if (retryPolicy != null) {
                request.setRequestPolicy(retryPolicy);
            } else {
                if (maxRetries > 0) {
                    // Set a custom retry policy
                    request.setRequestPolicy(new ApiRequest.RetryPolicy(appContext, maxRetries));
                }

            }

            // Listener, callback wrapper and error handler are passed as they stand, null
            // included.
            request.setListener(this.listener);
            // 设置自定义额外的包装类
            request.setCallbackWrapper(callbackWrapper);
            request.setErrorHandler(errorHandler);
            // 发出请求
            request.start();
        }

        /**
         * Runs the same path as execute with a null response callback.
         */
        public void executeDefault() {
            execute(null);
        }
    }


}
