// Stands in for the backend's database: what the client sent, the seed data, and the JSON views the app parses.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * All state of the server. Seeded students (seed/students.json) come with each class created; those whose profile
 * says "homework": true hand in each homework and level test as it is published, with their profile's scores.
 */
final class Store {

    static final class Teacher {
        String username, password, name = "unknown", portrait = "", birthday = "", schoolName = "", subject = "3";
        int sex = 1, schoolId, phase = 1, role, isB, isActive, beans;
        Integer auth = 0;
        String textbookId = "";
        List<String> volumes = new ArrayList<>();
        /** bid -> the BookDetailEntity progress fields of the teacher's own practice. */
        final Map<Integer, JsonObject> practice = new LinkedHashMap<>();
        final List<JsonObject> beanLog = new ArrayList<>(), notices = new ArrayList<>(), awards = new ArrayList<>();
        final Map<Integer, Integer> taskDone = new HashMap<>();
        /** bean task id -> completions whose beans were received. */
        final Map<Integer, Integer> taskReceived = new HashMap<>();
        boolean newbieGiven;
        final Map<String, Long> medalsReceived = new LinkedHashMap<>();
        JsonObject cert;
    }

    static final class Klass {
        String code, gradeName, name, school = "";
        int gradeCode;
        Teacher teacher;
        final List<Group> groups = new ArrayList<>();

        String fullName() {
            return gradeName + name;
        }
    }

    static final class Group {
        String id, name, classCode;
    }

    static final class Student {
        String username, name, password, classCode, groupId = "", level;
        boolean neverLogin, phone;
        JsonObject profile;
        int k;
    }

    /** A seed book, read by Gson from books.json. */
    static final class Book {
        int bid, subject, cid, orientation = 1, is_locked, is_new;
        /** False for a book read on paper only: no zip is handed out. */
        boolean zip = true;
        String name, level, create_time, author = "", intro = "", press = "";
        List<String> tids, pages;
        List<JsonObject> quiz, words;

        int wordsNum() {
            int n = 0;
            for (String p : pages) n += subject == 1 ? p.replaceAll("[\\s\\p{P}]", "").length() : p.split("\\s+").length;
            return n;
        }
    }

    /** Homework: books sent to {class_code, group_id} targets; group "0" is the whole class. */
    static final class Pub {
        String id, subject;
        Teacher teacher;
        List<Integer> bids = new ArrayList<>();
        long begin, end, created;
        final List<String[]> targets = new ArrayList<>();
        int reminders;
    }

    /** A student's homework result for one book of one publication. */
    static final class Rec {
        int id, bid, readScore, readDuration, quizDuration, star, readTimes;
        String pub, student;
        long time;
        List<Integer> answers = new ArrayList<>();
        List<String> audios = new ArrayList<>(), stress = new ArrayList<>();
    }

    static final class LevelTest {
        String id, name;
        Teacher teacher;
        int role, reminders;
        long begin, end, created;
        final List<String[]> targets = new ArrayList<>();
        /** student -> {level, read_score, quiz_rate, seconds, time} */
        final Map<String, JsonObject> results = new LinkedHashMap<>();
    }

    static final class MgrTest {
        String id, gradeCode, start, end;
        Teacher teacher;
        List<String> classCodes = new ArrayList<>();
    }

    final LocalServer server;
    final JsonObject geo;
    final JsonObject ref;
    final JsonObject bookSeed;
    final JsonObject textbooks;
    final JsonObject studentSeed;
    final Map<String, Teacher> teachers = new LinkedHashMap<>();
    final Map<String, Teacher> tokens = new HashMap<>();
    final Map<String, Klass> classes = new LinkedHashMap<>();
    final Map<String, Student> students = new LinkedHashMap<>();
    final Map<Integer, Book> books = new LinkedHashMap<>();
    final List<Pub> pubs = new ArrayList<>();
    final Map<String, Rec> recs = new LinkedHashMap<>();
    final List<LevelTest> tests = new ArrayList<>();
    final List<MgrTest> mgrTests = new ArrayList<>();
    final Map<String, byte[]> objects = new HashMap<>();
    final Set<String> verifiedPhones = new HashSet<>();
    /** phone -> the last SMS verify code sent to it. */
    final Map<String, String> verifyCodes = new HashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> events = new ArrayList<>();
    private int nextClass = 100001;
    private int nextGroup = 1001;
    private int nextStudent = 20000001;
    int nextId = 1;

    Store(LocalServer server) {
        this.server = server;
        geo = seed("geo");
        ref = seed("ref");
        bookSeed = seed("books");
        textbooks = seed("textbooks");
        studentSeed = seed("students");
        for (JsonElement o : bookSeed.getAsJsonArray("books")) {
            Book b = J.GSON.fromJson(o, Book.class);
            books.put(b.bid, b);
        }
        // classes of other schools, whose students can be transferred in (search-student / change-class)
        for (JsonObject pc : J.objs(studentSeed.get("pool"))) {
            Klass k = new Klass();
            k.code = String.valueOf(nextClass++);
            k.gradeCode = J.num(pc, "grade_code");
            k.gradeName = gradeName(k.gradeCode);
            k.name = J.str(pc, "name");
            k.school = J.str(pc, "school");
            classes.put(k.code, k);
            List<JsonObject> ps = J.objs(pc.get("students"));
            for (int i = 0; i < ps.size(); i++) addStudent(k, ps.get(i), i);
        }
    }

    static JsonObject seed(String name) {
        try (InputStream in = LocalServer.class.getResourceAsStream("/localserver/seed/" + name + ".json")) {
            if (in == null) throw new IllegalStateException("seed " + name + ".json is not on the class path");
            return J.parse(new String(LocalServer.readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An uploaded object by its path-style path (bucket/key), or by its key alone (the bucket's public URL). */
    byte[] object(String path) {
        byte[] b = objects.get(path);
        if (b != null) return b;
        for (Map.Entry<String, byte[]> e : objects.entrySet()) {
            if (e.getKey().substring(e.getKey().indexOf('/') + 1).equals(path)) return e.getValue();
        }
        return null;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    String abs(String path) {
        return path.startsWith("/files/") ? server.url() + path : path;
    }

    JsonElement abs(JsonElement e) {
        return J.abs(e, server.url());
    }

    // ---- teachers ----

    Teacher newTeacher(String phone, String password) {
        if (teachers.containsKey(phone)) throw LocalServer.fail("该手机号已注册");
        Teacher t = new Teacher();
        t.username = phone;
        t.password = password;
        teachers.put(phone, t);
        for (JsonElement n : ref.getAsJsonArray("notices")) notice(t, n.getAsString());
        return t;
    }

    String login(Teacher t) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, t);
        event(t, "login");
        return token;
    }

    void notice(Teacher t, String content) {
        t.notices.add(0, J.o("id", String.valueOf(nextId++), "title", "系统通知", "content", content,
                "create_time", J.time(now()), "status", "0"));
    }

    /** Counts one occurrence of an event for the bean tasks listening to it (seed ref.bean_tasks[].task_list[].event). */
    void event(Teacher t, String event) {
        for (JsonObject cat : J.objs(ref.get("bean_tasks"))) {
            for (JsonObject task : J.objs(cat.get("task_list"))) {
                if (event.equals(J.str(task, "event"))) {
                    int id = J.num(task, "id");
                    Integer done = t.taskDone.get(id);
                    t.taskDone.put(id, Math.min(J.num(task, "limit_num"), (done == null ? 0 : done) + 1));
                }
            }
        }
    }

    void addBeans(Teacher t, String name, int score) {
        t.beans += score;
        t.beanLog.add(0, J.o("name", name, "create_time", J.time(now()), "score", score, "balance", "1", "time", now()));
    }

    List<String> gradeNames(Teacher t) {
        Set<String> out = new LinkedHashSet<>();
        for (Klass k : classesOf(t)) out.add(k.gradeName);
        return new ArrayList<>(out);
    }

    JsonObject teacherJson(Teacher t) {
        return J.o("username", t.username, "name", t.name, "sex", t.sex, "phone", t.username,
                "portrait", portrait(t),
                "school_name", t.schoolName, "subject_id", t.subject, "role", t.role, "is_active", t.isActive,
                "is_b_terminal", t.isB, "auth_status", t.auth, "grade_name", gradeNames(t), "birthday", t.birthday);
    }

    // ---- areas and schools ----

    List<JsonObject> districts() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : J.objs(geo.get("provinces"))) {
            for (JsonObject c : J.objs(p.get("cities"))) out.addAll(J.objs(c.get("districts")));
        }
        return out;
    }

    /** The seed school whose field key (id or schoolname) has the value given. */
    JsonObject school(String key, String value) {
        for (JsonObject d : districts()) {
            for (JsonObject s : J.objs(d.get("schools"))) if (J.str(s, key).equals(value)) return s;
        }
        return null;
    }

    // ---- classes, groups, students ----

    String gradeName(int gradeCode) {
        for (JsonObject g : J.objs(ref.get("grades"))) if (J.num(g, "grade_code") == gradeCode) return J.str(g, "name");
        return null;
    }

    Klass createClass(Teacher t, int gradeCode, String name) {
        String gradeName = gradeName(gradeCode);
        if (gradeName == null) throw LocalServer.fail("年级不存在");
        for (Klass k : classesOf(t)) {
            if (k.gradeCode == gradeCode && k.name.equals(name)) throw LocalServer.fail(gradeName + name + "已存在");
        }
        Klass k = new Klass();
        k.code = String.valueOf(nextClass++);
        k.gradeCode = gradeCode;
        k.gradeName = gradeName;
        k.name = name;
        k.teacher = t;
        classes.put(k.code, k);
        List<JsonObject> profiles = J.objs(studentSeed.get("profiles"));
        int n = J.num(studentSeed, "per_class");
        int offset = (classes.size() * n) % profiles.size();
        for (int i = 0; i < n; i++) addStudent(k, profiles.get((offset + i) % profiles.size()), i);
        event(t, "class");
        return k;
    }

    private void addStudent(Klass k, JsonObject profile, int i) {
        Student s = new Student();
        s.username = String.valueOf(nextStudent++);
        s.name = J.str(profile, "name");
        s.password = J.str(profile, "password").isEmpty() ? "123456" : J.str(profile, "password");
        s.classCode = k.code;
        s.level = J.str(profile, "level");
        s.neverLogin = J.bool(profile, "never_login");
        s.phone = J.bool(profile, "phone");
        s.profile = profile;
        s.k = i;
        students.put(s.username, s);
    }

    List<Klass> classesOf(Teacher t) {
        List<Klass> out = new ArrayList<>();
        for (Klass k : classes.values()) if (k.teacher == t) out.add(k);
        return out;
    }

    Klass ownClass(Teacher t, String code) {
        Klass k = classes.get(code);
        if (k == null || k.teacher != t) throw LocalServer.fail("班级不存在");
        return k;
    }

    String schoolOf(Klass k) {
        return k.teacher != null ? k.teacher.schoolName : k.school;
    }

    /** The classes of the teacher's school (all teachers), for managers; the teacher's own when no school is set. */
    List<Klass> schoolClasses(Teacher t) {
        if (t.schoolName.isEmpty()) return classesOf(t);
        List<Klass> out = new ArrayList<>();
        for (Klass k : classes.values()) if (t.schoolName.equals(schoolOf(k))) out.add(k);
        return out;
    }

    List<Student> studentsOf(String classCode) {
        List<Student> out = new ArrayList<>();
        for (Student s : students.values()) if (classCode.equals(s.classCode)) out.add(s);
        return out;
    }

    /** Students of a class, or of one group of it ("0" or "" = whole class). */
    List<Student> members(String classCode, String groupId) {
        List<Student> out = new ArrayList<>();
        for (Student s : studentsOf(classCode)) {
            if (groupId.isEmpty() || "0".equals(groupId) || groupId.equals(s.groupId)) out.add(s);
        }
        return out;
    }

    Group group(String id) {
        for (Klass k : classes.values()) {
            for (Group g : k.groups) if (g.id.equals(id)) return g;
        }
        return null;
    }

    Group newGroup(Klass k, String name) {
        Group g = new Group();
        g.id = String.valueOf(nextGroup++);
        g.name = name;
        g.classCode = k.code;
        k.groups.add(g);
        return g;
    }

    String groupName(String classCode, String groupId) {
        Group g = group(groupId);
        return g == null || !g.classCode.equals(classCode) ? "全班" : g.name;
    }

    String targetName(String classCode, String groupId) {
        Klass k = classes.get(classCode);
        String cls = k == null ? "" : k.fullName();
        return "0".equals(groupId) || groupId.isEmpty() ? cls : cls + "-" + groupName(classCode, groupId);
    }

    String portrait(Teacher t) {
        return t.portrait.isEmpty() ? abs("/files/img/portrait_" + t.username + ".png") : t.portrait;
    }

    String portrait(Student s) {
        return abs("/files/img/student_" + s.username + ".png");
    }

    JsonObject studentJson(Student s) {
        return J.o("name", s.name, "username", s.username, "student_number", s.username, "student_code", s.username,
                "portrait", portrait(s), "never_login", s.neverLogin, "is_phone_user", s.phone,
                "is_read_finish", 0, "is_quiz_finish", 0);
    }

    JsonObject groupStudentJson(Student s) {
        boolean grouped = !s.groupId.isEmpty();
        return J.o("student_username", s.username, "id", s.username, "group_id", s.groupId, "username", s.username,
                "name", s.name, "portrait", portrait(s), "is_group", grouped ? 1 : 0,
                "exist_group", grouped ? groupName(s.classCode, s.groupId) : "", "is_phone_user", s.phone, "level", s.level);
    }

    JsonObject groupJson(Klass k, Group g) {
        List<JsonObject> members = new ArrayList<>();
        for (Student s : members(k.code, g == null ? "0" : g.id)) members.add(groupStudentJson(s));
        return J.o("group_id", g == null ? "0" : g.id, "group_name", g == null ? "全班" : g.name,
                "class_code", k.code, "class_name", k.fullName(), "student", members);
    }

    /** KlassEntity: class_group starts with the whole-class group (id "0"), then the groups the teacher made. */
    JsonObject klassJson(Klass k) {
        List<JsonObject> groups = new ArrayList<>();
        groups.add(groupJson(k, null));
        for (Group g : k.groups) groups.add(groupJson(k, g));
        List<JsonObject> studs = new ArrayList<>();
        for (Student s : studentsOf(k.code)) studs.add(studentJson(s));
        return J.o("class_code", k.code, "grade_name", k.gradeName, "name", k.name, "class_name", k.fullName(),
                "class_group", groups, "students", studs);
    }

    // ---- books ----

    Book book(int bid) {
        Book b = books.get(bid);
        if (b == null) throw LocalServer.fail("绘本不存在");
        return b;
    }

    String catName(int cid) {
        for (JsonObject c : J.objs(bookSeed.get("categories"))) if (J.num(c, "cid") == cid) return J.str(c, "cat_name");
        return "";
    }

    List<String> themeNames(Book b) {
        List<String> out = new ArrayList<>();
        for (JsonObject th : J.objs(bookSeed.get("themes"))) if (b.tids.contains(J.str(th, "tid"))) out.add(J.str(th, "name"));
        return out;
    }

    int publishCount(Teacher t, int bid) {
        int n = 0;
        for (Pub p : pubs) if (p.teacher == t && p.bids.contains(bid)) n++;
        return n;
    }

    int locked(Book b, Teacher t) {
        return b.is_locked == 1 && (t == null || t.auth == null || t.auth != 2) ? 1 : 0;
    }

    String zip(Book b) {
        return b.zip ? abs("/files/book/" + b.bid + ".zip") : "";
    }

    String pic(Book b) {
        return abs("/files/img/book_" + b.bid + ".png");
    }

    JsonObject bookBean(Book b, Teacher t) {
        int count = publishCount(t, b.bid);
        return J.o("bid", b.bid, "subject", String.valueOf(b.subject), "cid", b.cid, "name", b.name, "book_name", b.name,
                "zipfile", zip(b), "key", "book_" + b.bid + (b.subject == 1 ? "" : "_"), "pic", pic(b),
                "create_time", b.create_time, "brief_des", b.intro, "intro", b.intro, "theme", String.join(",", themeNames(b)),
                "cat_name", catName(b.cid), "is_publish", count > 0 ? 1 : 0, "is_new", b.is_new, "is_locked", locked(b, t),
                "read_times", readers(b.bid), "words_num", b.wordsNum(), "orientation", b.orientation);
    }

    /** BookBasketEntity fields (no local id): those of BookBean and the publish count. */
    JsonObject basketJson(Book b, Teacher t) {
        JsonObject o = bookBean(b, t);
        o.addProperty("publish_count", publishCount(t, b.bid));
        return o;
    }

    int readers(int bid) {
        int n = 0;
        for (Rec r : recs.values()) if (r.bid == bid) n++;
        for (Teacher t : teachers.values()) if (t.practice.containsKey(bid)) n++;
        return n;
    }

    JsonObject quizJson(Book b, int i) {
        JsonObject q = b.quiz.get(i);
        List<JsonObject> tdata = new ArrayList<>();
        List<String> opts = J.strs(q.get("opts"));
        for (int j = 0; j < opts.size(); j++) {
            tdata.add(J.o("id", b.bid * 1000 + i * 10 + j, "title", opts.get(j), "index", j, "is_answer", j == J.num(q, "a")));
        }
        return J.o("id", b.bid * 100 + i, "is_yes", 0, "import_title", J.str(q, "q"), "tdata", tdata,
                "answer_explain", J.str(q, "explain"));
    }

    /** BookDetailEntity; with a teacher, the step fields come from that teacher's own practice records. */
    JsonObject bookDetail(Book b, Teacher t) {
        List<JsonObject> pages = new ArrayList<>();
        for (int i = 0; i < b.pages.size(); i++) {
            pages.add(J.o("id", b.bid * 100 + i + 1, "page_content", b.pages.get(i), "orientation", String.valueOf(b.orientation)));
        }
        List<JsonObject> quiz = new ArrayList<>();
        for (int i = 0; i < b.quiz.size(); i++) quiz.add(quizJson(b, i));
        int story = 0;
        for (JsonObject w : b.words) if (J.num(w, "t") == 1) story++;
        JsonObject d = J.o("id", b.bid, "bid", b.bid, "cid", b.cid, "mession", 0, "words_num", b.wordsNum(),
                "orientation", b.orientation, "is_show", 1, "created_at", 0, "updated_at", 0, "super_cid", b.cid,
                "book_name", b.name, "level", b.level, "pic", pic(b), "zipfile", zip(b), "stage", b.level,
                "class_type", String.valueOf(b.subject), "leap_stage", "", "cat_name", catName(b.cid), "status", 0,
                "is_show_dictionary", b.words.isEmpty() ? 0 : 1, "is_have_word", b.words.isEmpty() ? 0 : 1,
                "is_have_practice", b.words.isEmpty() ? 0 : 1, "visited_nums", readers(b.bid), "student_task_id", "",
                "is_locked", locked(b, t), "bookpages", pages, "quiz", quiz, "theme_info", themeNames(b),
                "is_new", b.is_new, "subject", b.subject, "is_collection", 0, "intro", b.intro, "author", b.author,
                "curriculum_words_num", String.valueOf(story), "important_words_num", String.valueOf(b.words.size() - story),
                "press", b.press, "recommend_reason", b.intro);
        for (String f : new String[]{"read_score", "read_stars", "read_duration", "quiz_score", "quiz_stars", "quiz_duration",
                "card_duration", "done_practice", "look_duration", "word_practice_score", "word_practice_total", "is_readed",
                "integrity", "pronounce", "fluency"}) {
            JsonObject p = t == null ? null : t.practice.get(b.bid);
            d.addProperty(f, p == null ? 0 : J.num(p, f));
        }
        return d;
    }

    /** TaskEntity: one book done, with its ScoreInfoEntity. */
    JsonObject task(int id, Book b, Teacher t, long time, String begin, String end, int read, int quiz, String voices) {
        String at = J.time(time);
        JsonObject score = J.o("id", id, "total", 1, "status", 1, "create_time", at, "update_time", at, "subject", b.subject,
                "words_num", b.wordsNum(), "read_score", read, "quiz_score", quiz, "pass_percent", read >= 60 ? 100 : 0,
                "is_passed", read >= 60 ? 1 : 0, "voice_paths", voices);
        return J.o("id", id, "status", 1, "create_time", at, "begin_time", begin, "end_time", end,
                "book_detail", bookDetail(b, t), "score_detail", score);
    }

    // ---- homework ----

    Pub pub(Teacher t, String id) {
        for (Pub p : pubs) if (p.id.equals(id) && p.teacher == t) return p;
        throw LocalServer.fail("作业不存在");
    }

    Rec rec(String pub, String student, int bid) {
        return recs.get(pub + "|" + student + "|" + bid);
    }

    List<Rec> recsOf(String student) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : recs.values()) if (r.student.equals(student)) out.add(r);
        return out;
    }

    /** Adds a class/group target to a publication; seeded students who do homework hand it in. */
    void addTarget(Pub p, String classCode, String groupId) {
        for (String[] x : p.targets) if (x[0].equals(classCode) && x[1].equals(groupId)) return;
        p.targets.add(new String[]{classCode, groupId});
        for (Student s : members(classCode, groupId)) {
            if (s.neverLogin || !J.bool(s.profile, "homework")) continue;
            for (int bid : p.bids) {
                if (rec(p.id, s.username, bid) != null) continue;
                Book b = books.get(bid);
                Rec r = new Rec();
                r.id = nextId++;
                r.pub = p.id;
                r.student = s.username;
                r.bid = bid;
                r.readScore = Math.min(100, J.num(s.profile, "read_score") + (bid + s.k) % 5 - 2);
                int right = J.num(s.profile, "quiz");
                for (int i = 0; i < b.quiz.size(); i++) {
                    int a = J.num(b.quiz.get(i), "a");
                    r.answers.add((i + s.k) % 4 < right ? a : (a + 1) % J.strs(b.quiz.get(i).get("opts")).size());
                }
                for (int pg = 1; pg <= b.pages.size(); pg++) r.audios.add("/files/audio/stu_" + s.username + "_" + bid + "_p" + pg + ".mp3");
                if (r.readScore < 95) {
                    for (int j = 0; j < b.words.size(); j++) if ((j + s.k) % 3 == 0) r.stress.add(J.str(b.words.get(j), "w"));
                }
                r.readDuration = 60 + b.pages.size() * 20 + s.k * 7;
                r.quizDuration = 30 + b.quiz.size() * 10 + s.k * 3;
                r.readTimes = 1 + s.k % 3;
                r.time = now();
                recs.put(p.id + "|" + s.username + "|" + bid, r);
            }
        }
    }

    int quizRight(Rec r) {
        Book b = books.get(r.bid);
        int n = 0;
        for (int i = 0; i < r.answers.size(); i++) if (r.answers.get(i) == J.num(b.quiz.get(i), "a")) n++;
        return n;
    }

    /** Quiz correct rate of a record in percent. */
    int quizRate(Rec r) {
        return r.answers.isEmpty() ? 0 : quizRight(r) * 100 / r.answers.size();
    }

    /** A record's seconds-since-epoch lies within the period (0 all, 1 week, 2 two weeks, 3 and 5 a month, 4 a season). */
    static boolean inPeriod(long time, int period) {
        int[] days = {0, 7, 14, 30, 90, 30};
        int d = period > 0 && period < days.length ? days[period] : 0;
        return d == 0 || time >= now() - d * 86400L;
    }

    List<Rec> recsOfClass(String classCode, int period, String subject) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : recs.values()) {
            Student s = students.get(r.student);
            if (s == null || !classCode.equals(s.classCode) || !inPeriod(r.time, period)) continue;
            if (!subject.isEmpty() && !subject.equals(String.valueOf(books.get(r.bid).subject))) continue;
            out.add(r);
        }
        return out;
    }

    // ---- level tests ----

    LevelTest test(Teacher t, String id) {
        for (LevelTest x : tests) if (x.id.equals(id) && x.teacher == t) return x;
        throw LocalServer.fail("测评不存在");
    }

    void addTestTarget(LevelTest x, String classCode, String groupId) {
        x.targets.add(new String[]{classCode, groupId});
        for (Student s : members(classCode, groupId)) {
            if (s.neverLogin || !J.bool(s.profile, "homework") || x.results.containsKey(s.username)) continue;
            x.results.put(s.username, J.o("level", s.level, "read_score", J.num(s.profile, "read_score"),
                    "quiz_rate", J.num(s.profile, "quiz") * 25, "seconds", 300 + s.k * 30, "time", now()));
        }
    }

    static List<String> sorted(Set<String> s) {
        List<String> out = new ArrayList<>(s);
        Collections.sort(out);
        return out;
    }
}
