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

    /** Runs the main looper, letting background threads work, until the condition holds or 10 s pass. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Lets the main looper's clock run on, for the app's own delays. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
