package com.syrorio.razT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syrorio.razT.ui.activity.MainActivity;

import framework.rx.event.bus.EventBus;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * What the account tests do on the screens: open what the app started, tap, type, read, answer dialogs, walk the
 * school chooser's lists.
 */
final class AccountScreens {

    private AccountScreens() {
    }

    /** Before each test: the device id, the permissions the teacher grants, and state earlier tests leave behind. */
    static void prepare() {
        // a test that failed inside a click leaves ButterKnife's click guard shut for the next one
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // FileProvider keeps the roots it read in an earlier test, under that test's app directory
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // the screens of earlier tests are still subscribed to the app-wide bus: a fresh one as in a new process
        ReflectionHelpers.setField(EventBus.getDefault(), "bus", PublishSubject.create().toSerialized());
        TestApp.setDeviceId();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The 我的 tab of the main screen, then one of its entries. */
    static <T extends Activity> T fromMeTab(MainActivity main, int entry, Class<T> screen) throws Exception {
        main.findViewById(R.id.rbMy).performClick();
        TestApp.idleFor(1);
        click(main.findViewById(entry));
        return open(screen).get();
    }

    static <T extends Activity> ActivityController<T> open(Class<T> screen) throws InterruptedException {
        Intent intent = TestApp.next(screen);
        assertNotNull(screen.getSimpleName() + " did not open", intent);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Whether the app has started the screen by now (no waiting: the answer that decides it is shown already). */
    static boolean opened(Class<? extends Activity> screen) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return true;
            }
        }
        return false;
    }

    /** A new intent for a running single-task screen, as the system hands it over. */
    static void deliver(Activity screen, Intent intent) {
        ReflectionHelpers.callInstanceMethod(screen, "onNewIntent", ClassParameter.from(Intent.class, intent));
    }

    static void click(View view) {
        view.performClick();
        TestApp.idleFor(1);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The dialog on screen that shows the text, the newest first (the home screen may open its own meanwhile). */
    static Dialog dialogWith(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && withText(shown.get(i).getWindow().getDecorView(), text) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Taps the view of the dialog that shows the text. */
    static void clickText(Dialog dialog, String text) {
        View view = withText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        click(view);
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The rows the school chooser lists, by the name each shows. */
    static Map<String, View> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.lrv_base_activity);
        Map<String, View> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.text) != null ? row.findViewById(R.id.text) : row.findViewById(R.id.tv_city);
            if (name != null) {
                rows.put(name.getText().toString(), row);
            }
        }
        return rows;
    }

    static void assertRows(Activity screen, String... expected) throws InterruptedException {
        List<String> want = Arrays.asList(expected);
        TestApp.await(() -> new ArrayList<>(rows(screen).keySet()).equals(want));
        assertEquals(want, new ArrayList<>(rows(screen).keySet()));
    }

    static void clickRow(Activity screen, String name) throws InterruptedException {
        assertTrue(name, TestApp.await(() -> rows(screen).containsKey(name)));
        click(rows(screen).get(name));
    }
}
