/*
 * Robolectric tests of the home screen that MainActivity shows after login, run against one
 * LocalServer shared by every test in the class. Each test calls home(), which registers a new
 * teacher with a fresh phone number, logs in, waits for the name to render and then empties the
 * queue of started activities. The test then reads view visibility and text, or taps a tile and
 * reads the next started activity. The popup test re-runs a refresh and checks that no second
 * dialog appears. The last test destroys a second activity and posts a class-change event, with
 * RxJava errors collected so that none may hold a NullPointerException.
 */
package com.syrorio.razT.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrorio.razT.R;
import com.syrorio.razT.TestApp;
import com.syrorio.razT.ui.activity.AnalysisClassCNActivity;
import com.syrorio.razT.ui.activity.CommendedActivity;
import com.syrorio.razT.ui.activity.MainActivity;
import com.syrorio.razT.ui.activity.MangerAnalysisActivity;
import com.syrorio.razT.ui.activity.TestPublishActivity;
import com.syrorio.razT.util.event.ClassChangedEvent;

import framework.rx.event.bus.EventBus;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the home page shows and where its tiles lead, by subject, role and certification; its once-a-day popup; a closed home lets go. */
@RunWith(RobolectricTestRunner.class)
public class MainHomeRulesTest {
    /**
     * Set once for the whole class; each home() call adds its teacher and class to this same
     * server.
     */
    private static LocalServer server;
    /**
     * Pre-incremented in home(), so phone numbers never repeat within a run: the first call uses
     * 13918000001, the second 13918000002.
     */
    private static int teachers;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApp.server();
    }

    private static MainActivity home(String subject, int role, Integer authStatus) throws Exception {
        String phone = String.valueOf(13918000000L + ++teachers);
        // The subject, role and certification status come from the caller; the last test reads the
        // role 2 as "年级主任" in the school line.
        server.addTeacher(phone, "pw1234", "陈老师", subject, "朝阳实验小学", role, 1, authStatus);
        server.addClass(phone, 3, "1班");
        MainActivity main = TestApp.login(phone, "pw1234");
        // The teacher's name appearing is the signal that the home page has loaded its data;
        // without this wait, the checks would read empty views.
        assertTrue(TestApp.await(() -> "陈老师".equals(text(main, R.id.tv_name))));
        // Drains every intent started during login so that tap() reads the activity its own click
        // started, not one left over from startup.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Each call consumes one started intent. If the click starts nothing, getNextStartedActivity
     * returns null and this line throws a NullPointerException.
     */
    private static String tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Lets the click's posted work run before the started activity is read.
        TestApp.idleFor(1);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    private static int image(MainActivity main, int id) {
        // Gives the resource id the shown drawable was inflated from, so a test can compare it
        // with a raw id.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void certificationShowsAsImageWhilePendingAndAsLinkWhenRejected() throws Exception {
        // Status 1 is the pending case and 3 the rejected one; with 0 (next test), neither
        // certification view shows.
        MainActivity pending = home("3", 0, 1);
        assertEquals(View.GONE, pending.findViewById(R.id.tv_validate).getVisibility());
        assertEquals(View.VISIBLE, pending.findViewById(R.id.iv_validated).getVisibility());
        assertEquals(2131624100, image(pending, R.id.iv_validated));

        MainActivity rejected = home("3", 0, 3);
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.tv_validate).getVisibility());
        assertEquals(View.GONE, rejected.findViewById(R.id.iv_validated).getVisibility());
    }

    @Test
    public void aChineseTeacherChecksHomeworkFromTheFifthTileAndSeesNoCertification() throws Exception {
        MainActivity main = home("1", 0, 0);
        assertEquals(View.GONE, main.findViewById(R.id.tv_validate).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_validated).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cl_publish_test).getVisibility());
        assertEquals("检查作业", text(main, R.id.tv_publish_test));
        // Both taps go through tap(), and each reads only the activity its own click started.
        assertEquals(CommendedActivity.class.getName(), tap(main, R.id.cl_publish_test));
        assertEquals(AnalysisClassCNActivity.class.getName(), tap(main, R.id.cl_learn_analysis));
    }

    @Test
    public void aGradeDirectorPublishesTestsAndSeesTheGradesAnalysis() throws Exception {
        MainActivity main = home("3", 2, 2);
        // Two spaces separate the school name from the role title.
        assertEquals("朝阳实验小学  年级主任", text(main, R.id.tv_school));
        assertEquals(View.GONE, main.findViewById(R.id.iv_no_login_stu_point).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_validate).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_publish_test_intro).getVisibility());
        assertEquals(TestPublishActivity.class.getName(), tap(main, R.id.cl_publish_test));
        assertEquals(MangerAnalysisActivity.class.getName(), tap(main, R.id.cl_learn_analysis));
    }

    @Test
    public void theActivityPopupShowsOnceADayAndItsScreenNeedsAnUpgrade() throws Exception {
        // With this set, starting an activity that the manifest does not declare fails as it would
        // on a device, instead of only being recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity main = home("3", 0, 2);
        // The popup arrives after the home data loads, so it is polled for rather than read at
        // once.
        assertTrue(TestApp.await(() -> TestApp.shownDialog(main, R.id.iv_image) != null));
        Dialog popup = TestApp.shownDialog(main, R.id.iv_image);
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.iv_image).performClick();
        // its route names a screen this version lacks
        Dialog upgrade = TestApp.shownDialog(main, R.id.dialog_message);
        assertEquals("当前版本不支持此功能，请升级版本哦~", ((TextView) upgrade.findViewById(R.id.dialog_message)).getText().toString());
        upgrade.findViewById(R.id.dialog_negative_button).performClick();

        // a pull to refresh reloads the home, but the popup does not come again today
        ((MainHomeFragment) main.getSupportFragmentManager().findFragmentByTag("MainHomeFragment")).onRefresh();
        // About two seconds of wall time. The result of await is ignored, because the wait only
        // gives the refresh time to finish.
        long end = System.currentTimeMillis() + 2000;
        TestApp.await(() -> System.currentTimeMillis() > end);
        // assertSame passes only if the dialog found is still the first instance, so a second
        // popup after the refresh fails the test.
        assertSame(popup, TestApp.shownDialog(main, R.id.iv_image));
    }

    /** A home page whose screen is gone lets go of its presenter: a class made later reloads nothing into it. */
    @Test
    public void aClosedHomeTakesNoLaterClassChange() throws Exception {
        // Called only for its login and server data; the activity it returns is not used.
        home("3", 0, 0);
        // A second MainActivity, built directly and taken through setup(), is the one that gets
        // closed.
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(TestApp.await(() -> "陈老师".equals(text(closed.get(), R.id.tv_name))));
        // The full teardown order runs, so the screen is gone before the event is posted.
        closed.pause().stop().destroy();
        List<Throwable> errors = new ArrayList<>();
        // RxJava hands errors it cannot deliver to this handler, and here they go into the list
        // instead of crashing the run.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // as CreateKlassActivity tells the app of its new class
            EventBus.getDefault().post(new ClassChangedEvent());
            TestApp.settle();
        } finally {
            // Reset in finally, so later tests get RxJava's default handling even if posting or
            // settling throws.
            RxJavaPlugins.setErrorHandler(null);
        }
        for (Throwable error : errors) {
            String trace = Log.getStackTraceString(error);
            // The stack trace string includes causes, so a wrapped NullPointerException also fails
            // the test, and the trace becomes the failure message.
            assertFalse(trace, trace.contains("NullPointerException"));
        }
    }
}
