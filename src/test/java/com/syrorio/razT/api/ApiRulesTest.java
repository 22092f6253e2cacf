/*
 * Checks how the app's API layer maps HTTP answers into data or a ThrowableResult carrying a
 * status and a message. Each test runs a JDK HttpServer on a free loopback port. Its single
 * handler replies with whatever status and body the status and body fields hold at that moment.
 * The app's own Retrofit is rebuilt with that base URL, so the app's configured converters, call
 * adapters and client stay in use. answer() sets both fields, calls getTeacherInfo, and waits for
 * either the data or the error.
 */
package com.syrorio.razT.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.syrorio.razT.RazApplication;
import com.syrorio.razT.TestApp;
import com.syrorio.razT.api.service.base.ThrowableResult;

import framework.rx.event.bus.EventBus;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

/**
 * How the app's API layer turns the server's answers into data or into the errors its screens show:
 * result code 0 is data, code 100 ends the session, any other code or HTTP failure is an error with a message.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRulesTest {
    private HttpServer server;
    private int status;
    private String body;
    private MainApi api;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress() when
        // building the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The fields are read for each request, so answer() must set them before it
            // subscribes.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        Retrofit retrofit = ((RazApplication) RuntimeEnvironment.getApplication()).getAppComponent().getRetrofit();
        // newBuilder keeps everything configured on the app's Retrofit and changes only the base
        // URL.
        api = retrofit.newBuilder().baseUrl("http://127.0.0.1:" + server.getAddress().getPort()).build()
                .create(MainApi.class);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private Object answer(int httpStatus, String json) throws InterruptedException {
        status = httpStatus;
        body = json;
        Object[] result = new Object[1];
        // Success and failure are stored in the same slot. If nothing arrives within 10 s, null is
        // returned, and error() then fails with the message "null".
        Disposable call = api.getTeacherInfo().subscribe(r -> result[0] = r.data, e -> result[0] = e);
        TestApp.await(() -> result[0] != null);
        // Disposed so that a late callback cannot write into a result that has already been
        // returned.
        call.dispose();
        return result[0];
    }

    private static ThrowableResult error(Object result) {
        // The message shows what actually came back when it is not an error, for example the data
        // object.
        assertTrue(String.valueOf(result), result instanceof ThrowableResult);
        return (ThrowableResult) result;
    }

    @Test
    public void resultCodesBecomeDataOrErrorsWithTheServersMessage() throws Exception {
        Object teacher = answer(200, "{\"code\":0,\"data\":{\"name\":\"王老师\",\"username\":\"13800000001\"}}");
        // Code 0 produces the data field converted to a TeacherEntity.
        assertEquals("王老师", ((raz.talcloud.razcommonlib.db.TeacherEntity) teacher).name);

        ThrowableResult refused = error(answer(200, "{\"code\":7,\"message\":\"班级已满\"}"));
        assertEquals(7, refused.getStatus());
        assertEquals("班级已满", refused.getMsg());
        // When a code other than 0 has no message, a fixed fallback text is expected instead of
        // the server's text.
        assertEquals("网络错误", error(answer(200, "{\"code\":7}")).getMsg());

        // A 503 with a body that is not JSON keeps the HTTP status and gets its own fixed message.
        ThrowableResult busy = error(answer(503, "busy"));
        assertEquals(503, busy.getStatus());
        assertEquals("服务器繁忙", busy.getMsg());
    }

    @Test
    public void codeOneHundredEndsTheSession() throws Exception {
        List<f.a.a.b.e.a_2> ended = new ArrayList<>();
        // Collects every event of this type posted on the default EventBus while the request runs.
        Disposable subscription = EventBus.getDefault().toObservable(f.a.a.b.e.a_2.class).subscribe(ended::add);
        ThrowableResult invalid = error(answer(200, "{\"code\":100,\"message\":\"登录已失效\"}"));
        // Unsubscribed before the assertions, so events from other code cannot change the count.
        subscription.dispose();
        assertEquals(100, invalid.getStatus());
        // Exactly one event is expected, carrying the same code, 100, as the error.
        assertEquals(1, ended.size());
        assertEquals(100, ended.get(0).code);
    }
}
