package com.syrorio.razT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.syrorio.razT.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Event tracking: what the teacher does goes to the backend's u.gif and to the analytics library. */
@RunWith(RobolectricTestRunner.class)
public class TrackingJobsTest {
    /**
     * Shared by all tests in the class; TestApp.server() starts it only once per JVM.
     */
    private static LocalServer server;
    /**
     * Counts teachers created so far, so each test logs in with a phone number no earlier test
     * used.
     */
    private static int teachers;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApp.server();
    }

    private static String teacher(int isActive) throws Exception {
        // The first call gives 13717180001, the second 13717180002.
        String phone = String.valueOf(13717180000L + ++teachers);
        // The given isActive value is the only argument that differs between tests; the assertions
        // on the status property depend on it.
        server.addTeacher(phone, "pw1234", "钱老师", "3", "朝阳实验小学", 0, isActive, 2);
        return phone;
    }

    /** The user properties the analytics library was given for the teacher (the stand-in logs them). */
    private static JSONObject profile(String phone) throws Exception {
        // A one-slot array lets the lambda hand its result out, since a lambda can only capture
        // effectively final locals.
        String[] found = new String[1];
        assertTrue(TestApp.await(() -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
                // Keeps the latest matching line and strips the "user <phone> " prefix, leaving
                // only the JSON object for parsing.
                if (item.msg.startsWith("user " + phone + " ")) found[0] = item.msg.substring(("user " + phone + " ").length());
            }
            return found[0] != null;
        }));
        return new JSONObject(found[0]);
    }

    @Test
    public void theTabsAndTheSearchATeacherTapsAreTracked() throws Exception {
        String phone = teacher(1);
        MainActivity main = TestApp.login(phone, "pw1234");
        // The idleFor(1) calls between clicks run what is pending on the main looper, so the click
        // debounce is released before the next tap.
        main.findViewById(R.id.rbMyMission).performClick();
        TestApp.idleFor(1);
        main.findViewById(R.id.rl_book).performClick();
        TestApp.idleFor(1);
        main.findViewById(R.id.rbMy).performClick();

        // with the activity dialog the home page shows
        List<String> expected = Arrays.asList("首页 ", "首页--点击布置作业 ", "绘本馆点击搜索 {\"科目\":\"3\"}",
                "首页--点击我的 ", "展示活动弹框 {\"名称\":\"唤醒耳朵活动\"}");
        List<String> tracked = new ArrayList<>();
        // The list is rebuilt on every poll because events keep arriving. Comparing the size and
        // using containsAll ignores order, while an extra or duplicated event still fails.
        TestApp.await(() -> {
            tracked.clear();
            for (JsonObject e : server.trackedEvents(phone)) {
                tracked.add(e.get("ename").getAsString() + " " + e.get("evalue").getAsString());
            }
            return tracked.size() == expected.size() && tracked.containsAll(expected);
        });
        // Asserts again because the result of await is ignored; the message shows what was
        // actually tracked.
        assertTrue(tracked.toString(), tracked.size() == expected.size() && tracked.containsAll(expected));
        // the same events reach the analytics library
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) logged.add(item.msg);
        // In the log, an event with an empty value appears as its bare name, without the trailing
        // space that the server-side list carries.
        assertTrue(logged.toString(), logged.contains("首页--点击布置作业") && logged.contains("绘本馆点击搜索 {\"科目\":\"3\"}"));

        // The same login also passed the teacher's name, school and status to the analytics
        // library as user properties.
        JSONObject user = profile(phone);
        assertEquals("钱老师", user.getString("姓名"));
        assertEquals("朝阳实验小学", user.getString("学校"));
        assertEquals("正式", user.getString("状态"));
    }

    @Test
    public void aTeacherNotYetActivatedIsReportedSo() throws Exception {
        String phone = teacher(0);
        TestApp.login(phone, "pw1234");
        JSONObject user = profile(phone);
        // A teacher created with isActive 0 is expected to get a different status value from the
        // active teacher in the other test.
        assertEquals("未激活", user.getString("状态"));
    }
}
