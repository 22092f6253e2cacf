// Stand-in for the TAL AI Lab speech SDK's evaluation engine (imported by the code as speech.sdk.eval.engine.SpeechEvalEngine): records from the microphone into a WAV file and scores the recording against the reference text.
package speech.sdk.eval.engine;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.tal.ailab.speech.entity.AuthInfo;
import com.tal.ailab.speech.entity.ServerTypeEnum;
import com.tal.ailab.speech.entity.VoiceEvalTypeEnum;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The scores are worked out from the recording itself: how much of the expected reading time holds
 * voice (integrity), how much of the spoken stretch is voice rather than pauses (fluency), and how
 * far the voice stands above the background (pron), each word scored on its share of the stretch.
 */
public class SpeechEvalEngine {
    /**
     * onEnd code when the microphone can't be opened.
     */
    public static final int ERROR_RECORDER = 1;
    private static final int SAMPLE_RATE = 16000;
    private static final int FRAME = SAMPLE_RATE / 50;

    public interface EvalCallback {
        void onReady();

        void onVolume(int volume);

        void onRecordingBuffer(byte[] buffer, int size);

        void onFrontVadTimeOut();

        void onBackVadTimeOut();

        void onRecordLengthOut();

        void onBegin();

        void onResult(String result);

        void onEnd(int errorCode, String message);

        void onRecordStop();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final AuthInfo authInfo;
    private boolean enabled;
    private VoiceEvalTypeEnum evalType = VoiceEvalTypeEnum.EVAL_TYPE_LOCAL_SENT;
    private ServerTypeEnum serverType = ServerTypeEnum.SERVER_TYPE_NATIVE;
    private long maxRecordTime = 60000;
    private EvalCallback callback;
    private String audioPath;
    private volatile boolean recording;
    private volatile boolean cancelled;

    /**
     * The two numbers are kept as given; what the SDK read from them is not known.
     */
    public SpeechEvalEngine(Activity activity, AuthInfo authInfo, long arg1, long arg2) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEvalType(VoiceEvalTypeEnum evalType) {
        this.evalType = evalType;
    }

    public void setServerType(ServerTypeEnum serverType) {
        this.serverType = serverType;
    }

    public void setMaxRecordTime(long maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
    }

    public void setCallback(EvalCallback callback) {
        this.callback = callback;
    }

    public void prepare() {
        post(() -> callback.onReady());
    }

    /**
     * Where the recording is saved, as 16 kHz mono 16-bit WAV.
     */
    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    /**
     * Starts recording; cfg holds refText (the text read) and rateScale (reading speed allowance).
     * The result follows stop().
     */
    public void start(JSONObject cfg) {
        if (!enabled || recording) {
            return;
        }
        final String refText = cfg == null ? "" : cfg.optString("refText");
        final double rateScale = cfg == null ? 1 : cfg.optDouble("rateScale", 1);
        recording = true;
        cancelled = false;
        new Thread(() -> record(refText, rateScale), "SpeechEvalEngine").start();
    }

    public void stop() {
        recording = false;
    }

    /**
     * Stops recording without a result.
     */
    public void cancel() {
        cancelled = true;
        recording = false;
    }

    private void post(Runnable runnable) {
        main.post(() -> {
            if (callback != null) {
                runnable.run();
            }
        });
    }

    private void record(String refText, double rateScale) {
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), FRAME * 2);
        AudioRecord recorder;
        try {
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        } catch (RuntimeException e) {
            recorder = null;
        }
        if (recorder == null || recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            recording = false;
            post(() -> callback.onEnd(ERROR_RECORDER, "recorder unavailable"));
            return;
        }
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        byte[] buffer = new byte[bufferSize];
        long started = System.currentTimeMillis();
        recorder.startRecording();
        post(() -> callback.onBegin());
        while (recording) {
            int read = recorder.read(buffer, 0, buffer.length);
            if (read > 0) {
                pcm.write(buffer, 0, read);
                final byte[] chunk = Arrays.copyOf(buffer, read);
                final int volume = volumeOf(chunk);
                post(() -> {
                    callback.onRecordingBuffer(chunk, chunk.length);
                    callback.onVolume(volume);
                });
            }
            if (System.currentTimeMillis() - started >= maxRecordTime) {
                recording = false;
                post(() -> callback.onRecordLengthOut());
            }
        }
        recorder.stop();
        recorder.release();
        post(() -> callback.onRecordStop());
        if (cancelled) {
            return;
        }
        byte[] audio = pcm.toByteArray();
        try {
            if (audioPath != null) {
                writeWave(new File(audioPath), audio);
            }
            final String result = new JSONObject().put("result", score(toSamples(audio), refText, rateScale)).toString();
            post(() -> {
                callback.onResult(result);
                callback.onEnd(0, "");
            });
        } catch (IOException | JSONException e) {
            post(() -> callback.onEnd(ERROR_RECORDER, e.getMessage()));
        }
    }

    private static short[] toSamples(byte[] audio) {
        short[] samples = new short[audio.length / 2];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) ((audio[2 * i] & 0xFF) | (audio[2 * i + 1] << 8));
        }
        return samples;
    }

    /**
     * 0 to 100 from the chunk's level in decibels below full scale (-60 dB and under gives 0).
     */
    private static int volumeOf(byte[] chunk) {
        double db = levelOf(toSamples(chunk), 0, chunk.length / 2);
        return (int) Math.max(0, Math.min(100, (db + 60) * 100 / 60));
    }

    private static double levelOf(short[] samples, int from, int to) {
        double sum = 0;
        for (int i = from; i < to; i++) {
            sum += (double) samples[i] * samples[i];
        }
        double rms = Math.sqrt(sum / Math.max(1, to - from)) / 32768;
        return 20 * Math.log10(Math.max(rms, 1e-6));
    }

    private static JSONObject score(short[] samples, String refText, double rateScale) throws JSONException {
        int frames = samples.length / FRAME;
        double[] level = new double[frames];
        for (int f = 0; f < frames; f++) {
            level[f] = levelOf(samples, f * FRAME, (f + 1) * FRAME);
        }
        double[] sorted = level.clone();
        Arrays.sort(sorted);
        double noise = frames == 0 ? -120 : sorted[frames / 10];
        double threshold = Math.max(noise + 10, -50);
        boolean[] voiced = new boolean[frames];
        int first = -1;
        int last = -1;
        int voicedCount = 0;
        double voicedLevel = 0;
        for (int f = 0; f < frames; f++) {
            voiced[f] = level[f] > threshold;
            if (voiced[f]) {
                if (first < 0) {
                    first = f;
                }
                last = f;
                voicedCount++;
                voicedLevel += level[f];
            }
        }
        List<String> words = new ArrayList<>();
        List<Integer> syllables = new ArrayList<>();
        int totalSyllables = 0;
        for (String token : refText.split("\\s+")) {
            String word = token.replaceAll("^[^\\p{L}\\p{N}']+|[^\\p{L}\\p{N}']+$", "");
            if (word.matches("[A-Za-z0-9'\\-]+")) {
                words.add(word);
                syllables.add(syllablesOf(word));
            } else {
                // Other scripts are scored character by character, one syllable each.
                for (int i = 0; i < word.length(); i = word.offsetByCodePoints(i, 1)) {
                    int c = word.codePointAt(i);
                    if (Character.isLetterOrDigit(c)) {
                        words.add(new String(Character.toChars(c)));
                        syllables.add(1);
                    }
                }
            }
        }
        for (int count : syllables) {
            totalSyllables += count;
        }
        double expectedFrames = totalSyllables * 0.28 / Math.max(rateScale, 0.1) * 50;
        int pron = 0;
        int fluency = 0;
        int integrity = 0;
        if (voicedCount > 0) {
            double snr = voicedLevel / voicedCount - noise;
            pron = clamp((snr - 6) * 100 / 24);
            fluency = clamp(100.0 * voicedCount / (last - first + 1));
            integrity = expectedFrames == 0 ? 100 : clamp(100 * voicedCount / expectedFrames);
        }
        JSONArray wordScores = new JSONArray();
        JSONArray details = new JSONArray();
        // Words share the spoken stretch, or the expected reading time when the stretch is shorter.
        double span = Math.max(last - first + 1, expectedFrames);
        double start = first;
        for (int i = 0; i < words.size(); i++) {
            int score = 0;
            if (voicedCount > 0) {
                double end = start + span * syllables.get(i) / totalSyllables;
                int inWord = 0;
                int voicedInWord = 0;
                for (int f = (int) start; f < Math.min((int) Math.ceil(end), frames); f++) {
                    inWord++;
                    if (voiced[f]) {
                        voicedInWord++;
                    }
                }
                score = clamp(0.5 * pron + 50.0 * voicedInWord / Math.max(1, inWord));
                start = end;
            }
            wordScores.put(new JSONObject().put("word", words.get(i)).put("scores", new JSONObject().put("overall", score)));
            details.put(new JSONObject().put("char", words.get(i)).put("score", score));
        }
        return new JSONObject()
                .put("overall", clamp(0.4 * pron + 0.3 * fluency + 0.3 * integrity))
                .put("pron", pron)
                .put("fluency", fluency)
                .put("integrity", integrity)
                .put("words", wordScores)
                .put("details", details);
    }

    /**
     * Vowel groups of a word in Latin letters, at least 1.
     */
    private static int syllablesOf(String word) {
        String lower = word.toLowerCase(Locale.US);
        int count = lower.split("[aeiouy]+", -1).length - 1;
        if (lower.endsWith("e") && count > 1) {
            count--;
        }
        return Math.max(1, count);
    }

    private static int clamp(double value) {
        return (int) Math.round(Math.max(0, Math.min(100, value)));
    }

    private static void writeWave(File file, byte[] audio) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write("RIFF".getBytes("US-ASCII"));
            out.write(littleInt(36 + audio.length));
            out.write("WAVEfmt ".getBytes("US-ASCII"));
            out.write(littleInt(16));
            out.write(new byte[]{1, 0, 1, 0});
            out.write(littleInt(SAMPLE_RATE));
            out.write(littleInt(SAMPLE_RATE * 2));
            out.write(new byte[]{2, 0, 16, 0});
            out.write("data".getBytes("US-ASCII"));
            out.write(littleInt(audio.length));
            out.write(audio);
        }
    }

    private static byte[] littleInt(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }
}
