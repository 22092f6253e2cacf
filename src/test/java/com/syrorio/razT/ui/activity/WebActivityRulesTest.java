/*
 * Checks the web screen against the local server: which addresses get the login token and app
 * version appended, how the razflag query value changes the title bar, how tel links reach a
 * dialer, and how deep-link bridge calls are refused or handled. Each test adds a teacher with one
 * class and logs in; the static main screen then starts WebActivity, which is built from the
 * intent it started. Navigation is driven by calling the WebView client's shouldOverrideUrlLoading
 * directly, so no page loads, and its result is true when the screen handles the address itself.
 */
package com.syrorio.razT.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.syrorio.app.util.AppPreferences;
import com.syrorio.razT.R;
import com.syrorio.razT.TestApp;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The address rules of the web screen, its title flags, phone links, and the bridge calls a teacher may not make. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityRulesTest {
    private static LocalServer server;
    private static int teachers;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApp.server();
    }

    /**
     * Set by teacher(), so web() may only be called after teacher() in the same test.
     */
    private static MainActivity main;

    private static MainActivity teacher(String subject, int role) throws Exception {
        String phone = String.valueOf(13920000000L + ++teachers);
        server.addTeacher(phone, "pw1234", "彭老师", subject, "朝阳实验小学", role, 1, 2);
        server.addClass(phone, 3, "1班");
        main = TestApp.login(phone, "pw1234");
        assertTrue(TestApp.await(() -> "彭老师".equals(((TextView) main.findViewById(R.id.tv_name)).getText().toString())));
        return main;
    }

    private static WebActivity web(String url) throws Exception {
        WebActivity.start(main, url);
        // Robolectric does not launch the started activity, so it is built from the intent
        // WebActivity.start sent.
        return Robolectric.buildActivity(WebActivity.class, TestApp.next(WebActivity.class)).setup().get();
    }

    private static WebView page(WebActivity web) {
        // The WebView is the first child of the web_view container.
        return (WebView) ((ViewGroup) web.findViewById(R.id.web_view)).getChildAt(0);
    }

    private static String loaded(WebActivity web) {
        // The timestamp digits change on every load, so they are replaced by T to make the
        // asserted address fixed.
        return shadowOf(page(web)).getLastLoadedUrl().replaceAll("timestamp=\\d+", "timestamp=T");
    }

    private static boolean navigate(WebActivity web, String url) {
        return shadowOf(page(web)).getWebViewClient().shouldOverrideUrlLoading(page(web), url);
    }

    private static void go2Page(WebActivity web, String route) {
        // The event's JSON, naming the go2Page handler and a route, is URL-encoded into the extra
        // parameter; the client must report it handled.
        assertTrue(navigate(web, "https://deeplink.example/event?extra="
                + Uri.encode("{\"handleName\":\"go2Page\",\"data\":{\"route\":\"" + route + "\"}}")));
    }

    @Test
    public void theReadingSiteAndItsSubdomainsGetTheTokenOthersDoNot() throws Exception {
        teacher("3", 0);
        String token = new AppPreferences(main).getUserToken();
        // Relative paths, with or without a leading slash, resolve against the reading site and
        // get the token; the m. subdomain gets it too.
        assertEquals("https://reading.learnhub.example/static/a.html?timestamp=T&token=" + token + "&app_version=202002170",
                loaded(web("static/a.html")));
        assertEquals("https://reading.learnhub.example/static/b.html?timestamp=T&token=" + token + "&app_version=202002170",
                loaded(web("/static/b.html")));
        assertEquals("https://m.learnhub.example/c?id=1&timestamp=T&token=" + token + "&app_version=202002170",
                loaded(web("https://m.learnhub.example/c?id=1")));
        // xlearnhub.example only ends with the same letters as the site's domain, so it gets the
        // timestamp and version but no token.
        assertEquals("https://xlearnhub.example/d?timestamp=T&app_version=202002170",
                loaded(web("https://xlearnhub.example/d")));
    }

    @Test
    public void razflagHidesOrExtendsTheTitle() throws Exception {
        teacher("3", 0);
        // hideTitle hides the whole title bar; extendTitle keeps the bar but hides its title text;
        // any other value keeps the title text.
        WebActivity hidden = web("https://reading.example/e.html?razflag=hideTitle&id=2");
        assertEquals(View.GONE, hidden.findViewById(R.id.rlCommonTitle).getVisibility());
        WebActivity extended = web("https://reading.example/e.html?razflag=extendTitle");
        assertEquals(View.VISIBLE, extended.findViewById(R.id.rlCommonTitle).getVisibility());
        assertEquals(View.GONE, extended.findViewById(R.id.tvTitleTitle).getVisibility());
        WebActivity plain = web("https://reading.example/e.html?razflag=other");
        assertEquals(View.VISIBLE, plain.findViewById(R.id.tvTitleTitle).getVisibility());
    }

    @Test
    public void phoneLinksOpenTheDialerWhenThereIsOne() throws Exception {
        teacher("3", 0);
        WebActivity web = web("https://reading.example/contact.html");
        // With no activity resolving ACTION_DIAL the link is still consumed, and a toast reports
        // the missing phone app.
        assertTrue(navigate(web, "tel:4000000000"));
        assertEquals("没有找到电话应用", TestApp.toast());

        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "com.android.dialer.DialtactsActivity";
        dialer.activityInfo.exported = true;
        // Once a dialer resolves ACTION_DIAL for this number, the same link starts that intent
        // with the tel data.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")), dialer);
        assertTrue(navigate(web, "tel:4000000000"));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void onlyEnglishTeachersInTheirTeachingRolePublishTheActivity() throws Exception {
        teacher("1", 0);
        // Subject "1" in role 0 is refused outright.
        go2Page(web("https://reading.learnhub.example/wake.html"), "WakeEarsActivityGradeList");
        assertEquals("暂无权限布置", TestApp.toast());

        // Subject "3" in role 3 is refused with the no-class-list message, though teacher() added
        // a class.
        teacher("3", 3);
        go2Page(web("https://reading.learnhub.example/wake.html"), "WakeEarsActivityGradeList");
        assertEquals("无班级列表，暂无权限布置", TestApp.toast());
    }

    @Test
    public void sharingToAnAppThatIsNotInstalledFails() throws Exception {
        // Granted before the page opens; the asserts that follow expect the share board to show at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        teacher("3", 0);
        WebActivity web = web("https://reading.learnhub.example/report.html");
        assertTrue(navigate(web, "https://deeplink.example/event?extra=" + Uri.encode("{\"handleName\":\"share\",\"data\":"
                + "{\"displayType\":0,\"url\":\"https://share.example/r.html\",\"title\":\"t\",\"content\":\"c\"}}")));
        ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The board is the newest AlertDialog and has four items, item 2 being QQ.
        assertEquals(4, board.getItems().length);
        assertEquals("QQ", board.getItems()[2].toString());
        // QQ is not installed, so choosing it shows a toast instead of sharing.
        board.clickOnItem(2);
        assertEquals("没有安装该应用", TestApp.toast());
    }
}
