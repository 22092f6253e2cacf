package com.syrorio.razT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.syrorio.razT.data.BookService;
import com.syrorio.razT.push.PushUtils;
import com.syrorio.razT.ui.activity.BookDetailActivity;
import com.syrorio.razT.ui.activity.MainActivity;
import com.syrorio.razT.ui.activity.WebActivity;

import java.io.InputStream;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Web pages the app opens, and what a page asks of the app through its bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {
    private static LocalServer server;
    private static int teachers;
    private RazApplication app;
    private MainActivity main;
    private String[] classes;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApp.server();
    }

    /** An English teacher with two classes, logged in. */
    @Before
    public void teacher() throws Exception {
        app = (RazApplication) RuntimeEnvironment.getApplication();
        // Storage permissions are granted up front so that saving a page image to the gallery is
        // not stopped by a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String phone = String.valueOf(13917000000L + ++teachers);
        server.addTeacher(phone, "pw1234", "冯老师", "3", "朝阳实验小学", 0, 1, 2);
        // The two classes are created with different numeric arguments, and the picker titles
        // checked later differ accordingly.
        classes = new String[]{server.addClass(phone, 3, "1班"), server.addClass(phone, 4, "2班")};
        main = TestApp.login(phone, "pw1234");
        // Waiting for the name means the profile request after login has come back, before any
        // test starts tapping.
        assertTrue(TestApp.await(() -> "冯老师".equals(((TextView) main.findViewById(R.id.tv_name)).getText().toString())));
        // Login leaves start requests in the queue (for example the main screen's). Draining them
        // makes started() and next() return only what the test itself triggers.
        drainStarted();
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void drainStarted() {
        // The empty body is intended: each call removes one queued intent until none is left.
        while (started() != null) {
        }
    }

    private static ActivityController<WebActivity> openWeb() throws Exception {
        // TestApp.next waits up to 10 s for a WebActivity intent and skips any other intents
        // queued before it.
        return Robolectric.buildActivity(WebActivity.class, TestApp.next(WebActivity.class)).setup();
    }

    private static WebView page(WebActivity web) {
        // The web_view id is a container; the actual WebView is its first child.
        return (WebView) ((ViewGroup) web.findViewById(R.id.web_view)).getChildAt(0);
    }

    /** The page navigates to the bridge's event address, as its script does; true when the app takes it. */
    private static boolean call(WebActivity web, String handleName, String data) {
        // data is spliced in as raw JSON and handleName is not escaped. For example, exitPage with
        // {} gives {"handleName":"exitPage","data":{}}.
        String json = "{\"handleName\":\"" + handleName + "\",\"data\":" + data + "}";
        WebView page = page(web);
        // The JSON is percent-encoded into the extra parameter. A true return means the client
        // consumed the address instead of letting the WebView load it.
        return shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "https://deeplink.example/event?extra=" + Uri.encode(json));
    }

    /** The number of homework publications a class has, as the homework list asks for them. */
    private int homework(String classCode) {
        // Starts at -1, so that a class with zero publications can be told apart from an answer
        // that has not arrived yet.
        int[] count = {-1};
        new BookService(app.getAppComponent().getRetrofit()).getRecommendedBooks(1, classCode, "3")
                .subscribe(r -> count[0] = r.data.data.size());
        try {
            assertTrue(TestApp.await(() -> count[0] >= 0));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return count[0];
    }

    /** The page asks for the class picker of its activity; the class at the given row is chosen. */
    private static void chooseClass(WebActivity web, int row) throws Exception {
        // The dialog shown before the call is remembered, so the wait below ends only when a new
        // dialog (the picker) appears.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(call(web, "go2Page", "{\"route\":\"WakeEarsActivityGradeList\"}"));
        assertTrue(TestApp.await(() -> ShadowDialog.getLatestDialog() != before));
        // Row 0 submits the first class unchanged; row 1 drags the wheel one row down the list to
        // the second class.
        TestApp.pickOption(row);
    }

    @Test
    public void pagesLoadTheAddressTheAppBuilds() throws Exception {
        main.findViewById(R.id.rbMy).performClick();
        // Advancing the looper releases the click debounce, so the FAQ tap that follows is not
        // swallowed.
        TestApp.idleFor(1);
        main.findViewById(R.id.tvFAQ).performClick();
        String faq = shadowOf(page(openWeb().get())).getLastLoadedUrl();
        // Only the timestamp varies between runs, so it is matched as digits; the app version is
        // fixed.
        assertTrue(faq, faq.matches("https://reading\\.example/static/faq/teacher\\.html\\?timestamp=\\d+&app_version=202002170"));

        // a push names a page of the reading site by its path: the site's address and the session token go with it
        PushUtils.dispatchPushAction(main, "{\"type\":3,\"route\":\"WebActivity\",\"h5_url\":\"static/activity/reading/index.html?id=7\"}", false);
        String site = shadowOf(page(openWeb().get())).getLastLoadedUrl();
        assertTrue(site, site.matches("https://reading\\.learnhub\\.example/static/activity/reading/index\\.html\\?id=7"
                + "&timestamp=\\d+&token=" + app.userSession.getUserToken() + "&app_version=202002170"));
    }

    @Test
    public void aPageOpensScreensThroughTheBridge() throws Exception {
        main.findViewById(R.id.rbMy).performClick();
        PushUtils.dispatchPushAction(main, "{\"type\":3,\"route\":\"WebActivity\",\"h5_url\":\"https://reading.learnhub.example/static/books.html\"}", false);
        ActivityController<WebActivity> screen = openWeb();
        WebActivity web = screen.get();
        // The first URL is kept so the reload further down can be compared against it.
        String first = shadowOf(page(web)).getLastLoadedUrl();

        assertTrue(call(web, "go2Page", "{\"route\":\"BookDetailActivity\",\"bid\":103,\"orientation\":1}"));
        Intent book = started();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(103, book.getIntExtra("bid", 0));
        // back on the page, the page is told to renew itself
        screen.pause().resume();
        assertEquals("javascript:renewPage()", shadowOf(page(web)).getLastEvaluatedJavascript());

        assertTrue(call(web, "go2Page", "{\"route\":\"homePage\"}"));
        // The homePage route starts an intent with requestCode 0. After 300 ms of looper time, the
        // main screen's pager shows item 0 again, even though the settings tab was selected.
        assertEquals(0, started().getIntExtra("requestCode", -1));
        TestApp.idleFor(300);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());

        // Both the real clock and the looper clock move forward, so the timestamp in the rebuilt
        // URL differs from the first one, whichever clock it comes from.
        Thread.sleep(5);
        TestApp.idleFor(5);
        assertTrue(call(web, "goWebFirst", "{}"));
        String reloaded = shadowOf(page(web)).getLastLoadedUrl();
        // only the timestamp's number changes: the token and the app version stay
        assertTrue(reloaded, !reloaded.equals(first));
        // Removing the timestamp from both URLs must leave identical strings, which shows that the
        // token and version were carried over.
        assertEquals(first.replaceAll("timestamp=\\d+", ""), reloaded.replaceAll("timestamp=\\d+", ""));

        // an address that is not the bridge's loads as a page
        assertEquals(false, shadowOf(page(web)).getWebViewClient().shouldOverrideUrlLoading(page(web),
                "https://reading.learnhub.example/static/next.html"));
        assertTrue(call(web, "exitPage", "{}"));
        assertTrue(web.isFinishing());
    }

    @Test
    public void aPagePublishesTheActivityToAChosenClass() throws Exception {
        PushUtils.dispatchPushAction(main, "{\"type\":3,\"route\":\"WebActivity\",\"h5_url\":\"https://reading.learnhub.example/static/wake.html\"}", false);
        WebActivity web = openWeb().get();
        TextView title = web.findViewById(R.id.tvTitleTitle);
        // the class picker lists both classes; the second is chosen
        chooseClass(web, 1);
        assertEquals("四年级2班", title.getText().toString());
        // the first publication earns the activity's award; the next one is confirmed
        assertTrue(TestApp.await(() -> homework(classes[1]) == 1));
        chooseClass(web, 0);
        assertEquals("三年级1班", title.getText().toString());
        // Publishing to the first class shows a confirmation toast instead.
        assertTrue(TestApp.await(() -> "布置成功".equals(TestApp.toast())));
    }

    @Test
    public void aPageSharesToWeChatAndSavesAnImage() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package with this name makes the app offer that share target in its board.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        PushUtils.dispatchPushAction(main, "{\"type\":3,\"route\":\"WebActivity\",\"h5_url\":\"https://reading.learnhub.example/static/report.html\"}", false);
        WebActivity web = openWeb().get();

        assertTrue(call(web, "share", "{\"displayType\":1,\"url\":\"https://share.example/r.html?id=5\",\"title\":\"阅读报告\","
                + "\"content\":\"本周阅读\",\"image\":\"\"}"));
        // The share call shows an alert dialog as the share board; its first item is the target
        // registered above.
        ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("微信", board.getItems()[0].toString());
        board.clickOnItem(0);
        Intent send = started();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mm", send.getPackage());
        // EXTRA_TEXT joins title, content and URL with newlines. Because the URL already has a
        // query, the source parameter is appended with &.
        assertEquals("阅读报告\n本周阅读\nhttps://share.example/r.html?id=5&source=WEIXIN", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("分享成功", TestApp.toast());

        assertTrue(call(web, "saveImage2Gallery", "{\"url\":\"" + server.url() + "/files/img/poster.png\",\"fileName\":\"poster.png\"}"));
        // The image is downloaded asynchronously, so the test waits until the share toast has been
        // replaced before reading the new one.
        assertTrue(TestApp.await(() -> !"分享成功".equals(TestApp.toast())));
        assertEquals("保存图片成功", TestApp.toast());
        // Looks the saved image up in MediaStore by its display name, poster.png.
        try (Cursor gallery = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DISPLAY_NAME + "=?", new String[]{"poster.png"}, null)) {
            assertTrue(gallery.moveToFirst());
            Uri poster = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getString(0));
            try (InputStream in = app.getContentResolver().openInputStream(poster)) {
                // The stored bytes start like a PNG file signature, so the downloaded image itself
                // was written and not an empty entry.
                assertEquals(0x89, in.read());
                assertEquals('P', in.read());
            }
        }
    }
}
