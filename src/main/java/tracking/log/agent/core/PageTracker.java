package tracking.log.agent.core;

import android.os.SystemClock;

import com.syrorio.app.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Measures how long each page stays in front: onPageStart notes the time a page appears, and
 * onPageEnd logs the page with its visible duration and the given properties.
 */
public class PageTracker {
    private static final PageTracker INSTANCE = new PageTracker();

    private final Map<String, Long> startTimes = new HashMap<>();

    public static PageTracker getInstance() {
        return INSTANCE;
    }

    public void onPageStart(String page) {
        onPageStart(page, null);
    }

    public void onPageStart(String page, JSONObject properties) {
        synchronized (startTimes) {
            startTimes.put(page, SystemClock.elapsedRealtime());
        }
    }

    public void onPageEnd(String page) {
        onPageEnd(page, null);
    }

    public void onPageEnd(String page, JSONObject properties) {
        Long start;
        synchronized (startTimes) {
            start = startTimes.remove(page);
        }
        if (start == null) {
            return;
        }
        long duration = SystemClock.elapsedRealtime() - start;
        LogUtil.logWithTag("PageTracker", page + " " + duration + "ms"
                + (properties == null ? "" : " " + properties));
    }
}
