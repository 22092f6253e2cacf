/*
 * Checks the app's start-up against the local server: the manifest's Application exposes its
 * injected members, and the service it starts refreshes the session cache and posts a done event.
 * Requests from the app's HTTP client carry the token, the common parameters and a signature.
 * Without a session token, the launcher screen leads to the login screen. Tests seed the teacher
 * table and the session directly instead of logging in, and set the device id first so device_id
 * matches TestApp.DEVICE_ID.
 */
package com.syrorio.razT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.syrorio.app.util.SessionCache;
import com.syrorio.razT.ui.activity.LoginActivity;
import com.syrorio.razT.ui.activity.SplashActivity;
import com.syrorio.razT.ui.service.InitializeService;
import com.syrorio.razT.util.event.InitDoneEvent;

import framework.rx.event.bus.EventBus;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;

import raz.talcloud.razcommonlib.db.TeacherEntity;

/**
 * The app's start: the Application from the manifest with its graph, the start-up service, the common request
 * parameters, and the launcher screen's way to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestApp.server();
    }

    /**
     * Sets only username and name; the session looks teachers up by username.
     */
    private static TeacherEntity teacher(String username, String name) {
        TeacherEntity teacher = new TeacherEntity();
        teacher.username = username;
        teacher.name = name;
        return teacher;
    }

    @Test
    public void applicationComesUpWithItsGraphAndFindsTheSessionTeacher() {
        RazApplication app = (RazApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.userSession);
        assertNotNull(app.messageProvider);
        assertNotNull(app.settingsManager);
        assertNotNull(app.getAppComponent().getRetrofit());
        TestApp.setDeviceId();
        app.teacherDao.insertOrReplace(teacher("13800000001", "王老师"));
        app.teacherDao.insertOrReplace(teacher("13800000002", "李老师"));

        app.userSession.setUserId("13800000002");
        assertEquals("李老师", app.getCurrentTeacher().name);
        // An id with no stored teacher gives null rather than the previously found teacher.
        app.userSession.setUserId("13800000003");
        assertNull(app.getCurrentTeacher());
    }

    @Test
    public void initializeServiceRefreshesTheSessionAndPostsItsDoneEvent() {
        RazApplication app = (RazApplication) RuntimeEnvironment.getApplication();
        TestApp.setDeviceId();
        app.teacherDao.insertOrReplace(teacher("13800000004", "张老师"));
        app.userSession.setUserId("13800000004");
        app.messageProvider.saveSession("token-4", 7200, System.currentTimeMillis());
        List<InitDoneEvent> done = new ArrayList<>();
        // Subscribes before the service runs so the event posted during handleIntent is caught.
        Disposable subscription = EventBus.getDefault().toObservable(InitDoneEvent.class).subscribe(done::add);

        // The Application queues InitializeService when it starts; here it is taken from the queue
        // and run synchronously.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(InitializeService.class.getName(), started.getComponent().getClassName());
        IntentServiceController<InitializeService> service = Robolectric.buildIntentService(InitializeService.class, started)
                .create().handleIntent();
        assertEquals("张老师", SessionCache.getCurrentTeacher().name);
        service.destroy();
        subscription.dispose();
        // Exactly one event arrives, because the subscription is disposed only after the service
        // has finished.
        assertEquals(1, done.size());
    }

    @Test
    public void requestsCarryTheTokenAndTheCommonParameters() throws Exception {
        RazApplication app = (RazApplication) RuntimeEnvironment.getApplication();
        TestApp.setDeviceId();
        app.messageProvider.saveSession("token-5", 7200, System.currentTimeMillis());
        List<String> queries = new ArrayList<>();
        // Port 0 lets the system pick a free port; the handler records each raw query and answers
        // 204 with a length of -1, meaning no body.
        HttpServer capture = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        capture.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        capture.start();
        try {
            // Uses the app's own client so that its request handling adds the parameters.
            OkHttpClient client = (OkHttpClient) app.getAppComponent().getRetrofit().callFactory();
            client.newCall(new Request.Builder()
                    .url("http://127.0.0.1:" + capture.getAddress().getPort() + "/api/x?bid=7").build()).execute().close();
        } finally {
            capture.stop(0);
        }
        String query = queries.get(0);
        for (String expected : new String[]{"bid=7", "token=token-5", "app_id=razT", "os=1",
                "device_id=" + TestApp.DEVICE_ID, "channel=razT_update"}) {
            // Wrapping the query in & makes each match a whole parameter, so bid=7 would not match
            // bid=77.
            assertTrue(query, ("&" + query + "&").contains("&" + expected + "&"));
        }
        // The signature must be exactly 32 lowercase hex characters.
        assertTrue(query, ("&" + query + "&").matches(".*&sign=[0-9a-f]{32}&.*"));
    }

    @Test
    public void launcherWithoutTokenReachesTheLoginScreen() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // Lets 2000 pass on TestApp.idleFor so the splash screen's delayed work runs before the
        // started activity is read.
        TestApp.idleFor(2000);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        for (int id : new int[]{R.id.etPhone, R.id.etPassword, R.id.btn_login, R.id.btn_register, R.id.btn_forget_pwd}) {
            assertEquals(View.VISIBLE, login.findViewById(id).getVisibility());
        }
    }
}
