package com.syrorio.razT.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syrorio.razT.R;
import com.syrorio.razT.TestApp;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.ui.activity.BookDetailActivity;
import com.syrorio.razT.ui.activity.MainActivity;
import com.syrorio.razT.ui.activity.NotificationActivity;
import com.syrorio.razT.ui.activity.SplashActivity;
import com.syrorio.razT.ui.activity.WebActivity;
import com.tencent.android.tpush.XGPushClickedResult;

import java.util.Collections;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Pushes as the push services deliver them (a Huawei broadcast to the receiver the manifest registers, an XG
 * notification that opens the app), routed by PushUtils to the screen their payload names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    private static final String NOTICES = "{\"type\":1,\"route\":\"NotificationActivity\"}";
    private static LocalServer server;
    private static int teachers;
    private Application app;
    private MainActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApp.server();
    }

    @Before
    public void logIn() throws Exception {
        String phone = String.valueOf(13717170000L + ++teachers);
        server.addTeacher(phone, "pw1234", "郑老师", "3", "朝阳实验小学", 0, 1, 2);
        main = TestApp.login(phone, "pw1234");
        assertTrue(TestApp.await(() -> "郑老师".equals(((TextView) main.findViewById(R.id.tv_name)).getText().toString())));
        app = RuntimeEnvironment.getApplication();
        while (started() != null) {
        }
    }

    private Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The app's one task as the system lists it: the activity at its base, and the package whose screen is on top. */
    private void task(Class<?> base, String topPackage) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.id = 7;
        task.baseActivity = new ComponentName(app, base);
        task.topActivity = new ComponentName(topPackage, topPackage + ".Top");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** The Huawei push service's broadcast for an opened notification whose custom key "extra" holds the payload. */
    private void huaweiOpened(String extra) {
        app.sendBroadcast(new Intent("com.huawei.android.push.intent.CLICK")
                .putExtra("pushMsg", "[{\"extra\":" + JSON.toJSONString(extra) + "}]"));
        TestApp.idleFor(1);
    }

    @Test
    public void aHuaweiPushOpenedWhileTeachingShowsTheNoticesItNames() throws Exception {
        task(MainActivity.class, app.getPackageName());
        huaweiOpened(NOTICES);
        Intent opened = started();
        assertEquals(NotificationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        NotificationActivity notices = Robolectric.buildActivity(NotificationActivity.class, opened).setup().get();
        RecyclerView list = notices.findViewById(R.id.lrv_base_activity);
        assertTrue(TestApp.await(() -> ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount() == 2));
        assertEquals("完成新手任务可领取园丁豆，园丁豆累计可点亮阅读勋章。",
                ((TextView) TestApp.row(list, 1).findViewById(R.id.mContent)).getText().toString());
    }

    @Test
    public void anXgNotificationTappedOpensTheAppAtTheBookItNames() throws Exception {
        // XG opens the launcher screen with the click; its custom content carries the payload under "extra"
        String custom = "{\"extra\":" + JSON.toJSONString("{\"type\":2,\"ext_id\":\"102\",\"orientation\":1}") + "}";
        Intent open = new Intent(app, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(XGPushClickedResult.class.getName(), new XGPushClickedResult(custom));
        Robolectric.buildActivity(SplashActivity.class, open).setup();
        TestApp.idleFor(2000);

        Robolectric.buildActivity(MainActivity.class, TestApp.next(MainActivity.class)).setup();
        Intent book = TestApp.next(BookDetailActivity.class);
        assertEquals(102, book.getIntExtra("bid", 0));
        assertEquals(1, book.getIntExtra("orientation", 0));
    }

    @Test
    public void aPushFindsTheMainScreenBehindAnotherAppOrStartsItWithThePayload() throws Exception {
        // the main screen's task behind another app: it comes forward and the page opens in a task of its own
        task(MainActivity.class, "com.other.app");
        huaweiOpened("{\"type\":3,\"h5_url\":\"https://reading.example/static/a.html\"}");
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://reading.example/static/a.html", web.getStringExtra("url"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // no main screen yet (the app shows its splash): from the receiver the main screen starts in a task of its own
        task(SplashActivity.class, app.getPackageName());
        huaweiOpened(NOTICES);
        Intent started = started();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // on a Meizu phone (its system shows Flyme) the receiver also opens the screen the push names
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "Flyme 8.0.5.0A");
        huaweiOpened(NOTICES);
        Intent notices = started();
        assertEquals(NotificationActivity.class.getName(), notices.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, notices.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void pushesThatNameNoScreenOpenNothingAndEachServiceReachesItsReceiver() throws Exception {
        task(MainActivity.class, app.getPackageName());
        for (String extra : new String[]{"", "{\"type\":4}", "{\"type\":3,\"h5_url\":\"\"}"}) {
            huaweiOpened(extra);
            assertNull(extra, started());
        }
        // each push service's own broadcasts reach the receiver the manifest registers for it
        Intent[] deliveries = {new Intent("com.huawei.android.push.intent.CLICK"),
                new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE"),
                new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName())};
        Class<?>[] receivers = {HWPushReceiver.class, XGPushReceiver.class, JGPushReceiver.class};
        for (int i = 0; i < deliveries.length; i++) {
            assertEquals(receivers[i], shadowOf(app).getReceiversForIntent(deliveries[i]).get(0).getClass());
        }
    }
}
