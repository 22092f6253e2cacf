package com.syrorio.razT.util.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.syrorio.app.util.CacheDirUtil;
import com.syrorio.app.util.NetworkUtils;
import com.syrorio.app.util.SignUtil;
import com.syrorio.app.util.ToastUtils;
import com.syrorio.razT.customview.dialog.DialogHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import lib.common.core.SpeechConfig;

import raz.syrorio.razcommonlib.entity.UpdateInfo;

/**
 * One version check: fetches the url on a background thread (retrying as the request policy
 * allows, and falling back to the cached answer when enabled), parses the answer into an
 * UpdateInfo and, when it offers an update, shows the update dialog whose download button opens
 * the APK address. The outcome is reported on the main thread: the response callback after a
 * check that produced an answer, the listener with an UpdateError otherwise (NO_UPDATE when the
 * installed version is current). SpeechConfig.updating is set while a check runs.
 */
public class ApiRequest {

    /**
     * Called on the main thread once the answer has been handled.
     */
    public interface ResponseCallback {
        void onResponse();
    }

    /**
     * Called on the main thread when the check fails or finds no update.
     */
    public interface RequestListener {
        void onError(UpdateError error);
    }

    /**
     * Turns the raw answer into the update description; null means no usable answer.
     */
    public interface DataParser {
        UpdateInfo parse(String response);
    }

    /**
     * Decides whether a failed attempt (attempt counts from 1) is tried again.
     */
    public interface RequestPolicy {
        boolean shouldRetry(int attempt, Exception error);
    }

    /**
     * Wraps each main-thread delivery, for example to drop it when its screen is gone.
     */
    public interface CallbackWrapper {
        Runnable wrap(Runnable delivery);
    }

    /**
     * Retries up to maxRetries times while the device has a network connection.
     */
    public static class RetryPolicy implements RequestPolicy {
        private final Context context;
        private final int maxRetries;

        public RetryPolicy(Context context, int maxRetries) {
            this.context = context.getApplicationContext();
            this.maxRetries = maxRetries;
        }

        @Override
        public boolean shouldRetry(int attempt, Exception error) {
            return attempt <= maxRetries && NetworkUtils.isConnected(context);
        }
    }

    private final Context context;
    private final String url;
    private final boolean cacheEnabled;
    private final boolean silent;
    private final ResponseCallback responseCallback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DataParser dataParser;
    private RequestPolicy requestPolicy;
    private RequestPolicy errorHandler;
    private RequestListener listener;
    private CallbackWrapper callbackWrapper;

    public ApiRequest(Context context, String url, boolean cacheEnabled, boolean silent,
                      ResponseCallback responseCallback) {
        this.context = context;
        this.url = url;
        this.cacheEnabled = cacheEnabled;
        this.silent = silent;
        this.responseCallback = responseCallback;
    }

    public void setDataParser(DataParser dataParser) {
        this.dataParser = dataParser;
    }

    public void setRequestPolicy(RequestPolicy requestPolicy) {
        this.requestPolicy = requestPolicy;
    }

    /**
     * Asked, after the request policy gives up, whether to try once more.
     */
    public void setErrorHandler(RequestPolicy errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void setListener(RequestListener listener) {
        this.listener = listener;
    }

    public void setCallbackWrapper(CallbackWrapper callbackWrapper) {
        this.callbackWrapper = callbackWrapper;
    }

    public void start() {
        SpeechConfig.updating = true;
        new Thread(this::run, "ApiRequest").start();
    }

    private void run() {
        String body;
        try {
            body = fetchWithRetries();
        } catch (IOException e) {
            fail(new UpdateError(-1, e.getMessage()));
            return;
        }
        UpdateInfo info;
        try {
            info = dataParser == null ? null : dataParser.parse(body);
        } catch (RuntimeException e) {
            fail(new UpdateError(-2, e.getMessage()));
            return;
        }
        if (info == null || !info.hasUpdate) {
            fail(new UpdateError(UpdateError.NO_UPDATE, "已是最新版本"));
            return;
        }
        deliver(() -> {
            SpeechConfig.updating = false;
            showUpdateDialog(info);
            if (responseCallback != null) {
                responseCallback.onResponse();
            }
        });
    }

    private String fetchWithRetries() throws IOException {
        int attempt = 0;
        while (true) {
            attempt++;
            try {
                String body = fetch();
                if (cacheEnabled) {
                    try {
                        writeCache(body);
                    } catch (IOException ignored) {
                        // the answer is still used without a cached copy
                    }
                }
                return body;
            } catch (IOException e) {
                boolean retry = requestPolicy != null && requestPolicy.shouldRetry(attempt, e);
                if (!retry && errorHandler != null) {
                    retry = errorHandler.shouldRetry(attempt, e);
                }
                if (retry) {
                    continue;
                }
                if (cacheEnabled && cacheFile().exists()) {
                    return readAll(new FileInputStream(cacheFile()));
                }
                throw e;
            }
        }
    }

    private String fetch() throws IOException {
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        return readAll(connection.getInputStream());
    }

    private File cacheFile() {
        return new File(CacheDirUtil.getCacheDir("/cacheFile"), SignUtil.digest(url));
    }

    private void writeCache(String body) throws IOException {
        try (OutputStream out = new FileOutputStream(cacheFile())) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private void fail(UpdateError error) {
        deliver(() -> {
            SpeechConfig.updating = false;
            if (listener != null) {
                listener.onError(error);
            } else if (!silent) {
                ToastUtils.showToast(error.getMessage());
            }
        });
    }

    private void deliver(Runnable delivery) {
        Runnable wrapped = callbackWrapper == null ? delivery : callbackWrapper.wrap(delivery);
        mainHandler.post(() -> {
            SpeechConfig.updating = false;
            wrapped.run();
        });
    }

    private void showUpdateDialog(UpdateInfo info) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        DialogHelper.createUpdateDialog(context, info, new DialogHelper.ChoiceCallback() {
            @Override
            public void onFirstButton() {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.url));
                context.startActivity(intent);
            }

            @Override
            public void onSecondButton() {
            }
        }).show();
    }
}
