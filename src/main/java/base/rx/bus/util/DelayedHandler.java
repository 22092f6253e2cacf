package base.rx.bus.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Runs a task on the main thread after a delay, unless the activity it was made for has finished
 * by then. The context is held weakly, so a pending task does not keep the activity alive.
 */
public class DelayedHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WeakReference<Context> contextRef;

    public DelayedHandler(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public boolean postDelayed(Runnable task, long delayMillis) {
        return handler.postDelayed(() -> {
            Context context = contextRef.get();
            if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
                return;
            }
            task.run();
        }, delayMillis);
    }
}
