/*
 * Covers the Me tab and the screens reached from it, each test logging in a fresh teacher through
 * me(). Screens are then driven either by taps whose recorded start intents are checked, or by
 * building the started screen from its intent with open. Most data comes from the shared
 * LocalServer. Some tests seed more: a release, practice uploads, cached book files, gallery
 * photos or a Wi-Fi network. The unread badge has no text view, so badge() draws the bell onto a
 * canvas and reads the text drawn. The update test puts the server's release back in finally,
 * since every test here shares that server.
 */
package com.syrorio.razT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.syrorio.app.util.CacheDirUtil;
import com.syrorio.razT.data.BookService;
import com.syrorio.razT.ui.activity.AboutActivity;
import com.syrorio.razT.ui.activity.BookDetailActivity;
import com.syrorio.razT.ui.activity.DownLoadActivity;
import com.syrorio.razT.ui.activity.LoginActivity;
import com.syrorio.razT.ui.activity.MainActivity;
import com.syrorio.razT.ui.activity.MyBookActivity;
import com.syrorio.razT.ui.activity.NotificationActivity;
import com.syrorio.razT.ui.activity.OpinionActivity;
import com.syrorio.razT.ui.activity.ResetPasswordActivity;
import com.syrorio.razT.ui.activity.SetActivity;
import com.syrorio.razT.ui.activity.TeacherInfoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The "Me" tab and the screens it leads to: notices, settings, update check, about, feedback, shelf and downloads. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    /**
     * Set once per class and shared by every test here.
     */
    private static LocalServer server;
    /**
     * Static so phones keep rising across test instances.
     */
    private static int teachers;
    /**
     * The application under test, taken before each test.
     */
    private RazApplication app;
    /**
     * The logged-in main screen, set by me() and read by badge and pullToRefreshMe.
     */
    private MainActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApp.server();
    }

    @Before
    public void setUp() {
        app = (RazApplication) RuntimeEnvironment.getApplication();
        // Storage permissions are granted up front, as the cache, picker and download flows read
        // or write storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A certified (auth 2) or pending (auth 1) English teacher, logged in, on the Me tab. */
    private MainActivity me(int authStatus) throws Exception {
        // Pre-increment, so each call gets a phone never used before in this class's run.
        String phone = String.valueOf(13916000000L + ++teachers);
        // Role 0 (teacher) with the given auth status.
        server.addTeacher(phone, "pw1234", "郑老师", "3", "朝阳实验小学", 0, 1, authStatus);
        server.addClass(phone, 3, "1班");
        main = TestApp.login(phone, "pw1234");
        assertTrue(TestApp.await(() -> "郑老师".equals(text(main, R.id.tv_name))));
        main.findViewById(R.id.rbMy).performClick();
        TestApp.idleFor(1);
        // Drops the starts made during login so a test's first started() is its own.
        drainStarted();
        return main;
    }

    private static String text(Activity a, int id) {
        // Casts to TextView; other view kinds fail with a ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static Intent started() {
        // The next recorded activity start, in start order, or null once none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void drainStarted() {
        // Pops recorded starts until none are left.
        while (started() != null) {
        }
    }

    /** Taps a view of the app and lets ButterKnife's click guard settle, as separate taps would. */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        TestApp.idleFor(1);
    }

    private static <T extends Activity> T open(Class<T> screen) throws Exception {
        // Takes the next started intent for that screen from TestApp.next and runs the screen up
        // to resumed with setup().
        return Robolectric.buildActivity(screen, TestApp.next(screen)).setup().get();
    }

    /** The number the unread badge shows over the bell, or "" when it draws none. */
    private String badge() {
        // A 200×200 bitmap is enough to catch the badge text the bell draws.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        main.findViewById(R.id.ivNotification).draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        // a badge made later is drawn over the earlier ones
        return shadow.getTextHistoryCount() == 0 ? "" : shadow.getDrawnTextEvent(shadow.getTextHistoryCount() - 1).text;
    }

    private void pullToRefreshMe() {
        // The Me page is the fragment tagged StudyCenterFragment; its refresh reloads the page,
        // the badge included.
        SwipeRefreshLayout.OnRefreshListener me = (SwipeRefreshLayout.OnRefreshListener)
                main.getSupportFragmentManager().findFragmentByTag("StudyCenterFragment");
        me.onRefresh();
    }

    /** Uploads a read-aloud result of a book as the practice screen does, with two recordings. */
    private void practise(int bid, int score) throws Exception {
        // Two recording URLs joined by a comma, e.g. for book 101 …/files/audio/101_p1.mp3 and
        // …/files/audio/101_p2.mp3.
        String voices = server.url() + "/files/audio/" + bid + "_p1.mp3," + server.url() + "/files/audio/" + bid + "_p2.mp3";
        // Counts responses so the upload can be awaited before the shelf is opened.
        AtomicInteger done = new AtomicInteger();
        // Uses the app's own Retrofit, so the upload carries the logged-in session.
        new BookService(app.getAppComponent().getRetrofit())
                .saveReadData(1, String.valueOf(bid), "{\"scores\":" + score + ",\"stars\":3,\"duration\":60,\"voice_paths\":\"" + voices + "\"}", 2)
                .subscribe(r -> done.incrementAndGet());
        assertTrue(TestApp.await(() -> done.get() == 1));
    }

    @Test
    public void meTabShowsTheTeacherAndOpensEachEntry() throws Exception {
        me(2);
        assertEquals("郑老师", text(main, R.id.tvName));
        assertEquals("朝阳实验小学", text(main, R.id.tvSchool));
        // Version name 2.8.1, the release the server is reset to after the update test.
        assertEquals("版本号：2.8.1", text(main, R.id.tvVersion));
        // Auth status 2 shows the VIP icon, checked by the resource the drawable was made from.
        assertEquals(R.drawable.icon_public_vip,
                shadowOf(((android.widget.ImageView) main.findViewById(R.id.ivValidate)).getDrawable()).getCreatedFromResId());
        // The seeded teacher starts with two unread notices.
        assertTrue(TestApp.await(() -> "2".equals(badge())));

        // Entries and the screens they open are paired by index.
        int[] entries = {R.id.tvSet, R.id.tvMyBook, R.id.tvMyDownload, R.id.tvOpinion, R.id.ivNotification, R.id.ivAvatar};
        Class<?>[] screens = {SetActivity.class, MyBookActivity.class, DownLoadActivity.class, OpinionActivity.class,
                NotificationActivity.class, TeacherInfoActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(main, entries[i]);
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
        tap(main, R.id.tvFAQ);
        assertEquals("https://reading.example/static/faq/teacher.html", started().getStringExtra("url"));

        // five quick taps on the page show the build
        for (int i = 0; i < 5; i++) {
            tap(main, R.id.fatherView);
        }
        // The build dialog starts with the version name and then the version code.
        assertTrue(text(TestApp.shownDialog(main, R.id.dialog_message), R.id.dialog_message).startsWith("版本名 2.8.1\n版本号 202002170"));

        tap(main, R.id.tvSignOut);
        Dialog confirm = TestApp.shownDialog(main, R.id.dialog_message);
        assertEquals("确定退出登录？", text(confirm, R.id.dialog_message));
        confirm.findViewById(R.id.dialog_positive_button).performClick();
        // Confirming logout restarts MainActivity with requestCode 104; passing it back opens the
        // login screen and empties the stored token.
        Intent logout = TestApp.next(MainActivity.class);
        assertEquals(104, logout.getIntExtra("requestCode", 0));
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, logout);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("", app.userSession.getUserToken());
    }

    @Test
    public void readingANoticeLowersTheUnreadCount() throws Exception {
        me(2);
        assertTrue(TestApp.await(() -> "2".equals(badge())));
        tap(main, R.id.ivNotification);
        NotificationActivity notices = open(NotificationActivity.class);
        RecyclerView list = notices.findViewById(R.id.lrv_base_activity);
        // At least three items are awaited, since rows 1 and 2 are read.
        assertTrue(TestApp.await(() -> list.getAdapter().getItemCount() >= 3));
        View first = TestApp.row(list, 1);
        View second = TestApp.row(list, 2);
        assertEquals(View.VISIBLE, first.findViewById(R.id.mRedPointView).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.mRedPointView).getVisibility());
        String content = ((TextView) first.findViewById(R.id.mContent)).getText().toString();

        // Opening a notice shows its text in the detail panel and clears only its own red point.
        first.performClick();
        assertEquals(View.VISIBLE, notices.findViewById(R.id.ll_notification_detail).getVisibility());
        assertEquals(content, text(notices, R.id.tv_notification_detail));
        assertEquals(View.GONE, TestApp.row(list, 1).findViewById(R.id.mRedPointView).getVisibility());
        assertEquals(View.VISIBLE, TestApp.row(list, 2).findViewById(R.id.mRedPointView).getVisibility());
        // back closes the panel first, then the screen
        tap(notices, R.id.iv_title_back);
        assertEquals(View.GONE, notices.findViewById(R.id.ll_notification_detail).getVisibility());
        tap(notices, R.id.iv_title_back);
        assertTrue(notices.isFinishing());

        // The Me page reloads, and the unread count falls from 2 to 1.
        pullToRefreshMe();
        assertTrue(TestApp.await(() -> "1".equals(badge())));
    }

    @Test
    public void settingsSwitchDownloadsOnMobileDataClearTheCacheAndLeadOn() throws Exception {
        me(2);
        // A cached book folder with two files of 2048 bytes each, 4096 bytes in all, so the cache
        // size reads in KB.
        File books = new File(CacheDirUtil.getCacheDir("/bookReading"), "book_101_");
        books.mkdirs();
        for (String name : new String[]{"p1.mp3", "p2.mp3"}) {
            try (FileOutputStream out = new FileOutputStream(new File(books, name))) {
                out.write(new byte[2048]);
            }
        }
        tap(main, R.id.tvSet);
        SetActivity set = open(SetActivity.class);
        assertTrue(TestApp.await(() -> text(set, R.id.tv_cache).endsWith("KB")));
        // A role-0 teacher shows here as 英语老师.
        assertEquals("英语老师", text(set, R.id.tv_subject_change));

        // Mobile-data downloads start off, and each tap of the switch flips the stored setting.
        assertEquals(false, app.userSession.isAllow4GDownload());
        tap(set, R.id.sb_4G_down);
        assertEquals(true, app.userSession.isAllow4GDownload());
        tap(set, R.id.sb_4G_down);
        assertEquals(false, app.userSession.isAllow4GDownload());

        tap(set, R.id.btn_cache_clear);
        Dialog confirm = TestApp.shownDialog(set, R.id.dialog_message);
        assertEquals("确定清除缓存？", text(confirm, R.id.dialog_message));
        confirm.findViewById(R.id.dialog_positive_button).performClick();
        assertTrue(TestApp.await(() -> "0B".equals(text(set, R.id.tv_cache))));
        // Clearing removes the files, and the folder may stay behind empty.
        assertTrue(!books.exists() || books.list().length == 0);

        drainStarted();
        tap(set, R.id.btn_modify_pwd);
        assertEquals(ResetPasswordActivity.class.getName(), started().getComponent().getClassName());
        tap(set, R.id.btn_about);
        assertEquals(AboutActivity.class.getName(), started().getComponent().getClassName());
        // 分享/评分: rating needs an app store, which this device lacks
        tap(set, R.id.btn_share);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_market).performClick();
        assertEquals("没有找到应用商店", TestApp.toast());
    }

    @Test
    public void updateCheckAnswersForTheSameAndForANewerVersion() throws Exception {
        me(2);
        tap(main, R.id.tvSet);
        SetActivity set = open(SetActivity.class);
        tap(set, R.id.btn_check_update);
        // With nothing newer on the server, the check answers with a toast only.
        assertTrue(TestApp.await(() -> "已是最新版本".equals(TestApp.toast())));

        String apk = server.url() + "/files/apk/razT_2.9.0.apk";
        // Version code 202003010 is above the app's 202002170, so the check offers an update.
        server.publishRelease(202003010, "2.9.0", "1. 书房新增分级筛选", apk, false);
        try {
            tap(set, R.id.btn_check_update);
            assertTrue(TestApp.await(() -> TestApp.shownDialog(set, R.id.tv_update_title) != null));
            Dialog update = TestApp.shownDialog(set, R.id.tv_update_title);
            assertEquals("2.9.0", text(update, R.id.tv_update_title));
            assertEquals("1. 书房新增分级筛选", text(update, R.id.tv_update_message));
            // The cancel button is shown, so this update can be put off.
            assertEquals(View.VISIBLE, update.findViewById(R.id.tv_update_cancel).getVisibility());
            drainStarted();
            update.findViewById(R.id.tv_update_confirm).performClick();
            Intent download = started();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            // Confirming opens the APK URL with a view intent.
            assertEquals(apk, download.getDataString());
        } finally {
            // Puts back the release the app already has, so tests sharing the server later find no
            // update.
            server.publishRelease(202002170, "2.8.1", "", "", false);
        }
    }

    @Test
    public void aboutDialsServiceAndShowsTheAgreement() throws Exception {
        me(2);
        tap(main, R.id.tvSet);
        SetActivity set = open(SetActivity.class);
        tap(set, R.id.btn_about);
        AboutActivity about = open(AboutActivity.class);
        assertEquals("版本号: 2.8.1", text(about, R.id.tv_version));
        tap(about, R.id.tv_dial);
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the service number and only fills the dialer.
        assertEquals("tel:4000000000", dial.getDataString());
        tap(about, R.id.tv_agreement);
        // The agreement opens as a web page from the local server.
        assertEquals(server.url() + "/static/agreement/teacher_app.html", started().getStringExtra("url"));
    }

    @Test
    public void feedbackWithTwoPhotosIsUploadedAndSent() throws Exception {
        me(2);
        // two photos in the device's gallery
        for (int i = 0; i < 2; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo" + i + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            Uri photo = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = app.getContentResolver().openOutputStream(photo)) {
                // Each photo gets a few bytes, enough for an image entry in the gallery.
                out.write(("photo " + i).getBytes());
            }
        }

        tap(main, R.id.tvOpinion);
        OpinionActivity opinion = open(OpinionActivity.class);
        tap(opinion, R.id.tv_operate);
        // Empty content is refused first.
        assertEquals("请输入内容", TestApp.toast());
        ((EditText) opinion.findViewById(R.id.et_opinion)).setText("希望书房能按年级筛选");
        ((EditText) opinion.findViewById(R.id.et_phone)).setText("123");
        tap(opinion, R.id.tv_operate);
        // A three-digit phone is refused next.
        assertEquals("请输入正确的手机号", TestApp.toast());

        // the add tile opens the picker; two photos are chosen
        RecyclerView grid = opinion.findViewById(R.id.rl_imgs);
        // Position 0 of the photo grid is the add tile.
        TestApp.row(grid, 0).findViewById(R.id.iv_image).performClick();
        // The picker is started for a result, so its intent is taken from that queue.
        Intent pick = shadowOf(opinion).getNextStartedActivityForResult().intent;
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        // The picker's layout is walked by position: child 1 of the root is the photo grid, and
        // child 0 holds the top bar.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView photos = (GridView) root.getChildAt(1);
        // Picks the photos at grid positions 1 and 2.
        photos.performItemClick(null, 1, 1);
        photos.performItemClick(null, 2, 2);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        // The picker's result is passed back to the feedback screen by hand.
        shadowOf(opinion).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Three items after the two photos are chosen.
        assertEquals(3, grid.getAdapter().getItemCount());

        ((EditText) opinion.findViewById(R.id.et_phone)).setText("13912345678");
        tap(opinion, R.id.tv_operate);
        // With text, a valid phone and photos, sending succeeds and the screen closes.
        assertTrue(TestApp.await(() -> "您的反馈已经提交,谢谢!".equals(TestApp.toast())));
        assertTrue(opinion.isFinishing());
    }

    @Test
    public void shelfListsThePractisedBooksAndOpensThem() throws Exception {
        // Auth status 1, pending certification, so locked books are refused below.
        me(1);
        practise(101, 86);
        // Book 107 is practised last; the shelf shows it in row 1 and book 101 in row 2.
        practise(107, 72);
        tap(main, R.id.tvMyBook);
        MyBookActivity shelf = open(MyBookActivity.class);
        RecyclerView list = shelf.findViewById(R.id.lrv_base_activity);
        assertTrue(TestApp.await(() -> list.getAdapter().getItemCount() >= 3));
        assertEquals("Grandma's Garden", ((TextView) TestApp.row(list, 1).findViewById(R.id.book_name)).getText().toString());
        assertEquals("The Big Cat", ((TextView) TestApp.row(list, 2).findViewById(R.id.book_name)).getText().toString());

        TestApp.row(list, 2).performClick();
        Intent book = started();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        // Row 2 is book 101, The Big Cat.
        assertEquals(101, book.getIntExtra("bid", 0));
        // a locked book waits for the pending certification
        TestApp.row(list, 1).performClick();
        assertEquals("您的教师资格正在认证中，通过后将开启全部读本，请耐心等待！",
                text(TestApp.shownDialog(shelf, R.id.dialog_message), R.id.dialog_message));
    }

    @Test
    public void downloadsListTheBooksFetchedFromTheShelf() throws Exception {
        // on Wi-Fi the app downloads without asking
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        me(2);
        // Books 101 and 102; 102 is practised last, so it takes row 1 and 101 row 2.
        practise(101, 86);
        practise(102, 90);
        tap(main, R.id.tvMyBook);
        MyBookActivity shelf = open(MyBookActivity.class);
        RecyclerView list = shelf.findViewById(R.id.lrv_base_activity);
        assertTrue(TestApp.await(() -> list.getAdapter().getItemCount() >= 3));
        // 我的录音 fetches the book and the recordings
        for (int position = 1; position <= 2; position++) {
            // Row 1 (book 102) downloads first, then row 2 (book 101); each waits until its bar
            // reaches 100.
            TestApp.row(list, position).findViewById(R.id.downloadBar).performClick();
            // Copied into a variable that never changes, so the lambda can use it.
            int row = position;
            assertTrue(TestApp.await(() -> ((ProgressBar) TestApp.row(list, row).findViewById(R.id.downloadBar)).getProgress() == 100));
        }
        // The shelf is closed before the Me tab is tapped again.
        shelf.finish();

        tap(main, R.id.tvMyDownload);
        DownLoadActivity downloads = open(DownLoadActivity.class);
        ViewGroup tabs = downloads.findViewById(R.id.tabs);
        assertEquals("已下载", ((TextView) tabs.getChildAt(0)).getText().toString());
        // Both downloads have finished, so nothing is in progress.
        assertEquals("下载中(0)", ((TextView) tabs.getChildAt(1)).getText().toString());
        // The first RecyclerView found depth-first in the pager, the downloaded list.
        RecyclerView done = (RecyclerView) find(downloads.findViewById(R.id.viewPager), RecyclerView.class);
        assertTrue(TestApp.await(() -> done.getAdapter().getItemCount() >= 3));
        // the latest download first
        assertEquals("The Big Cat", ((TextView) TestApp.row(done, 1).findViewById(R.id.tv_book_name)).getText().toString());
        assertEquals("My Family", ((TextView) TestApp.row(done, 2).findViewById(R.id.tv_book_name)).getText().toString());

        // deleting a book asks first, then removes it and its files
        TestApp.row(done, 1).findViewById(R.id.iv_delete).performClick();
        Dialog confirm = TestApp.shownDialog(downloads, R.id.dialog_message);
        assertEquals("确定删除该绘本？", text(confirm, R.id.dialog_message));
        confirm.findViewById(R.id.dialog_positive_button).performClick();
        assertEquals("My Family", ((TextView) TestApp.row(done, 1).findViewById(R.id.tv_book_name)).getText().toString());
        // Only one book folder is left in the cache after the delete.
        assertEquals(1, new File(CacheDirUtil.getCacheDir("/bookReading")).list().length);
    }

    /**
     * Depth-first search returning the first view of the given type, the root included, or null if
     * none is found.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
