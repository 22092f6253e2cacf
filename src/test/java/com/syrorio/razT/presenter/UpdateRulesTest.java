/*
 * Checks, against the shared local server, how the app reacts to a published release newer than
 * the installed one. Each test logs in a newly added teacher, publishes a release and waits for
 * the update dialog, found by its title view, on the home screen or the settings screen. The first
 * test publishes before login so the home's own check finds it; the second publishes after the
 * home has loaded and reaches the dialog through the settings check button. After each test the
 * release is reset to the version code that the web tests also see as app_version.
 */
package com.syrorio.razT.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.razT.TestApp;
import com.syrorio.razT.ui.activity.MainActivity;
import com.syrorio.razT.ui.activity.SetActivity;

import localserver.LocalServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The update check: a newer version offered when the home starts, and a forced one that cannot be put off. */
@RunWith(RobolectricTestRunner.class)
public class UpdateRulesTest {
    private static LocalServer server;
    /**
     * Static, so the count carries across test methods, each of which JUnit runs on a new
     * instance; every login gets a distinct phone.
     */
    private static int teachers;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApp.server();
    }

    @After
    public void backToTheInstalledVersion() {
        // Runs after every test so that later tests do not find a newer release still published.
        server.publishRelease(202002170, "2.8.1", "", "", false);
    }

    private static MainActivity login() throws Exception {
        // The counter is raised before use: the first call logs in 13921000001.
        String phone = String.valueOf(13921000000L + ++teachers);
        server.addTeacher(phone, "pw1234", "许老师", "3", "朝阳实验小学", 0, 1, 2);
        return TestApp.login(phone, "pw1234");
    }

    private static String text(Dialog dialog, int id) {
        // Throws ClassCastException if the id does not belong to a TextView.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theHomeOffersANewerVersionAndStillLoadsTheTeacher() throws Exception {
        server.publishRelease(202003010, "2.9.0", "修复已知问题", server.url() + "/files/apk/razT_2.9.0.apk", false);
        MainActivity main = login();
        // Waiting for the name first shows that the home loaded the teacher's data even though an
        // update dialog is also shown.
        assertTrue(TestApp.await(() -> "许老师".equals(((TextView) main.findViewById(R.id.tv_name)).getText().toString())));
        assertTrue(TestApp.await(() -> TestApp.shownDialog(main, R.id.tv_update_title) != null));
        // Looked up again because await only reports whether the condition held.
        Dialog update = TestApp.shownDialog(main, R.id.tv_update_title);
        assertEquals("2.9.0", text(update, R.id.tv_update_title));
        // A release that is not forced can be put off: cancel closes the dialog.
        update.findViewById(R.id.tv_update_cancel).performClick();
        assertTrue(!update.isShowing());
    }

    @Test
    public void aForcedUpdateHasNoLaterButton() throws Exception {
        MainActivity main = login();
        assertTrue(TestApp.await(() -> "许老师".equals(((TextView) main.findViewById(R.id.tv_name)).getText().toString())));
        server.publishRelease(202003020, "3.0.0", "重要更新", server.url() + "/files/apk/razT_3.0.0.apk", true);
        main.findViewById(R.id.rbMy).performClick();
        // Lets queued main-looper work run so the tab switch is done before the settings entry is
        // clicked.
        TestApp.idleFor(1);
        main.findViewById(R.id.tvSet).performClick();
        // Robolectric does not launch started activities itself, so the settings screen is built
        // from the intent the click started.
        SetActivity set = Robolectric.buildActivity(SetActivity.class, TestApp.next(SetActivity.class)).setup().get();
        set.findViewById(R.id.btn_check_update).performClick();
        assertTrue(TestApp.await(() -> TestApp.shownDialog(set, R.id.tv_update_title) != null));
        Dialog update = TestApp.shownDialog(set, R.id.tv_update_title);
        assertEquals("3.0.0", text(update, R.id.tv_update_title));
        assertEquals(View.GONE, update.findViewById(R.id.tv_update_cancel).getVisibility());
        // Not cancelable as well as having no cancel button, so back or an outside tap cannot
        // close it either.
        assertEquals(false, shadowOf(update).isCancelable());
    }
}
