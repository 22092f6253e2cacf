// Stands in for the app's backend: an in-memory HTTP server on 127.0.0.1 speaking the app's envelope.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * The backend stand-in. Every answer is {"code","message","data"}; code 100 when a path that needs a session gets
 * no known {@code token} (query, form or header). The verify code it accepts is {@link #VERIFY_CODE}.
 * Book zips, images and audio are served under /files/, OSS uploads (PUT /bucket/key) are kept and served back by GET.
 */
public final class LocalServer {

    /** The only SMS verify code the server accepts (register, forgot password, change phone). */
    public static final String VERIFY_CODE = "1234";

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refusal answered with its code and message in the envelope. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static ApiError fail(String message) {
        return new ApiError(1, message);
    }

    private static final class Route {
        final boolean auth;
        final boolean raw;
        final Handler handler;

        Route(boolean auth, boolean raw, Handler handler) {
            this.auth = auth;
            this.raw = raw;
            this.handler = handler;
        }
    }

    /** One request: merged query and form parameters, and the teacher of its token (null without a session). */
    static final class Req {
        final Map<String, String> params;
        Store.Teacher teacher;

        Req(Map<String, String> params) {
            this.params = params;
        }

        String s(String k) {
            String v = params.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int page() {
            return Math.max(1, i("page", 1));
        }

        /** A required parameter; missing gives code 1. */
        String need(String k) {
            String v = s(k);
            if (v.isEmpty()) throw new ApiError(1, "缺少参数" + k);
            return v;
        }
    }

    final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();

    private LocalServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-server");
            t.setDaemon(true);
            return t;
        });
        store = new Store(this);
        PassportRoutes.register(this);
        ClassRoutes.register(this);
        BookRoutes.register(this);
        HomeworkRoutes.register(this);
        TestRoutes.register(this);
        MiscRoutes.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    public static LocalServer start(int port) throws IOException {
        LocalServer s = new LocalServer(port);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        LocalServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.url());
    }

    // ---- helpers for tests ----

    /**
     * Registers a teacher as create-teacher + update-teacher-info would. subject "3" English or "1" Chinese; school is
     * a school name of the seed (its id is looked up) or any other name; role 0 teacher, 1-3 managers;
     * authStatus 0 none, 1 pending, 2 certified, 3 rejected (null allowed).
     */
    public void addTeacher(String phone, String password, String name, String subject, String school, int role,
                           int isActive, Integer authStatus) {
        synchronized (store) {
            Store.Teacher t = store.newTeacher(phone, password);
            t.name = name;
            t.subject = subject;
            t.schoolName = school == null ? "" : school;
            JsonObject sc = store.school("schoolname", school);
            t.schoolId = sc == null ? 0 : J.num(sc, "id");
            t.role = role;
            t.isActive = isActive;
            t.auth = authStatus;
        }
    }

    /** A session token for a registered phone, as mobile-login would hand out. */
    public String tokenFor(String phone) {
        synchronized (store) {
            return store.login(teacher(phone));
        }
    }

    /** Creates a class of the teacher (with its seeded students) as create-class would; returns its class_code. */
    public String addClass(String phone, int gradeCode, String className) {
        synchronized (store) {
            return store.createClass(teacher(phone), gradeCode, className).code;
        }
    }

    private Store.Teacher teacher(String phone) {
        Store.Teacher t = store.teachers.get(phone);
        if (t == null) throw new IllegalArgumentException("no teacher " + phone);
        return t;
    }

    /** The password form the app sends: DES/ECB/PKCS5 hex (upper case) keyed by the first 8 bytes of device_id. */
    public static String desEncrypt(String plain, String deviceId) {
        try {
            Cipher c = Cipher.getInstance("DES");
            c.init(Cipher.ENCRYPT_MODE, desKey(deviceId));
            StringBuilder sb = new StringBuilder();
            for (byte b : c.doFinal(plain.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Decrypts what desEncrypt makes (either hex case); null when it can't. */
    static String desDecrypt(String hex, String deviceId) {
        try {
            byte[] in = new byte[hex.length() / 2];
            for (int i = 0; i < in.length; i++) in[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            Cipher c = Cipher.getInstance("DES");
            c.init(Cipher.DECRYPT_MODE, desKey(deviceId));
            return new String(c.doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKey desKey(String deviceId) throws Exception {
        return SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(deviceId.getBytes(StandardCharsets.UTF_8)));
    }

    // ---- routing ----

    /** A path that needs a session; the handler's result becomes "data". */
    void api(String path, Handler h) {
        routes.put(path, new Route(true, false, h));
    }

    /** A path answered without a session (login, register, verify codes, area lists ...). */
    void open(String path, Handler h) {
        routes.put(path, new Route(false, false, h));
    }

    /** A path whose handler result is the whole body (no envelope, no session). */
    void raw(String path, Handler h) {
        routes.put(path, new Route(false, true, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            // the raw request target: "//api/x" must stay a path, not become an authority
            String path = ex.getRequestURI().toString().split("\\?", 2)[0];
            path = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
            while (path.startsWith("/")) path = path.substring(1);
            byte[] body = readAll(ex.getRequestBody());
            if ("PUT".equals(method)) {
                synchronized (store) {
                    store.objects.put(path, body);
                }
                ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
                send(ex, 200, "application/octet-stream", new byte[0]);
                return;
            }
            if (path.startsWith("files/")) {
                byte[] f = Media.make(this, path.substring(6));
                if (f != null) {
                    send(ex, 200, Media.type(path), f);
                    return;
                }
            }
            Route route = routes.get(path);
            if (route == null) {
                byte[] obj;
                synchronized (store) {
                    obj = store.object(path);
                }
                if (obj != null) send(ex, 200, Media.type(path), obj);
                else sendJson(ex, 404, envelope(404, "no such path: " + path, null));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.contains("x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8), params);
            Req req = new Req(params);
            Object out;
            synchronized (store) {
                String token = params.get("token");
                Headers h = ex.getRequestHeaders();
                if (token == null || token.isEmpty()) token = h.getFirst("token");
                req.teacher = token == null ? null : store.tokens.get(token);
                if (route.auth && req.teacher == null) {
                    out = envelope(100, "登录已失效，请重新登录", null);
                } else {
                    try {
                        Object data = route.handler.handle(req);
                        out = route.raw ? data : envelope(0, "success", data);
                    } catch (ApiError e) {
                        out = envelope(e.code, e.getMessage(), null);
                    }
                }
            }
            sendJson(ex, 200, out);
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, envelope(500, String.valueOf(e), null));
        }
    }

    private static JsonObject envelope(int code, String message, Object data) {
        return J.o("code", code, "message", message, "data", data);
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        String s = body instanceof JsonElement ? J.GSON.toJson((JsonElement) body) : J.GSON.toJson(J.tree(body));
        send(ex, status, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String md5(byte[] b) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02X", x & 0xff));
        return sb.toString();
    }
}
