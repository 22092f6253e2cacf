/*
 * Wraps a speech evaluation engine as a lazily created singleton that records speech to a file and
 * scores it against a reference text. initEngine must run first: it builds and prepares the engine
 * and stores a long-lived SpeechListener. Each startEvaluation then stores a per-run
 * SpeechCallback, reference text and save path, and starts recording. The engine callback forwards
 * begin, volume, result and error events to both receivers.
 */
package com.syrorio.razT.util.speech;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;

import com.tal.ailab.speech.entity.AuthInfo;
import com.tal.ailab.speech.entity.ServerTypeEnum;
import com.tal.ailab.speech.entity.VoiceEvalTypeEnum;
import com.syrorio.app.util.WordHighlighter;

import org.json.JSONObject;

import speech.sdk.eval.engine.SpeechEvalEngine;

public class SpeechEvaluator {
    private SpeechEvalEngine engine;
    /**
     * Reference text after WordHighlighter.toWordForm, sent as refText in the start config.
     */
    public String refText;
    /**
     * Per-evaluation receiver, replaced on each startEvaluation and cleared by cancel.
     */
    private SpeechCallback callback;
    /**
     * Set in initEngine; unlike callback, it is not cleared by cancel.
     */
    private SpeechListener listener;
    /**
     * Audio file path given to the engine and passed back with every result; overwritten by
     * startEvaluation.
     */
    private String savePath = "/sdcard/save.wav";

    // 接入业务id 必填
    private AuthInfo credentials = new AuthInfo("YOUR_APP_ID", "YOUR_APP_SECRET");

    private static SpeechEvaluator instance;

    private SpeechEvaluator() {
    }

    /**
     * Creates the single instance on the first call; later calls return the same object.
     */
    public static SpeechEvaluator getInstance() {
        if (instance == null) {
            instance = new SpeechEvaluator();

        }
        return instance;
    }

    private SpeechEvalEngine.EvalCallback engineCallback = new SpeechEvalEngine.EvalCallback() {
        @Override
        public void onReady() {
            Log.e("onReady", "onReady");
        }

        @Override
        public void onVolume(int volume) {
            Log.e("VolumeValue:", " " + volume);
            if (callback != null) {
                callback.onVolume(volume);
            }
            if (listener != null) {
                listener.onVolume(volume);
            }
        }

        @Override
        public void onRecordingBuffer(byte[] buffer, int size) {
            Log.e("onRecordingBuffer", "onRecordingBuffer");
        }

        @Override
        public void onFrontVadTimeOut() {
            Log.e("onFrontVadTimeOut", "onFrontVadTimeOut");
        }

        @Override
        public void onBackVadTimeOut() {
            Log.e("onBackVadTimeOut", "onBackVadTimeOut");
        }

        @Override
        public void onRecordLengthOut() {
            Log.e("onRecordLengthOut", "onRecordLengthOut");
        }

        @Override
        public void onBegin() {
            Log.e("onBegin", "onBegin");
            if (callback != null) {
                callback.onBegin();
            }
            if (listener != null) {
                listener.onBegin();
            }
        }

        @Override
        public void onResult(String result) {
            Log.e("onResult", result);
            try {
                JSONObject resultObj = new JSONObject(result);
                // Only the "result" field is forwarded. A missing field or malformed JSON goes to
                // the catch, which reports error -1 to callback but not to listener.
                String finalRes = resultObj.getString("result");
                if (callback != null) {
                    callback.onResult(finalRes, savePath);
                }
                if (listener != null) {
                    listener.onResult(finalRes, savePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError(-1, e.getMessage());
                }
            }
        }

        @Override
        public void onEnd(int errorCode, String message) {
            Log.e("onEnd", "onEnd");
            // A zero code is a normal finish and does nothing here; any other code stops the
            // engine and is reported to callback.
            if (errorCode != 0) {
                engine.stop();
                if (callback != null) {
                    callback.onError(errorCode, message);
                }
                // The listener hears only about code 70013, while callback hears every nonzero
                // code.
                if (listener != null && errorCode == 70013) {
                    listener.onError(errorCode, message);
                }
            }
        }

        @Override
        public void onRecordStop() {
            Log.e("onRecordStop", "onRecordStop");
        }
    };

    /**
     * Requires initEngine to have run, because startRecording uses engine without a null check.
     */
    public void startEvaluation(String text, SpeechCallback callback, String savePath) {
        this.savePath = savePath;
        this.callback = callback;
        this.refText = WordHighlighter.toWordForm(text);
        startRecording(savePath);
    }

    public void stopRecording() {
        if (engine != null) {
            engine.stop();
        }
    }

    public void initEngine(Activity activity, SpeechListener listener) {
        this.listener = listener;
        // SDK初始化
        engine = new SpeechEvalEngine(activity, credentials, 1L, 3L);
        // 初始化配置
        engine.setEnabled(true);
        // Local sentence evaluation with the native server type, with recording capped at 120000
        // ms.
        engine.setEvalType(VoiceEvalTypeEnum.EVAL_TYPE_LOCAL_SENT);
        engine.setServerType(ServerTypeEnum.SERVER_TYPE_NATIVE);
        engine.setMaxRecordTime(120000L);
        engine.setCallback(engineCallback);
        engine.prepare();
    }

    public void cancel() {
        // Once callback is cleared, late engine events reach only listener.
        callback = null;
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        if (engine != null) {
            engine.cancel();
        }
    }

    private void startRecording(String path) {
        JSONObject cfg = null;
        try {
            cfg = new JSONObject();
            // Scoring config: core type en.pred.score, the converted reference text, rate scale
            // 1.05 and rank 100.
            cfg.put("coreType", "en.pred.score");
            cfg.put("refText", refText);
            cfg.put("rateScale", 1.05f);
            cfg.put("rank", 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The audio path is set before start, so the recording is saved at the path later reported
        // with the result.
        engine.setAudioPath(path);
        engine.start(cfg);
    }

    private TimeoutTimer timeoutTimer;

    class TimeoutTimer extends CountDownTimer {
        protected TimeoutTimer() {
            super(0, 0);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
}
