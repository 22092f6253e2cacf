package com.syrorio.razT;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.syrorio.razT.ui.activity.LoginActivity;
import com.syrorio.razT.ui.activity.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests share: the backend stand-in on a free port of this machine, with the app's API host
 * setting pointed at it, and waiting for the app's background work.
 */
public final class TestApp {
    public static final String DEVICE_ID = "9774d56d682e549c";

    private static LocalServer server;

    /** Starts the server once; call from @BeforeClass, before the Application is created. */
    public static LocalServer server() throws Exception {
        if (server == null) {
            server = LocalServer.start(0);
        }
        System.setProperty("razt.api.host", server.url());
        return server;
    }

    /** The device's id, which the app sends and keys its password cipher with. */
    public static void setDeviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, DEVICE_ID);
    }

    /**
     * Logs in through the login screen as a user does and opens the main screen the app then starts.
     */
    public static MainActivity login(String phone, String password) throws InterruptedException {
        setDeviceId();
        // a click the previous test left debounced (its looper was reset) would swallow every click from here on
        try {
            java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // the session's teacher is kept in a static field, which an earlier test's login would leave set
        com.syrorio.app.util.SessionCache.refreshCache();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        Intent main = next(MainActivity.class);
        if (main == null) {
            throw new AssertionError("login did not open the main screen");
        }
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** Waits for the app to start an activity of the given class and returns its intent, or null. */
    public static Intent next(Class<? extends Activity> activity) throws InterruptedException {
        Intent[] found = new Intent[1];
        await(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Runs the main looper, letting background threads work, until the condition holds or 10 s pass; then
     * until the server has been quiet a while, so that what the app is still fetching has come in.
     */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                settle();
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Runs the main looper until the server has answered everything and had no request for 150 ms. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (server != null && server.quietMillis() < 150 && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast: the app's toasts carry their own view, whose text view is R.id.text. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        android.widget.TextView text = toast.getView().findViewById(R.id.text);
        return text == null ? null : text.getText().toString();
    }

    /** Lets the main looper's clock run on, for the app's own delays. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * In the option picker shown last, drags its wheel up by the given number of rows (towards later
     * items) and taps its submit button.
     */
    public static void pickOption(int rows) {
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.ViewGroup root = (android.view.ViewGroup)
                ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        android.view.View wheel = root.getChildAt(1);
        wheel.measure(0, 0);
        float dy = -wheel.getMeasuredHeight() / 7f * rows;
        long t = android.os.SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 0, dy, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 0, dy, 0));
        ((android.view.ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
    }

    /** The intent as the system hands it to the screen it starts: through a parcel. */
    public static Intent delivered(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        delivered.setExtrasClassLoader(TestApp.class.getClassLoader());
        return delivered;
    }

    /** The row view at an adapter position of a list, laid out on a phone-sized screen. */
    public static android.view.View row(android.support.v7.widget.RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The dialog shown last over the given screen that holds a view of the given id (screens left open by
     * earlier tests may still show dialogs of their own).
     */
    public static android.app.Dialog shownDialog(Activity screen, int viewId) {
        android.app.Dialog found = null;
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.content.Context context = dialog.getContext();
            while (!(context instanceof Activity) && context instanceof android.content.ContextWrapper) {
                context = ((android.content.ContextWrapper) context).getBaseContext();
            }
            if (context == screen && dialog.findViewById(viewId) != null) {
                found = dialog;
            }
        }
        return found;
    }
}
