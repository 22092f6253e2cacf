/*
 * End-to-end Robolectric tests of the reward screens: bean tasks, the bean history, medals and
 * their sharing, a student's medals, and the two reading rankings. One local server, fetched once
 * per class, holds all data; helpers register teachers on it and send API requests as other
 * sessions of the same teacher, so a test can set up state before logging in. Screens are reached
 * by clicking in the app, then building the next activity from the intent that click recorded
 * through TestApp.next, since Robolectric records started activities but does not create them.
 * Each test uses its own phone suffix, so teachers, classes and receipts of different tests stay
 * apart on the shared server.
 */
package com.syrorio.razT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrorio.classroom.ui.adapter.TaskAdapter;
import com.syrorio.razT.ui.activity.BaseImgShareActivity;
import com.syrorio.razT.ui.activity.GardenerBeanActivity;
import com.syrorio.razT.ui.activity.MainActivity;
import com.syrorio.razT.ui.activity.MedalInfoActivity;
import com.syrorio.razT.ui.activity.MedalsActivity;
import com.syrorio.razT.ui.activity.RankActivity;
import com.syrorio.razT.ui.activity.RankMainActivity;
import com.syrorio.razT.ui.activity.SnowBeanDetailListActivity;
import com.syrorio.razT.ui.activity.StuObtainedMedalActivity;
import com.syrorio.razT.ui.activity.StudentStudyInfoActivity;
import com.syrorio.razT.ui.activity.WebActivity;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import raz.syrorio.razcommonlib.entity.BeanTaskEntity;
import raz.syrorio.razcommonlib.entity.MedalEntity;

/**
 * Gardener beans, medals and rankings, each reached from the app's start: receiving bean tasks, the bean history,
 * my medals with the share wall, a medal's detail with its share image, a student's medals, and the two rankings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RewardJobsTest {
    /**
     * Every teacher registered here gets this password, and each login in these tests passes it
     * back.
     */
    static final String PASSWORD = "abc12345";
    /**
     * Static and shared by all tests of the class, so anything one test stores on it stays for the
     * later tests.
     */
    static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApp.server();
    }

    /** A certified English teacher registered on the server; phones of these tests start with 13916. */
    static String teacher(String n, String name) {
        // Example: n "000001" gives 13916000001, the literal the first test later passes to
        // addClass and login.
        String phone = "13916" + n;
        server.addTeacher(phone, PASSWORD, name, "3", "朝阳实验小学", 0, 1, 2);
        return phone;
    }

    /**
     * A teacher who used the app before: two earlier sessions (with this one's, 登录3次 is done) and the new-user
     * gift of 100 beans taken then. Returns the token of an earlier session.
     */
    static String returningTeacher(String n, String name) throws IOException {
        String phone = teacher(n, name);
        // Only the first token is returned; the second call just adds one more session, so with
        // the login's own session the teacher has three.
        String token = server.tokenFor(phone);
        server.tokenFor(phone);
        // Calling this with an earlier session takes the new-user gift on the server, which is why
        // the bean screen later starts at 100.
        api(token, "api/teacher/v1/bean-task-teacher/is-have-bean");
        return token;
    }

    /** What another app session sends: a request of the app's API with that session's token. */
    static JSONObject api(String token, String path, String... params) throws IOException {
        // The token goes in first; params are read as name/value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last name.
        HttpUrl.Builder url = HttpUrl.parse(server.url() + "/" + path).newBuilder().addQueryParameter("token", token);
        for (int i = 0; i < params.length; i += 2) url.addQueryParameter(params[i], params[i + 1]);
        // A fresh OkHttpClient, not the app's, so these calls never show up in awaitRequests;
        // try-with-resources closes the response body.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url.build()).build()).execute()) {
            JSONObject body = new JSONObject(response.body().string());
            // Any non-zero code fails the test, with the whole body as the message.
            assertEquals(body.toString(), 0, body.getInt("code"));
            return body;
        } catch (org.json.JSONException e) {
            // Wrapped so that callers only have to declare IOException.
            throw new IOException(e);
        }
    }

    /** Waits for a condition on the screen, letting the main looper's clock run so that new list rows are laid out. */
    static boolean awaitUi(BooleanSupplier condition) throws InterruptedException {
        return TestApp.await(() -> {
            // Each poll advances the main looper by idleFor(20) before checking, so rows bound
            // after a response are laid out and can be found.
            TestApp.idleFor(20);
            return condition.getAsBoolean();
        });
    }

    /** Waits until the app's requests in flight have been answered. */
    static void awaitRequests() throws InterruptedException {
        // Reaches the app's own Retrofit call factory through its component; the cast holds only
        // while that factory is an OkHttpClient.
        OkHttpClient client = (OkHttpClient) ((RazApplication) RuntimeEnvironment.getApplication()).getAppComponent()
                .getRetrofit().callFactory();
        // Only calls in flight are counted, so this waits for the app's answers, not for requests
        // sent by api().
        assertTrue(TestApp.await(() -> client.dispatcher().runningCallsCount() == 0));
    }

    /** Opens the gardener bean screen from the home tab's task link and waits for its task list. */
    static GardenerBeanActivity openBeans(MainActivity main) throws InterruptedException {
        TestApp.idleFor(1);
        main.findViewById(R.id.cl_main_home_content).performClick();
        // The click only records an intent; the screen is built from it here and set up through
        // its lifecycle.
        GardenerBeanActivity beans = Robolectric.buildActivity(GardenerBeanActivity.class,
                TestApp.next(GardenerBeanActivity.class)).setup().get();
        // An empty adapter means the task request has not yet been answered.
        assertTrue(awaitUi(() -> ((RecyclerView) beans.findViewById(R.id.heroTaskContainer)).getAdapter().getItemCount() > 0));
        return beans;
    }

    /** The row of a bean task, laid out. */
    static View taskRow(GardenerBeanActivity beans, String name) {
        RecyclerView list = beans.findViewById(R.id.heroTaskContainer);
        TaskAdapter adapter = (TaskAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Only rows whose data is a BeanTaskEntity with this exact name match; rows holding
            // other data are passed over.
            Object task = adapter.getItem(i).getData();
            if (task instanceof BeanTaskEntity && name.equals(((BeanTaskEntity) task).name)) {
                // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
                // the list is scrolled there and the looper run first.
                list.scrollToPosition(i);
                TestApp.idleFor(20);
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // Reached only when no row carries the name, such as a task the server did not send.
        throw new AssertionError("no task " + name);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window of the screen, so views outside its content layout are found too.
     */
    static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The texts of the shown views with this id under root that show some (list rows top to bottom). */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        // Hidden views and empty texts are left out, so a row counts only while it shows
        // something.
        if (root.getId() == id && root instanceof TextView && root.isShown() && ((TextView) root).length() > 0) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            // Parents are visited before their children, in child order, which for a list gives
            // rows top to bottom.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    /** The text of the latest toast (the app's toasts show their text in a view of their own). */
    static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // With no toast, or one without its own view, the shadow's stored text is used instead.
        if (toast == null || toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        List<View> views = new ArrayList<>();
        views.add(toast.getView());
        // The list grows while it is read, so this walks the view tree level by level and returns
        // the first non-empty text; null when none has text.
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (v instanceof TextView && ((TextView) v).length() > 0) return ((TextView) v).getText().toString();
            if (v instanceof ViewGroup) for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) views.add(((ViewGroup) v).getChildAt(c));
        }
        return null;
    }

    /** The storage permissions a share asks for are granted, and the app shared to is installed. */
    static void grantStorageAndInstall(String packageName) {
        // Granted on the application's shadow, so the share's permission check passes with no
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        // Only the package name is set, which is enough for the package manager to report the
        // package present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /** Job 73: pending beans are received one task at a time and then all at once; the server keeps both. */
    @Test
    public void beanTasksAreReceivedOneByOneAndAllAtOnce() throws Exception {
        // The returned token is not needed here; the gift and the three sessions are what matter.
        returningTeacher("000001", "周老师");
        // A class makes the class-creation task ready to claim.
        server.addClass("13916000001", 3, "1班");
        MainActivity main = TestApp.login("13916000001", PASSWORD);
        GardenerBeanActivity beans = openBeans(main);

        // Worked numbers: the total 100 is the gift, and 40 waiting beans are 30 for the class
        // task plus 10 for the three logins.
        assertEquals("100", text(beans, R.id.tv_total_value));
        assertEquals("40", text(beans, R.id.tv_receiveCount));
        assertEquals("领取", text(taskRow(beans, "创建班级"), R.id.tvButton));
        assertEquals("领取", text(taskRow(beans, "登录3次"), R.id.tvButton));
        assertEquals("去认证", text(taskRow(beans, "完成教师认证"), R.id.tvButton));
        assertEquals("完成次数 0/3", text(taskRow(beans, "布置3次作业"), R.id.tvTaskDescribe));

        taskRow(beans, "创建班级").findViewById(R.id.tvButton).performClick();
        TestApp.idleFor(20);
        // Claiming the class task: 100 + 30 = 130 total, 40 − 30 = 10 still waiting.
        assertEquals("130", text(beans, R.id.tv_total_value));
        assertEquals("10", text(beans, R.id.tv_receiveCount));
        assertEquals(View.VISIBLE, taskRow(beans, "创建班级").findViewById(R.id.ivDone).getVisibility());

        beans.findViewById(R.id.tv_receive_all).performClick();
        TestApp.idleFor(20);
        // Claiming all takes the last 10, so 130 + 10 = 140, and with nothing left the claim-all
        // block is hidden.
        assertEquals("140", text(beans, R.id.tv_total_value));
        assertEquals(View.GONE, beans.findViewById(R.id.sl_receive_all).getVisibility());
        assertEquals(View.VISIBLE, taskRow(beans, "登录3次").findViewById(R.id.ivDone).getVisibility());

        // The claims are sent by the app; the screen is reopened only after they are answered, so
        // the new screen loads what the server kept.
        awaitRequests();
        GardenerBeanActivity again = openBeans(main);
        assertEquals("140", text(again, R.id.tv_total_value));
        assertEquals(View.GONE, again.findViewById(R.id.sl_receive_all).getVisibility());
        assertEquals(View.VISIBLE, taskRow(again, "创建班级").findViewById(R.id.ivDone).getVisibility());
        assertEquals(View.VISIBLE, taskRow(again, "登录3次").findViewById(R.id.ivDone).getVisibility());
    }

    /** Job 74: the bean history lists each receipt, newest first, with the total. */
    @Test
    public void beanHistoryListsEachReceipt() throws Exception {
        String token = returningTeacher("000002", "吴老师");
        server.addClass("13916000002", 3, "2班");
        // The task is claimed through the API, so the history has a receipt before the app ever
        // opens.
        api(token, "api/teacher/v1/bean-task-teacher/receive-beans", "bean_id", "3");
        MainActivity main = TestApp.login("13916000002", PASSWORD);
        GardenerBeanActivity beans = openBeans(main);

        beans.findViewById(R.id.btn_bean_log).performClick();
        SnowBeanDetailListActivity log = Robolectric.buildActivity(SnowBeanDetailListActivity.class,
                TestApp.next(SnowBeanDetailListActivity.class)).setup().get();
        assertTrue(awaitUi(() -> texts(log.getWindow().getDecorView(), R.id.item_title).size() == 2));
        // Newest first: the task receipt, then the earlier gift; their 30 + 100 gives the 130
        // total below.
        assertEquals(Arrays.asList("创建班级", "新手礼包"), texts(log.getWindow().getDecorView(), R.id.item_title));
        assertEquals(Arrays.asList("30", "100"), texts(log.getWindow().getDecorView(), R.id.item_score));
        assertEquals(Arrays.asList("+", "+"), texts(log.getWindow().getDecorView(), R.id.item_sign));
        assertEquals("130", text(log, R.id.tv_snow_bean_amount));
    }

    /** A teacher who never received beans is told so, not shown a failed load. */
    @Test
    public void anEmptyBeanHistorySaysSo() throws Exception {
        // A plain teacher, not a returning one, so not even the gift has been taken.
        MainActivity main = TestApp.login(teacher("000012", "林老师"), PASSWORD);
        openBeans(main).findViewById(R.id.btn_bean_log).performClick();
        SnowBeanDetailListActivity log = Robolectric.buildActivity(SnowBeanDetailListActivity.class,
                TestApp.next(SnowBeanDetailListActivity.class)).setup().get();
        // The empty-list view shows this message; a failed load would not put it there.
        assertTrue(awaitUi(() -> texts(log.getWindow().getDecorView(), R.id.text).contains("还没有领取过成长值哦～")));
    }

    /** Job 75: the medals screen from the bean screen; a waiting medal is received, then the wall is shared. */
    @Test
    public void myMedalsReceiveAMedalAndShareTheWall() throws Exception {
        String token = returningTeacher("000003", "郑老师");
        server.addClass("13916000003", 3, "3班");
        // With the class task claimed, the bean screen shows two medals waiting.
        api(token, "api/teacher/v1/bean-task-teacher/receive-beans", "bean_id", "3");
        MainActivity main = TestApp.login("13916000003", PASSWORD);
        GardenerBeanActivity beans = openBeans(main);
        assertEquals("待领取", text(beans, R.id.tv_receive_medal_title));
        assertEquals("2", text(beans, R.id.tv_unreceive_medal));

        // Lets pending main-looper work run before the click.
        TestApp.idleFor(1);
        beans.findViewById(R.id.btn_bean_shop).performClick();
        MedalsActivity medals = Robolectric.buildActivity(MedalsActivity.class, TestApp.next(MedalsActivity.class)).setup().get();
        View picking = medals.findViewById(R.id.rvMedalPicking);
        assertTrue(awaitUi(() -> texts(picking, R.id.tvMedalDesc).size() == 2));
        assertEquals(Arrays.asList("阅读萌芽", "阅读园丁"), texts(picking, R.id.tvMedalDesc));
        assertEquals(Arrays.asList("铜勋章", "银勋章"), texts(picking, R.id.tvMedalTag));
        assertEquals("0", text(medals, R.id.tvMedalNum));

        ((ViewGroup) picking).getChildAt(0).findViewById(R.id.tvGetMedal).performClick();
        // The latest dialog may be another one; only the one holding iv_sun is the receive dialog.
        assertTrue(awaitUi(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_sun) != null));
        Dialog got = ShadowDialog.getLatestDialog();
        assertEquals("阅读萌芽 铜勋章", text(got.getWindow().getDecorView(), R.id.tv_name));
        got.findViewById(R.id.tv_receive).performClick();
        assertTrue(awaitUi(() -> "1".equals(text(medals, R.id.tvMedalNum))));
        // The received medal leaves the waiting list and appears on the wall, and the count moves
        // from 0 to 1.
        assertEquals(Arrays.asList("阅读园丁"), texts(medals.findViewById(R.id.rvMedalPicking), R.id.tvMedalDesc));
        assertEquals(Arrays.asList("阅读萌芽"), texts(medals.findViewById(R.id.lrv_base_activity), R.id.tv_medal_title));

        // Installs the very package the share intent is expected to name below.
        grantStorageAndInstall("com.tencent.mm");
        medals.findViewById(R.id.tvMedalShare).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // The first item of the share board is the target this test checks.
        shadowOf(board).clickOnItem(0);
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.tencent.mm", share.getPackage());
        // The shared text is built from the teacher's name, the medal count and a wall address
        // carrying the teacher's phone as username.
        assertEquals("郑老师的阅读勋章墙\n已获得1枚勋章\n" + server.url() + "/static/medal/wall.html?username=13916000003",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("分享成功", toastText());
    }

    /** Job 76: a received medal's detail, and its share image drawn on the share screen and handed to QQ. */
    @Test
    public void medalDetailShowsTheMedalAndSharesItsImage() throws Exception {
        String token = returningTeacher("000004", "冯老师");
        // A medal is received through the API first, so the wall already holds one when the screen
        // opens.
        api(token, "api/teacher/v1/teacher-medal/receive-medal", "user_medal_id", "1");
        MainActivity main = TestApp.login("13916000004", PASSWORD);
        GardenerBeanActivity beans = openBeans(main);
        beans.findViewById(R.id.btn_bean_shop).performClick();
        MedalsActivity medals = Robolectric.buildActivity(MedalsActivity.class, TestApp.next(MedalsActivity.class)).setup().get();
        RecyclerView wall = medals.findViewById(R.id.lrv_base_activity);
        assertTrue(awaitUi(() -> texts(wall, R.id.tv_medal_title).contains("阅读萌芽")));

        View medalCell = null;
        // Cells without a medal title are skipped; the last cell that has one is clicked, and
        // awaitUi above makes sure there is one.
        for (int i = 0; i < wall.getChildCount(); i++) {
            if (!texts(wall.getChildAt(i), R.id.tv_medal_title).isEmpty()) medalCell = wall.getChildAt(i);
        }
        medalCell.performClick();
        // the medal handed on keeps its date and days through a parcel
        Intent started = TestApp.delivered(TestApp.next(MedalInfoActivity.class));
        MedalEntity handed = started.getParcelableExtra("medalEntity");
        assertEquals(Integer.valueOf(1), handed.getFinishDay());
        assertTrue(handed.getMedalTime(), handed.getMedalTime().matches("\\d{4}-\\d{2}-\\d{2}"));
        MedalInfoActivity info = Robolectric.buildActivity(MedalInfoActivity.class, started).setup().get();
        assertTrue(awaitUi(() -> "阅读萌芽 铜勋章".equals(text(info, R.id.tvMedalName))));
        assertEquals("累计100成长值", text(info, R.id.tvMedalGrowth));
        // The days text joins the received date and the one finished day of the handed medal.
        assertTrue(text(info, R.id.tvMedalDays), text(info, R.id.tvMedalDays).matches("你在\\d{4}-\\d{2}-\\d{2}完成教学任务1天"));

        info.findViewById(R.id.tvMedalShare).performClick();
        BaseImgShareActivity shareScreen = Robolectric.buildActivity(BaseImgShareActivity.class,
                TestApp.next(BaseImgShareActivity.class)).setup().get();
        ImageView image = shareScreen.findViewById(R.id.imgShare);
        // The share image is loaded from the server, so this waits until a bitmap has been set.
        assertTrue(awaitUi(() -> image.getDrawable() instanceof BitmapDrawable));
        // the server's picture: a coloured frame around a white middle
        Bitmap drawn = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(0xFFFFFFFF, drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
        // Pixel (1,1) lies in the frame, so it must differ from the white middle.
        assertTrue(drawn.getPixel(1, 1) != 0xFFFFFFFF);

        grantStorageAndInstall("com.tencent.mobileqq");
        ViewGroup targets = shareScreen.findViewById(R.id.qqAndWechatShareView);
        // The child at index 2 of the share row is expected to send to the package installed just
        // above.
        targets.getChildAt(2).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.tencent.mobileqq", share.getPackage());
        // The image is handed on as a stream of the server's file address, not as a local copy.
        assertEquals(Uri.parse(server.url() + "/files/img/medal_share_1.png"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("分享成功", toastText());
    }

    /** Job 77: a student's medals, from the student's study page. */
    @Test
    public void studentMedalListShowsTheMedalsEarned() throws Exception {
        String phone = teacher("000005", "陈老师");
        String classCode = server.addClass(phone, 3, "4班");
        String token = server.tokenFor(phone);
        // Publishing books to the whole class (group 0) gives its students homework to score.
        api(token, "api/teacher/v2/bookroom/publish", "book_id", "101,102,103",
                "groups", "[{\"class\":\"" + classCode + "\",\"group\":\"0\"}]");
        // a student of the class who did the homework
        JSONArray students = api(token, "api/student/v1/class-group/class-student", "class_code", classCode).getJSONArray("data");
        JSONObject student = null;
        // The loop has no bound of its own: it stops at the first student with a score total above
        // zero, and if none exists getJSONObject throws once i passes the end.
        for (int i = 0; student == null; i++) {
            JSONObject s = students.getJSONObject(i);
            String username = s.getString("username");
            if (api(token, "api/teacher/v1/student/score-info", "student_id", username, "period", "0")
                    .getJSONObject("data").getInt("total") > 0) student = s;
        }
        MainActivity main = TestApp.login(phone, PASSWORD);

        // The static starter records the intent, which is built into the screen on the next line.
        StudentStudyInfoActivity.start(main, student.getString("name"), student.getString("username"), 0);
        StudentStudyInfoActivity study = Robolectric.buildActivity(StudentStudyInfoActivity.class,
                TestApp.next(StudentStudyInfoActivity.class)).setup().get();
        assertTrue(awaitUi(() -> texts(study.getWindow().getDecorView(), R.id.tv_medal_num).contains("2")));
        // The study page is expected to leave no entry in the list ScreensOpenTest.blankTapTargets
        // returns.
        assertEquals(new ArrayList<String>(), ScreensOpenTest.blankTapTargets(study));
        View medal = study.getWindow().getDecorView().findViewById(R.id.cl_medal);
        medal.performClick();

        StuObtainedMedalActivity list = Robolectric.buildActivity(StuObtainedMedalActivity.class,
                TestApp.next(StuObtainedMedalActivity.class)).setup().get();
        TestApp.idleFor(20);
        assertEquals(student.getString("name"), text(list, R.id.tvTitleTitle));
        // Worked numbers: 2 medals in all are 1 bronze + 1 silver + 0 gold.
        assertEquals("2", text(list, R.id.tvMedalCount));
        assertEquals("1", text(list, R.id.tvBronzeMedalCount));
        assertEquals("1", text(list, R.id.tvSilverMedalCount));
        assertEquals("0", text(list, R.id.tvGoldMedalCount));
        assertEquals(Arrays.asList("铜牌小读者-铜勋章", "银牌小读者-银勋章"), texts(list.findViewById(R.id.rvMedalContainer), R.id.tvMedalName));
        assertEquals(Arrays.asList("累计1成长值", "累计3成长值"), texts(list.findViewById(R.id.rvMedalContainer), R.id.tvIncomeValue));
    }

    /** Practice records of a teacher: reading aloud the given books with a score. */
    static void readBooks(String token, int score, int... bids) throws IOException {
        for (int bid : bids) {
            // Each book gets one record with the same score, 3 stars and 60 seconds.
            api(token, "api/student/v1/student/record", "read_bid", String.valueOf(bid), "data_type", "2",
                    "data", "{\"scores\":" + score + ",\"stars\":3,\"duration\":60}");
        }
    }

    /** Opens a screen by its activity name as the app's links do (razt://…?extra=<banner>). */
    static Intent openByName(String route) throws Exception {
        String banner = "{\"type\":1,\"route\":\"" + route + "\"}";
        // The banner is URL-encoded into the extra parameter, and the intent is aimed straight at
        // MainActivity, so the link bypasses intent resolution.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("razt://open?extra=" + URLEncoder.encode(banner, "UTF-8")))
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        // Building MainActivity with the link makes it read the route and start that screen; the
        // intent it records is read by the caller.
        Robolectric.buildActivity(MainActivity.class, link).setup();
        return link;
    }

    /** Job 78: the daily reading ranking, today and overall, with the teacher's own place on top of each. */
    @Test
    public void dailyReadingRankingListsTeachersByBooksRead() throws Exception {
        // Three teachers read 6, 4 and 5 books, so the logged-in teacher, with 5, must rank
        // between the other two.
        readBooks(server.tokenFor(teacher("000006", "孙老师")), 80, 101, 102, 103, 104, 105, 106);
        readBooks(server.tokenFor(teacher("000007", "钱老师")), 80, 101, 102, 103, 104);
        String me = teacher("000008", "赵老师");
        readBooks(server.tokenFor(me), 80, 101, 102, 103, 104, 105);
        TestApp.login(me, PASSWORD);

        openByName("RankMainActivity");
        RankMainActivity rank = Robolectric.buildActivity(RankMainActivity.class, TestApp.next(RankMainActivity.class))
                .setup().get();
        assertEquals("阅读榜", text(rank, R.id.text_title));
        ViewGroup tabs = rank.findViewById(R.id.tabs);
        // Both tabs, today and overall, are checked the same way, since all readings here count
        // for both.
        for (int tab = 0; tab < 2; tab++) {
            tabs.getChildAt(tab).performClick();
            TestApp.idleFor(20);
            assertEquals(tab, ((android.support.v4.view.ViewPager) rank.findViewById(R.id.view_pager)).getCurrentItem());
            View page = rank.getSupportFragmentManager().getFragments().get(tab).getView();
            // Waits for the teacher with the fewest books, so the whole list is there.
            assertTrue(awaitUi(() -> texts(page, R.id.tv_title).contains("钱老师")));
            List<String> names = texts(page, R.id.tv_title);
            // The first title is the teacher's own place on top; the list rows follow it.
            assertEquals("赵老师", names.get(0));
            assertEquals("5 本", texts(page, R.id.tv_score).get(0));
            List<String> rows = names.subList(1, names.size());
            int mine = rows.indexOf("赵老师");
            assertTrue(names.toString(), rows.indexOf("孙老师") < mine && mine < rows.indexOf("钱老师"));
            // The count and rank texts exist only in the rows, not in the top place, so their
            // index matches the row index; example: in second place, mine is 1 and the rank shows
            // 2.
            assertEquals("5 本", texts(page, R.id.tv_article).get(mine));
            assertEquals(String.valueOf(mine + 1), texts(page, R.id.tv_rank_number).get(mine));
        }
    }

    /** Job 79: a book's ranking by read-aloud score, with the teacher's own rank, time and cup. */
    @Test
    public void bookRankingListsReadersByScore() throws Exception {
        // The same book at scores 99, 90 and 95, so the logged-in teacher's 95 must rank second.
        readBooks(server.tokenFor(teacher("000009", "李老师")), 99, 108);
        readBooks(server.tokenFor(teacher("000010", "王老师")), 90, 108);
        String me = teacher("000011", "何老师");
        readBooks(server.tokenFor(me), 95, 108);
        MainActivity main = TestApp.login(me, PASSWORD);

        // a web page opens the book's ranking through its bridge, naming the screen and the book
        WebActivity.start(main, "https://reading.learnhub.example/static/book.html");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, TestApp.next(WebActivity.class)).setup().get();
        // Uri.encode escapes the JSON so it passes intact as one query parameter of the event
        // address.
        HomeworkJobsTest.bridge(web, "https://deeplink.example/event?extra="
                + Uri.encode("{\"handleName\":\"go2Page\",\"data\":{\"route\":\"RankActivity\",\"bid\":108}}"));
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, TestApp.next(RankActivity.class)).setup().get();
        RecyclerView list = rank.findViewById(R.id.lrv_base_activity);
        // At least the three readers of this book must be listed.
        assertTrue(awaitUi(() -> texts(list, R.id.tv_title).size() >= 3));
        List<String> names = texts(list, R.id.tv_title);
        assertTrue(names.toString(), names.indexOf("李老师") < names.indexOf("何老师") && names.indexOf("何老师") < names.indexOf("王老师"));
        int mine = names.indexOf("何老师");
        assertEquals("95 分", texts(list, R.id.tv_article).get(mine));
        assertEquals("何老师", text(rank, R.id.tv_title));
        assertEquals("95 分", text(rank, R.id.tv_score));
        // The list holds no top row of its own, so the rank is the index plus one; with the
        // expected order, index 1 gives 2.
        assertEquals(String.valueOf(mine + 1), text(rank, R.id.tv_rank));
        assertEquals(View.VISIBLE, rank.findViewById(R.id.rl_rank).getVisibility());
        assertEquals(View.GONE, rank.findViewById(R.id.tv_start).getVisibility());
        // The time of the teacher's own reading, shown as year/month/day hours:minutes.
        assertTrue(text(rank, R.id.tv_time).matches("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}"));
    }
}
