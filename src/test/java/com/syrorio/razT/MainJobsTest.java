/*
 * Exercises the main screen after a real login against the shared local server: tabs, the home
 * page, banners, push and link routing, and the role switch. The teacher helper seeds a fresh
 * teacher with a chosen role and auth status, logs in, and waits for the home page. Navigation is
 * checked through the queue of activity starts Robolectric records. drainStarted empties that
 * queue before an action, so started() then returns the intent that action caused. Flows that end
 * with MainActivity restarting itself are completed by passing the recorded intent back through
 * onNewIntent.
 */
package com.syrorio.razT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.syrorio.razT.push.PushUtils;
import com.syrorio.razT.ui.activity.BookDetailActivity;
import com.syrorio.razT.ui.activity.CommendedActivity;
import com.syrorio.razT.ui.activity.EvaluationReportActivity;
import com.syrorio.razT.ui.activity.GardenerBeanActivity;
import com.syrorio.razT.ui.activity.IdentificationSelectorActivity;
import com.syrorio.razT.ui.activity.KlassesActivity;
import com.syrorio.razT.ui.activity.MainActivity;
import com.syrorio.razT.ui.activity.NotificationActivity;
import com.syrorio.razT.ui.activity.SetActivity;
import com.syrorio.razT.ui.activity.WebActivity;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen: its tabs, the home page, the routing of banners, pushes and links, and the role switch. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    /**
     * Set once per class and shared by every test here.
     */
    private static LocalServer server;
    /**
     * Static so it keeps rising across test instances, giving each test its own phone.
     */
    private static int teachers;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApp.server();
    }

    /** An English teacher of a seed school with two classes, logged in and shown the home page. */
    private static MainActivity teacher(int role, Integer authStatus) throws Exception {
        // Pre-increment: the first call uses the base plus 1, so phones never repeat within a run
        // of this class.
        String phone = String.valueOf(13915000000L + ++teachers);
        server.addTeacher(phone, "pw1234", "吴老师", "3", "朝阳实验小学", role, 1, authStatus);
        server.addClass(phone, 3, "1班");
        server.addClass(phone, 3, "2班");
        MainActivity main = TestApp.login(phone, "pw1234");
        // The teacher's name on the home page shows the login has finished loading.
        assertTrue(TestApp.await(() -> "吴老师".equals(text(main, R.id.tv_name))));
        return main;
    }

    private static String text(View root, int id) {
        // Casts to TextView, so an id of another kind of view fails with a ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(MainActivity main, int id) {
        return text(main.getWindow().getDecorView(), id);
    }

    private static Intent started() {
        // The next activity start recorded by Robolectric, in start order, or null once none are
        // left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void drainStarted() {
        // Pops recorded starts until none are left, so earlier navigation cannot be mistaken for
        // the next one.
        while (started() != null) {
        }
    }

    /** Taps the banner page k places right of the first one, as a finger on the shown page would. */
    private static void tapBanner(MainActivity main, int k) {
        ConvenientBanner<?> banner = main.findViewById(R.id.banner);
        // The pager is taken as the banner's first child.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Moves without smooth scrolling, so the scroll position is set at once.
        pager.setCurrentItem(pager.getCurrentItem() + k, false);
        // Measures and lays out at a fixed 1080×446 so pages get positions; without layout, no
        // page's left edge could be matched to the scroll.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(446, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 446);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the one whose left edge sits at the pager's current scroll.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no banner page shown");
    }

    @Test
    public void tabsSwitchPagesAndBackTwiceLeaves() throws Exception {
        MainActivity main = teacher(0, 2);
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Page 0 is the books page on opening.
        assertEquals(0, pager.getCurrentItem());

        main.findViewById(R.id.rbMy).performClick();
        // rbMy selects page 2, rbMyMission page 1 and rbBooks page 0.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("吴老师", text(main, R.id.tvName));
        main.findViewById(R.id.rbMyMission).performClick();
        assertEquals(1, pager.getCurrentItem());
        main.findViewById(R.id.rbBooks).performClick();
        assertEquals(0, pager.getCurrentItem());

        // Clears the starts of the login, so the exit start is read below.
        drainStarted();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back only warns with a toast.
        assertEquals("再按一次退出", TestApp.toast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent exit = TestApp.next(MainActivity.class);
        // The second back restarts MainActivity with requestCode 105; passing that intent back to
        // the activity makes it finish.
        assertEquals(105, exit.getIntExtra("requestCode", 0));
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, exit);
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShowsTheTeacherAndItsTilesOpenTheirScreens() throws Exception {
        // Role 0 with auth status 0: the validate link shows, the validated mark does not, and the
        // publish tile stays hidden.
        MainActivity main = teacher(0, 0);
        assertEquals("朝阳实验小学  教师", text(main, R.id.tv_school));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_validate).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_validated).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.cl_publish_test).getVisibility());
        // the seeded classes hold students who never logged in
        assertTrue(TestApp.await(() -> main.findViewById(R.id.iv_no_login_stu_point).getVisibility() == View.VISIBLE));
        ConvenientBanner<?> banner = main.findViewById(R.id.banner);
        // Three banner items load before the reminder is checked.
        assertTrue(TestApp.await(() -> ((ViewGroup) banner.getChildAt(1)).getChildCount() == 3));

        // an uncertified English teacher is reminded first; its button leads to certification
        Dialog remind = TestApp.shownDialog(main, R.id.tv_call);
        assertEquals("认证教师资格，免费开通所有读本使用权限！", text(remind.getWindow().getDecorView(), R.id.tv_title));
        drainStarted();
        remind.findViewById(R.id.tv_call).performClick();
        assertEquals(IdentificationSelectorActivity.class.getName(), started().getComponent().getClassName());

        // Tiles and the screens they open are paired by index.
        int[] tiles = {R.id.cl_class_manager, R.id.cl_check_task, R.id.cl_main_home_content, R.id.tv_validate};
        Class<?>[] screens = {KlassesActivity.class, CommendedActivity.class,
                GardenerBeanActivity.class, IdentificationSelectorActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            // Lets the click guard settle between taps, so each tap counts.
            TestApp.idleFor(1);
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void bannersPushesAndLinksOpenTheScreenTheyName() throws Exception {
        MainActivity main = teacher(0, 2);
        ConvenientBanner<?> banner = main.findViewById(R.id.banner);
        assertTrue(TestApp.await(() -> ((ViewGroup) banner.getChildAt(1)).getChildCount() == 3));
        drainStarted();

        // Page 0 opens book 101, and page 2 leads to certification.
        tapBanner(main, 0);
        Intent book = started();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(101, book.getIntExtra("bid", 0));
        tapBanner(main, 2);
        assertEquals(IdentificationSelectorActivity.class.getName(), started().getComponent().getClassName());

        // pushes while the main screen runs: the notices (type 1), a book (type 2)
        PushUtils.dispatchPushAction(main, "{\"type\":1,\"route\":\"NotificationActivity\"}", false);
        assertEquals(NotificationActivity.class.getName(), started().getComponent().getClassName());
        // ext_id arrives as a string and leaves as the int extra bid.
        PushUtils.dispatchPushAction(main, "{\"type\":2,\"ext_id\":\"102\",\"orientation\":1}", false);
        assertEquals(102, started().getIntExtra("bid", 0));

        // a razt:// link carries a banner: a web page here
        String extra = Uri.encode("{\"type\":3,\"route\":\"WebActivity\",\"h5_url\":\"https://reading.example/static/activity/a.html\"}");
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main,
                new Intent(Intent.ACTION_VIEW, Uri.parse("razt://open?extra=" + extra)));
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://reading.example/static/activity/a.html", web.getStringExtra("url"));
    }

    @Test
    public void aManagerSwitchesToTeachingInTheSettingsAndTheHomeFollows() throws Exception {
        // Role 1 with auth 2: the home shows the 校长 labels, and the class tile opens the
        // evaluation reports.
        MainActivity main = teacher(1, 2);
        assertEquals("朝阳实验小学  校长", text(main, R.id.tv_school));
        assertEquals("测评报告", text(main, R.id.tv_mian_classroom_manager));
        assertEquals("发布测评", text(main, R.id.tv_publish_test));
        drainStarted();
        main.findViewById(R.id.cl_class_manager).performClick();
        assertEquals(EvaluationReportActivity.class.getName(), started().getComponent().getClassName());

        main.findViewById(R.id.rbMy).performClick();
        TestApp.idleFor(1);
        main.findViewById(R.id.tvSet).performClick();
        // Builds the settings screen from the intent the tap started.
        SetActivity set = Robolectric.buildActivity(SetActivity.class, TestApp.next(SetActivity.class)).setup().get();
        assertEquals("校长", text(set.getWindow().getDecorView(), R.id.tv_subject_change));
        set.findViewById(R.id.rl_subject_change).performClick();
        // the picker opens on 校长; one row on is the English teacher
        TestApp.pickOption(1);
        // Lets the role change be applied before the labels are read.
        TestApp.idleFor(1);

        assertEquals("英语教师", text(set.getWindow().getDecorView(), R.id.tv_subject_change));
        // Back on the books tab, the home labels and class tile follow the new role.
        main.findViewById(R.id.rbBooks).performClick();
        assertEquals("班级管理", text(main, R.id.tv_mian_classroom_manager));
        assertEquals("朝阳实验小学  教师", text(main, R.id.tv_school));
        drainStarted();
        main.findViewById(R.id.cl_class_manager).performClick();
        assertEquals(KlassesActivity.class.getName(), started().getComponent().getClassName());
    }
}
