// Stands in for the backend's level-test (测评), manager and learning-analysis (学情) paths.
package localserver;

import static localserver.LocalServer.fail;

import localserver.Store.Book;
import localserver.Store.Klass;
import localserver.Store.LevelTest;
import localserver.Store.MgrTest;
import localserver.Store.Pub;
import localserver.Store.Rec;
import localserver.Store.Student;
import localserver.Store.Teacher;
import localserver.LocalServer.Req;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TestRoutes {

    private TestRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store;

        s.api("api/teacher/v2/teacher-level/publish", r -> {
            String name = r.need("name");
            long now = Store.now();
            return J.o("level_report_id", publish(st, r.teacher, name, r.i("role", 3), r.i("begin", (int) now),
                    r.i("end", (int) now), HomeworkRoutes.targets(st, r, r.need("groups"))).id);
        });
        s.api("api/teacher/v2/teacher-level/test-level-list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (int i = st.tests.size() - 1; i >= 0; i--) {
                LevelTest x = st.tests.get(i);
                if (x.teacher != r.teacher) continue;
                for (String[] t : x.targets) {
                    List<Student> members = st.members(t[0], t[1]);
                    out.add(J.o("name", x.name, "class_code", t[0], "target_name", st.targetName(t[0], t[1]), "role", x.role,
                            "finish_sum", done(x, members).size(), "total_sum", members.size(), "group_id", t[1],
                            "report_id", x.id, "start_time", J.date(x.begin), "end_time", J.date(x.end)));
                }
            }
            return J.page(out, r.page(), 10);
        });
        s.api("api/teacher/v2/teacher-level/delete-level-test", r -> {
            st.tests.remove(st.test(r.teacher, r.need("report_id")));
            return null;
        });
        s.api("api/teacher/v2/teacher-level/test-level-info", r -> {
            LevelTest x = st.test(r.teacher, r.need("report_id"));
            List<Student> members = members(st, x, r);
            List<Student> done = done(x, members);
            Map<String, List<JsonObject>> byLevel = new LinkedHashMap<>();
            long read = 0;
            long quiz = 0;
            long secs = 0;
            for (Student m : done) {
                JsonObject res = x.results.get(m.username);
                read += J.num(res, "read_score");
                quiz += J.num(res, "quiz_rate");
                secs += J.num(res, "seconds");
                byLevel.computeIfAbsent(J.str(res, "level"), l -> new ArrayList<>()).add(J.o("name", m.name, "pic", st.portrait(m),
                        "test_time", minutes(J.num(res, "seconds")), "read_score", J.str(res, "read_score"), "quiz_rate", J.str(res, "quiz_rate") + "%"));
            }
            List<JsonObject> data = new ArrayList<>();
            for (String level : Store.sorted(byLevel.keySet())) {
                List<JsonObject> list = byLevel.get(level);
                data.add(J.o("level", level, "rate", J.pct(list.size(), done.size()), "student_num", list.size(), "student_list", list));
            }
            return J.o("quiz_rate", J.avg(quiz, done.size()) + "%", "read_score", String.valueOf(J.avg(read, done.size())),
                    "avg_time", minutes(J.avg(secs, done.size())), "total", members.size(), "finish_num", done.size(), "data", data);
        });
        s.api("api/teacher/v2/teacher-level/un-finish-student-list", r -> {
            LevelTest x = st.test(r.teacher, r.need("report_id"));
            List<JsonObject> out = new ArrayList<>();
            for (Student m : members(st, x, r)) if (!x.results.containsKey(m.username)) out.add(st.studentJson(m));
            return out;
        });
        s.api("api/teacher/v2/teacher-level/un-finish-student-remind", r -> {
            int n = 0;
            for (LevelTest x : st.tests) {
                if (x.teacher != r.teacher || !(r.s("report_id").isEmpty() || x.id.equals(r.s("report_id")))) continue;
                for (Student m : members(st, x, r)) if (!x.results.containsKey(m.username)) n++;
                x.reminders++;
            }
            return n == 0 ? "所有学生都已完成测评" : "已提醒" + n + "名学生完成测评";
        });
        s.api("api/teacher/v2/teacher-level/class-test-level", r -> {
            Klass k = st.ownClass(r.teacher, r.need("class_code"));
            boolean highest = r.i("type", 1) == 2;
            Map<String, List<JsonObject>> byLevel = new LinkedHashMap<>();
            String title = "";
            for (Student m : st.studentsOf(k.code)) {
                JsonObject now = null;
                JsonObject top = null;
                for (LevelTest x : st.tests) {
                    JsonObject res = x.teacher == r.teacher ? x.results.get(m.username) : null;
                    if (res == null) continue;
                    now = res;
                    if (top == null || J.str(res, "level").compareTo(J.str(top, "level")) > 0) top = res;
                    if (!highest) title = x.name;
                }
                if (now == null) continue;
                JsonObject shown = highest ? top : now;
                byLevel.computeIfAbsent(J.str(shown, "level"), l -> new ArrayList<>()).add(J.o("student_username", m.username,
                        "student_name", m.name, "highest_level", J.str(top, "level"), "now_level", J.str(now, "level"), "pic", st.portrait(m)));
            }
            int tested = 0;
            int most = 0;
            for (List<JsonObject> l : byLevel.values()) {
                tested += l.size();
                most = Math.max(most, l.size());
            }
            List<JsonObject> columns = new ArrayList<>();
            List<JsonObject> info = new ArrayList<>();
            for (String level : Store.sorted(byLevel.keySet())) {
                List<JsonObject> l = byLevel.get(level);
                columns.add(J.o("level_name", level, "student_num", l.size()));
                info.add(J.o("level", level, "ratio", J.pct(l.size(), tested), "student_num", l.size(), "student_info", l));
            }
            return J.o("level_list", columns, "highest", most, "level_info", info, "title", highest ? "历史最高等级" : title);
        });
        s.api("api/teacher/v2/teacher-level/student-test-level-list", r -> {
            String who = r.need("student_username");
            List<JsonObject> out = new ArrayList<>();
            String top = "";
            for (LevelTest x : st.tests) {
                JsonObject res = x.teacher == r.teacher ? x.results.get(who) : null;
                if (res == null) continue;
                if (J.str(res, "level").compareTo(top) > 0) top = J.str(res, "level");
                out.add(0, J.o("level", J.str(res, "level"), "start_time", J.date(x.begin), "end_time", J.date(x.end), "role", x.role,
                        "time", minutes(J.num(res, "seconds")), "name", x.name));
            }
            JsonObject p = J.page(out, r.page(), 10);
            p.addProperty("history_top", top);
            return p;
        });

        // ---- managers ----
        s.api("api/teacher/v1/manage/grade-class-info", r -> {
            Map<Integer, List<Klass>> byGrade = byGrade(st.schoolClasses(r.teacher));
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<Integer, List<Klass>> e : byGrade.entrySet()) {
                List<JsonObject> cls = new ArrayList<>();
                for (Klass k : e.getValue()) cls.add(J.o("class_code", k.code, "class_name", k.fullName()));
                out.add(J.o("grade_code", String.valueOf(e.getKey()), "grade_name", st.gradeName(e.getKey()), "class_info", cls));
            }
            return out;
        });
        s.api("api/teacher/v1/manage/publish-test-subject", r -> {
            MgrTest x = new MgrTest();
            x.gradeCode = r.need("grade_code");
            x.classCodes = J.strs(J.parse(r.need("class_code")));
            if (x.classCodes.isEmpty()) throw fail("请选择班级");
            List<Klass> school = st.schoolClasses(r.teacher);
            for (String c : x.classCodes) {
                Klass k = st.classes.get(c);
                if (k == null || !school.contains(k)) throw fail("班级不存在");
            }
            x.start = r.need("start_time");
            x.end = r.need("end_time");
            if (x.end.compareTo(x.start) < 0) throw fail("结束时间不能早于开始时间");
            x.id = String.valueOf(st.nextId++);
            x.teacher = r.teacher;
            st.mgrTests.add(x);
            return null;
        });
        s.api("api/teacher/v1/manage/report-list", r -> {
            List<JsonObject> out = new ArrayList<>();
            String today = J.date(Store.now());
            int[] days = {0, 30, 90, 182, 365};
            int d = days[Math.max(0, Math.min(days.length - 1, r.i("date_type", 0)))];
            String since = d == 0 ? "" : J.date(Store.now() - d * 86400L);
            for (int i = st.mgrTests.size() - 1; i >= 0; i--) {
                MgrTest x = st.mgrTests.get(i);
                if (x.teacher != r.teacher) continue;
                if (!r.s("grade_code").isEmpty() && !"0".equals(r.s("grade_code")) && !r.s("grade_code").equals(x.gradeCode)) continue;
                if (x.start.compareTo(since) < 0) continue;
                List<String> names = new ArrayList<>();
                for (String c : x.classCodes) names.add(st.classes.get(c).name);
                out.add(J.o("id", x.id, "date", x.start, "start_time", x.start + " 00:00:00", "end_time", x.end + " 23:59:59",
                        "is_show_info", x.end.compareTo(today) < 0 ? 1 : 0, "school_name", x.teacher.schoolName,
                        "grade_name", st.gradeName(Integer.parseInt(x.gradeCode)), "class_name", String.join(",", names)));
            }
            return J.page(out, r.page(), 10);
        });

        // ---- learning analysis, from the homework records of the students ----
        s.api("api/teacher/v1/analysis/class-overview", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Klass k : st.classesOf(r.teacher)) {
                List<Rec> recs = st.recsOfClass(k.code, r.i("period", 0), "3");
                int[] sum = sums(st, recs);
                out.add(J.o("reading_book_count", recs.size(), "vocabulary_count", sum[0], "read_score", J.avg(sum[1], recs.size()),
                        "quiz_correct_rate", J.avg(sum[2], recs.size()), "class_code", k.code, "class_name", k.fullName()));
            }
            return out;
        });
        s.api("api/teacher/v1/analysis/grade-list", r -> {
            int period = r.i("period", 0);
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<Integer, List<Klass>> e : byGrade(st.schoolClasses(r.teacher)).entrySet()) {
                java.util.Set<String> readers = new java.util.HashSet<>();
                int times = 0;
                int assigned = 0;
                int finished = 0;
                for (Klass k : e.getValue()) {
                    for (Rec x : st.recsOfClass(k.code, period, "")) readers.add(x.student);
                    for (Pub p : st.pubs) {
                        for (String[] t : p.targets) {
                            if (!t[0].equals(k.code) || !Store.inPeriod(p.created, period)) continue;
                            times++;
                            for (Student m : st.members(t[0], t[1])) {
                                assigned++;
                                if (HomeworkRoutes.finished(st, p, m, p.bids)) finished++;
                            }
                        }
                    }
                }
                out.add(J.o("grade_code", e.getKey(), "grade_name", st.gradeName(e.getKey()), "read_num", readers.size(),
                        "publish_times", times, "finish_rate", assigned == 0 ? 0.0 : Math.round(finished * 1000.0 / assigned) / 1000.0));
            }
            return out;
        });
        s.api("api/teacher/v1/analysis/grade-class-list", r -> {
            List<Klass> cls = r.i("is_manage", 0) == 1 ? st.schoolClasses(r.teacher) : st.classesOf(r.teacher);
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<Integer, List<Klass>> e : byGrade(cls).entrySet()) {
                List<JsonObject> rows = new ArrayList<>();
                for (Klass k : e.getValue()) {
                    List<Rec> recs = st.recsOfClass(k.code, r.i("period", 0), r.s("subject"));
                    int[] sum = sums(st, recs);
                    rows.add(J.o("class_code", k.code, "class_name", k.name, "read_score", J.avg(sum[1], recs.size()),
                            "read_count", recs.size(), "word_count", sum[0], "quiz_rate", J.avg(sum[2], recs.size())));
                }
                out.add(J.o("grade", st.gradeName(e.getKey()), "class_overview", rows));
            }
            return out;
        });
        s.api("api/teacher/v1/analysis/class-student-overview", r -> {
            Klass k = viewableClass(st, r.teacher, r.need("class_code"));
            List<JsonObject> out = new ArrayList<>();
            for (Student m : st.studentsOf(k.code)) {
                List<Rec> recs = new ArrayList<>();
                for (Rec x : st.recsOfClass(k.code, r.i("period", 0), r.s("subject"))) if (x.student.equals(m.username)) recs.add(x);
                int[] sum = sums(st, recs);
                int quizzes = 0;
                int pass = 0;
                long last = 0;
                for (Rec x : recs) {
                    quizzes += x.answers.isEmpty() ? 0 : 1;
                    pass += x.readScore >= 60 ? 1 : 0;
                    last = Math.max(last, x.time);
                }
                out.add(J.o("username", m.username, "create_time", last == 0 ? "" : J.time(last), "reading_count", String.valueOf(recs.size()),
                        "quiz", String.valueOf(quizzes), "quiz_correct_rate", String.valueOf(J.avg(sum[2], recs.size())),
                        "vocabulary_count", String.valueOf(sum[0]), "reading_book_count", String.valueOf(recs.size()),
                        "pass_count", String.valueOf(pass), "pass_rate", String.valueOf(J.avg(pass * 100L, recs.size())), "name", m.name,
                        "class_name", k.fullName(), "portrait", st.portrait(m)));
            }
            out.sort((a, b) -> J.num(b, "reading_count") - J.num(a, "reading_count"));
            return J.page(out, r.page(), 10);
        });
        s.api("api/teacher/v1/student/score-info", r -> {
            Student m = ownStudent(st, r);
            List<Rec> recs = studentRecs(st, m, r.i("period", 0));
            int[] sum = sums(st, recs);
            int pass = 0;
            for (Rec x : recs) pass += x.readScore >= 60 ? 1 : 0;
            return J.o("total", recs.size(), "group_id", m.groupId, "group_name", m.groupId.isEmpty() ? "" : st.groupName(m.classCode, m.groupId),
                    "quiz_score", J.avg(sum[2], recs.size()), "pass_percent", recs.isEmpty() ? 0f : pass / (float) recs.size(),
                    "words_num", sum[0], "read_score", J.avg(sum[1], recs.size()));
        });
        s.api("api/teacher/v1/student/book-done-list", r -> {
            Student m = ownStudent(st, r);
            List<JsonObject> out = new ArrayList<>();
            for (Rec x : studentRecs(st, m, r.i("period", 0))) {
                Book b = st.books.get(x.bid);
                Pub p = null;
                for (Pub q : st.pubs) if (q.id.equals(x.pub)) p = q;
                List<String> audios = new ArrayList<>();
                for (String a : x.audios) audios.add(st.abs(a));
                String time = J.time(x.time);
                out.add(0, st.task(x.id, b, null, x.time, p == null ? time : J.date(p.begin), p == null ? time : J.date(p.end),
                        x.readScore, st.quizRight(x), String.join(",", audios)));
            }
            return J.page(out, r.page(), 10);
        });
    }

    static LevelTest publish(Store st, Teacher teacher, String name, int role, long begin, long end, List<String[]> targets) {
        LevelTest x = new LevelTest();
        x.name = name;
        x.role = role;
        x.created = Store.now();
        x.begin = begin;
        x.end = end;
        if (x.end < x.begin) throw fail("结束时间不能早于开始时间");
        if (targets.isEmpty()) throw fail("请选择班级");
        x.id = String.valueOf(st.nextId++);
        x.teacher = teacher;
        st.tests.add(x);
        for (String[] t : targets) st.addTestTarget(x, t[0], t[1]);
        st.event(teacher, "test");
        return x;
    }

    /** Seconds as minutes, one decimal where needed ("5", "5.5"). */
    private static String minutes(int seconds) {
        return seconds % 60 == 0 ? String.valueOf(seconds / 60) : String.valueOf(Math.round(seconds / 6.0) / 10.0);
    }

    private static List<Student> members(Store st, LevelTest x, Req r) {
        List<Student> out = new ArrayList<>();
        for (String[] t : x.targets) {
            if (!r.s("class_code").isEmpty() && !r.s("class_code").equals(t[0])) continue;
            if (!r.s("group_id").isEmpty() && !r.s("group_id").equals(t[1])) continue;
            for (Student m : st.members(t[0], t[1])) if (!out.contains(m)) out.add(m);
        }
        return out;
    }

    private static List<Student> done(LevelTest x, List<Student> members) {
        List<Student> out = new ArrayList<>();
        for (Student m : members) if (x.results.containsKey(m.username)) out.add(m);
        return out;
    }

    private static Map<Integer, List<Klass>> byGrade(List<Klass> classes) {
        Map<Integer, List<Klass>> out = new java.util.TreeMap<>();
        for (Klass k : classes) out.computeIfAbsent(k.gradeCode, g -> new ArrayList<>()).add(k);
        return out;
    }

    /** {words read, sum of read scores, sum of quiz correct rates} of records. */
    private static int[] sums(Store st, List<Rec> recs) {
        int[] out = new int[3];
        for (Rec x : recs) {
            out[0] += st.books.get(x.bid).wordsNum();
            out[1] += x.readScore;
            out[2] += st.quizRate(x);
        }
        return out;
    }

    private static Student ownStudent(Store st, Req r) {
        Student m = st.students.get(r.need("student_id"));
        if (m == null || m.classCode.isEmpty()) throw fail("学生不存在");
        viewableClass(st, r.teacher, m.classCode);
        return m;
    }

    /** A class of the teacher, or for a manager (role 1-3) any class of the school. */
    private static Klass viewableClass(Store st, Teacher t, String code) {
        Klass k = st.classes.get(code);
        if (k != null && t.role > 0 && st.schoolClasses(t).contains(k)) return k;
        return st.ownClass(t, code);
    }

    private static List<Rec> studentRecs(Store st, Student m, int period) {
        List<Rec> out = new ArrayList<>();
        for (Rec x : st.recsOf(m.username)) if (Store.inPeriod(x.time, period)) out.add(x);
        return out;
    }
}
