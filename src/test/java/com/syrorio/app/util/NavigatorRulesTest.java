/*
 * Robolectric tests of Navigator.openBanner and PushUtils against one LocalServer shared by the
 * whole class. Before each test a new teacher is registered and logged in, and the test waits
 * until the main screen shows the teacher's name. Every activity start recorded so far is then
 * drained, so started() later returns only starts caused by the test itself. Banners and pushes
 * are given as JSON strings, and each test checks the intent started, the tab chosen, or the
 * dialog and toast shown.
 */
package com.syrorio.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syrorio.razT.R;
import com.syrorio.razT.TestApp;
import com.syrorio.razT.push.PushUtils;
import com.syrorio.razT.ui.activity.BookDetailChineseActivity;
import com.syrorio.razT.ui.activity.GardenerBeanActivity;
import com.syrorio.razT.ui.activity.MainActivity;
import com.syrorio.razT.ui.activity.WebActivity;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import raz.syrorio.razcommonlib.entity.BannerEntity;

/** How banners, pushes and the upgrade prompt pick the screen to open. */
@RunWith(RobolectricTestRunner.class)
public class NavigatorRulesTest {
    private static LocalServer server;
    /**
     * Static so it keeps counting across tests, giving each test its own phone number.
     */
    private static int teachers;
    private MainActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApp.server();
    }

    @Before
    public void teacher() throws Exception {
        // The counter is raised before the addition, so the first test's number is 13919000001.
        String phone = String.valueOf(13919000000L + ++teachers);
        server.addTeacher(phone, "pw1234", "韩老师", "3", "朝阳实验小学", 0, 1, 2);
        main = TestApp.login(phone, "pw1234");
        // Login is done once the name view shows the registered name; the assertion fails if that
        // never happens within await's wait.
        assertTrue(TestApp.await(() -> "韩老师".equals(((TextView) main.findViewById(R.id.tv_name)).getText().toString())));
        // The empty loop pulls every start queued during login, since getNextStartedActivity
        // removes each intent it returns and gives null when none is left.
        while (started() != null) {
        }
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void open(String bannerJson) {
        // The JSON is parsed with fastjson into a BannerEntity and handed over with preferences
        // built on the main activity.
        Navigator.openBanner(main, JSON.parseObject(bannerJson, BannerEntity.class), new AppPreferences(main));
    }

    @Test
    public void bannersOpenTabsScreensBooksAndPagesByTypeAndRoute() {
        // the main screen as a route means the homework tab
        open("{\"type\":1,\"route\":\"MainActivity\"}");
        // Gives the tab switch time to settle before the pager's current item is read.
        TestApp.idleFor(300);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());

        open("{\"type\":2,\"route\":\"BookDetailChineseActivity\",\"ext_id\":\"203\"}");
        Intent book = started();
        assertEquals(BookDetailChineseActivity.class.getName(), book.getComponent().getClassName());
        // The string ext_id "203" arrives as the int extra bid.
        assertEquals(203, book.getIntExtra("bid", 0));

        // a page handed to a screen of its own
        open("{\"type\":3,\"route\":\"GardenerBeanActivity\",\"h5_url\":\"https://reading.example/static/bean.html\"}");
        Intent screen = started();
        assertEquals(GardenerBeanActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("https://reading.example/static/bean.html", screen.getStringExtra("url"));
    }

    @Test
    public void theUpgradePromptChecksForANewVersion() throws Exception {
        // Robolectric now refuses to start an intent that no activity resolves, as a device would.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        open("{\"type\":1,\"route\":\"WakeEarsMainActivity\"}");
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertEquals("去升级", ((TextView) upgrade.findViewById(R.id.dialog_positive_button)).getText().toString());
        upgrade.findViewById(R.id.dialog_positive_button).performClick();
        // The positive button starts a version check, and the expected toast is the up-to-date
        // one.
        assertTrue(TestApp.await(() -> "已是最新版本".equals(TestApp.toast())));
    }

    @Test
    public void pushesOpenNoticesAndPagesAndStartTheAppWhenItIsNotRunning() {
        // only the notices are a route of type 1; an empty payload is ignored
        PushUtils.dispatchPushAction(main, "{\"type\":1,\"route\":\"GardenerBeanActivity\"}", true);
        PushUtils.dispatchPushAction(main, "", true);
        // The assert covers both calls above: neither may start an activity.
        assertNull(started());

        // a page pushed while the app runs opens over it, upright
        PushUtils.dispatchPushAction(RuntimeEnvironment.getApplication(),
                "{\"type\":3,\"h5_url\":\"https://reading.example/static/notice.html\"}", true);
        Intent page = started();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The default passed here is true, so a false result proves the extra was set to false.
        assertEquals(false, page.getBooleanExtra("isLandScape", true));
        // On Android, a start from the Application context rather than an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // with no task of the app, the push starts the main screen and hands the payload on
        String extra = "{\"type\":1,\"route\":\"NotificationActivity\"}";
        PushUtils.handlePushMessage(RuntimeEnvironment.getApplication(), extra);
        Intent start = started();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        // The payload's type becomes actionType, and the whole string is passed on unchanged as
        // extra.
        assertEquals(1, start.getIntExtra("actionType", 0));
        assertEquals(extra, start.getStringExtra("extra"));
    }
}
