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
 * no known {@code token} (query, form or header). SMS verify codes are printed to the log ({@link #lastVerifyCode}).
 * Book zips, images and audio are served under /files/, OSS uploads (PUT /bucket/key) are kept and served back by GET.
 */
public final class LocalServer {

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

    /** A success whose envelope carries its own message instead of "success". */
    static final class Said {
        final String message;
        final Object data;

        Said(String message, Object data) {
            this.message = message;
            this.data = data;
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
    private final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastDone = System.nanoTime();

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
        http.createContext("/", ex -> {
            busy.incrementAndGet();
            try {
                serve(ex);
            } finally {
                lastDone = System.nanoTime();
                busy.decrementAndGet();
            }
        });
        http.setExecutor(pool);
    }

    public static LocalServer start(int port) throws IOException {
        LocalServer s = new LocalServer(port);
        s.http.start();
        return s;
    }

    /** How long no request has been in hand, in ms (0 while one is). */
    public long quietMillis() {
        return busy.get() > 0 ? 0 : (System.nanoTime() - lastDone) / 1000000;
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

    /** The last verify code get-verify-code sent to the phone (the SMS it logged), or null. */
    public String lastVerifyCode(String phone) {
        synchronized (store) {
            return store.verifyCodes.get(phone);
        }
    }

    /** The account kept for the phone as teacher/info shows it, with the phase and the certification applied for. */
    public JsonObject account(String phone) {
        synchronized (store) {
            Store.Teacher t = teacher(phone);
            JsonObject o = store.teacherJson(t);
            o.addProperty("phase", t.phase);
            o.add("cert", t.cert);
            return o;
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

    /**
     * Publishes homework of the books to whole classes of the teacher as bookroom/publish would, from today for a
     * week; the seeded students who do homework hand it in. Returns its pub_id.
     */
    public String addHomework(String phone, java.util.List<Integer> bids, String... classCodes) {
        synchronized (store) {
            java.util.List<String[]> targets = new java.util.ArrayList<>();
            for (String c : classCodes) targets.add(new String[]{store.ownClass(teacher(phone), c).code, "0"});
            long now = Store.now();
            return HomeworkRoutes.publish(store, teacher(phone), bids, targets, now, now + 7 * 86400).id;
        }
    }

    /**
     * Publishes a level test to whole classes of the teacher as teacher-level/publish would, from today for a week;
     * the seeded students who do homework take it at once. Returns its report_id.
     */
    public String addLevelTest(String phone, String name, String... classCodes) {
        synchronized (store) {
            java.util.List<String[]> targets = new java.util.ArrayList<>();
            for (String c : classCodes) targets.add(new String[]{store.ownClass(teacher(phone), c).code, "0"});
            long now = Store.now();
            return TestRoutes.publish(store, teacher(phone), name, 3, now, now + 7 * 86400, targets).id;
        }
    }

    /** Records a student's (by name) result of a level test, as the student app hands it in; seconds the test took. */
    public void testResult(String reportId, String studentName, String level, int readScore, int quizRate, int seconds) {
        synchronized (store) {
            for (Store.LevelTest x : store.tests) {
                if (!x.id.equals(reportId)) continue;
                for (String[] t : x.targets) {
                    for (Store.Student m : store.members(t[0], t[1])) {
                        if (!m.name.equals(studentName)) continue;
                        x.results.put(m.username, J.o("level", level, "read_score", readScore, "quiz_rate", quizRate,
                                "seconds", seconds, "time", Store.now()));
                        return;
                    }
                }
            }
            throw new IllegalArgumentException("no student " + studentName + " in test " + reportId);
        }
    }

    /** A grade test a manager published (publish-test-subject) for classes of the grade, dates yyyy-MM-dd. */
    public void addGradeTest(String phone, int gradeCode, String start, String end, String... classCodes) {
        synchronized (store) {
            Store.MgrTest x = new Store.MgrTest();
            x.gradeCode = String.valueOf(gradeCode);
            x.classCodes = new java.util.ArrayList<>(java.util.Arrays.asList(classCodes));
            x.start = start;
            x.end = end;
            x.id = String.valueOf(store.nextId++);
            x.teacher = teacher(phone);
            store.mgrTests.add(x);
        }
    }

    /** Publishes a release of the app, as the backend's staff would: version-info answers with it from then on. */
    public void publishRelease(int versionCode, String versionName, String notes, String apkUrl, boolean forced) {
        synchronized (store) {
            store.ref.add("version", J.o("android_version", versionCode, "android_version_name", versionName,
                    "android_update_desc", notes, "android_apk", apkUrl, "force_flag", forced ? 1 : 0));
        }
    }

    /**
     * Makes a group of the teacher's class as create-group would, with the first {@code size} students of the class who
     * are in no group yet; returns its group_id.
     */
    public String addGroup(String phone, String classCode, String groupName, int size) {
        synchronized (store) {
            java.util.List<String> members = new java.util.ArrayList<>();
            for (Store.Student x : store.studentsOf(store.ownClass(teacher(phone), classCode).code)) {
                if (x.groupId.isEmpty() && members.size() < size) members.add(x.username);
            }
            return ClassRoutes.addGroup(store, store.classes.get(classCode), groupName, String.join(",", members)).id;
        }
    }

    /** The events (u.gif: ename, evalue) the app tracked in sessions of the phone's teacher, oldest first. */
    public java.util.List<JsonObject> trackedEvents(String phone) {
        synchronized (store) {
            java.util.List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject e : store.events) if (J.str(e, "username").equals(phone)) out.add(e);
            return out;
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
                        if (route.raw) out = data;
                        else if (data instanceof Said) out = envelope(0, ((Said) data).message, ((Said) data).data);
                        else out = envelope(0, "success", data);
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
