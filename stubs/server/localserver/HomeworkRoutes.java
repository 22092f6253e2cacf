// Stands in for the backend's homework paths: publishing, sharing, and checking what students handed in.
package localserver;

import static localserver.LocalServer.fail;

import localserver.Store.Book;
import localserver.Store.Group;
import localserver.Store.Klass;
import localserver.Store.Pub;
import localserver.Store.Rec;
import localserver.Store.Student;
import localserver.Store.Teacher;
import localserver.LocalServer.Req;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeworkRoutes {

    private HomeworkRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store;

        s.api("api/teacher/v2/bookroom/publish", r -> {
            List<Integer> bids = new ArrayList<>();
            for (String bid : r.need("book_id").split(",")) bids.add(Media.toInt(bid));
            long now = Store.now();
            return publish(st, r.teacher, bids, targets(st, r, r.need("groups")), r.i("begin", (int) now), r.i("end", (int) now)).id;
        });
        s.api("api/teacher/v2/bookroom/teacher-share-task-h5", r -> {
            Pub p = st.pub(r.teacher, r.need("pub_id"));
            List<String[]> to = r.s("to_groups").isEmpty() ? new ArrayList<String[]>() : targets(st, r, r.s("to_groups"));
            for (String[] t : to) st.addTarget(p, t[0], t[1]);
            return String.valueOf(st.nextId++);
        });
        s.api("api/teacher/v3/teacher/recommend-list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (int i = st.pubs.size() - 1; i >= 0; i--) {
                Pub p = st.pubs.get(i);
                if (p.teacher != r.teacher || !(r.s("subject").isEmpty() || r.s("subject").equals(p.subject))) continue;
                for (String[] t : p.targets) {
                    if (!r.s("class_code").isEmpty() && !r.s("class_code").equals(t[0])) continue;
                    List<Student> members = st.members(t[0], t[1]);
                    int done = 0;
                    List<JsonObject> books = new ArrayList<>();
                    List<String> names = new ArrayList<>();
                    for (int bid : p.bids) {
                        Book b = st.books.get(bid);
                        books.add(st.bookDetail(b, null));
                        names.add(b.name);
                    }
                    for (Student m : members) if (finished(st, p, m, p.bids)) done++;
                    out.add(J.o("pub_id", p.id, "class_code", t[0], "full_name", st.targetName(t[0], t[1]), "group_id", t[1],
                            "book_name", String.join("、", names), "submit_count", done, "total_count", members.size(),
                            "begin_time", J.time(p.begin), "end_time", J.time(p.end), "book_info", books));
                }
            }
            return J.page(out, r.page(), 10);
        });
        s.api("api/teacher/v1/teacher/delete-publish-task", r -> {
            Pub p = st.pub(r.teacher, r.need("pub_id"));
            String group = r.s("group_id").isEmpty() ? "0" : r.s("group_id");
            boolean removed = false;
            for (int i = p.targets.size() - 1; i >= 0; i--) {
                String[] t = p.targets.get(i);
                if (t[0].equals(r.s("class_code")) && t[1].equals(group)) {
                    p.targets.remove(i);
                    removed = true;
                }
            }
            if (!removed) throw fail("作业不存在");
            if (p.targets.isEmpty()) {
                st.pubs.remove(p);
                st.recs.values().removeIf(x -> x.pub.equals(p.id));
            }
            return null;
        });
        s.api("api/teacher/v3/teacher/recommend-detail", r -> {
            Target t = target(st, r);
            Book b = st.book(r.i("book_id", -1));
            List<Rec> done = t.recs(b.bid);
            long read = 0;
            int right = 0;
            int asked = 0;
            List<String> stress = new ArrayList<>();
            for (Rec x : done) {
                read += x.readScore;
                right += st.quizRight(x);
                asked += x.answers.size();
                for (String w : x.stress) if (!stress.contains(w)) stress.add(w);
            }
            return J.o("total_count", t.members.size(), "submit_count", done.size(), "book_detail", st.bookDetail(b, null),
                    "quiz_correct_rate", J.pct(right, asked), "stress_word_count", stress.size(),
                    "stress_word_total", b.words.size(), "avg_read_score", J.avg(read, done.size()));
        });
        s.api("api/teacher/v2/teacher/recommend-student-record", r -> {
            Target t = target(st, r);
            int bid = r.i("bid", -1);
            List<Rec> done = t.recs(bid);
            final boolean quiz = "quiz_score".equals(r.s("sort_by"));
            Comparator<Rec> by = Comparator.comparingInt(x -> quiz ? st.quizRate(x) : x.readScore);
            Collections.sort(done, "asc".equals(r.s("order")) ? by : by.reversed());
            List<JsonObject> out = new ArrayList<>();
            for (Rec x : done) {
                Student m = st.students.get(x.student);
                List<String> audios = new ArrayList<>();
                for (String a : x.audios) audios.add(st.abs(a));
                out.add(J.o("id", x.id, "username", m.username, "portrait", st.portrait(m), "name", m.name,
                        "read_score", x.readScore, "quiz_score", st.quizRight(x), "quiz_count", x.answers.size(),
                        "quiz_duration", x.quizDuration, "read_duration", x.readDuration, "audios", audios, "star", x.star,
                        "read_times", x.readTimes, "is_finish", 1));
            }
            return J.page(out, r.page(), 10);
        });
        s.api("api/teacher/v3/teacher/stress-word-detail", r -> {
            Target t = target(st, r);
            Book b = st.book(r.i("bid", -1));
            Map<String, Integer> counts = new LinkedHashMap<>();
            List<JsonObject> students = new ArrayList<>();
            for (Rec x : t.recs(b.bid)) {
                if (x.stress.isEmpty()) continue;
                for (String w : x.stress) counts.put(w, counts.containsKey(w) ? counts.get(w) + 1 : 1);
                Student m = st.students.get(x.student);
                students.add(J.o("username", m.username, "name", m.name, "pronounce_word", String.join(",", x.stress)));
            }
            List<String> story = new ArrayList<>();
            List<String> freq = new ArrayList<>();
            for (JsonObject w : b.words) (J.num(w, "t") == 1 ? story : freq).add(J.str(w, "w"));
            return J.o("pronounce_stress", J.o("pronounce_word", String.join(",", counts.keySet()), "word_count", String.valueOf(counts.size())),
                    "student_stress_list", students,
                    "book_stress", J.o("story_word", String.join(",", story), "frequency_word", String.join(",", freq),
                            "word_count", String.valueOf(b.words.size())));
        });
        s.api("api/teacher/v3/teacher/un-finish-student-list", r -> {
            Target t = target(st, r);
            List<JsonObject> out = new ArrayList<>();
            for (Student m : t.members) if (st.rec(t.pub.id, m.username, r.i("bid", -1)) == null) out.add(st.studentJson(m));
            return out;
        });
        s.api("api/teacher/v2/teacher/no-submit-list", r -> {
            Target t = target(st, r);
            List<Integer> bids = new ArrayList<>();
            for (String bid : (r.s("bids").isEmpty() ? "" : r.s("bids")).split(",")) if (!bid.isEmpty()) bids.add(Media.toInt(bid));
            if (bids.isEmpty()) bids = t.pub.bids;
            List<JsonObject> out = new ArrayList<>();
            for (Student m : t.members) if (!finished(st, t.pub, m, bids)) out.add(st.studentJson(m));
            return J.o("total", t.members.size(), "unfinish_total", out.size(), "unfinish_students", out);
        });
        s.api("api/teacher/v1/teacher/notice-student", r -> {
            Pub p = st.pub(r.teacher, r.need("pub_id"));
            p.reminders++;
            return null;
        });
        s.api("api/teacher/v3/teacher/student-finish-list", r -> {
            Target t = target(st, r);
            Book b = st.book(r.i("bid", -1));
            int q = r.i("quiz_index", 0);
            if (q < 0 || q >= b.quiz.size()) throw fail("题目不存在");
            List<JsonObject> right = new ArrayList<>();
            List<JsonObject> wrong = new ArrayList<>();
            List<JsonObject> none = new ArrayList<>();
            for (Student m : t.members) {
                Rec x = st.rec(t.pub.id, m.username, b.bid);
                if (x == null) none.add(st.studentJson(m));
                else (x.answers.get(q) == J.num(b.quiz.get(q), "a") ? right : wrong).add(st.studentJson(m));
            }
            return J.o("total_student", t.members.size(), "wrong_list", wrong, "right_list", right, "not_answer_list", none);
        });
        s.api("api/teacher/v3/teacher/student-finish-detail-v2", r -> {
            Target t = target(st, r);
            Book b = st.book(r.i("bid", -1));
            List<Rec> done = t.recs(b.bid);
            List<JsonObject> out = new ArrayList<>();
            for (int q = 0; q < b.quiz.size(); q++) {
                int right = 0;
                for (Rec x : done) if (x.answers.get(q) == J.num(b.quiz.get(q), "a")) right++;
                JsonObject quiz = st.quizJson(b, q);
                out.add(J.o("import_title", J.str(quiz, "import_title"), "correct_rate", done.isEmpty() ? 0 : right * 100 / done.size(),
                        "wrong_total", done.size() - right, "right_total", right, "no_answer_total", t.members.size() - done.size(),
                        "ability_item", J.str(b.quiz.get(q), "ability").isEmpty() ? "细节理解" : J.str(b.quiz.get(q), "ability"), "tdata", quiz.get("tdata"), "import_translation", ""));
            }
            return out;
        });
        s.api("api/teacher/v2/teacher/star", r -> {
            Pub p = st.pub(r.teacher, r.need("pub_id"));
            Rec x = st.rec(p.id, r.need("stu_username"), r.i("bid", -1));
            if (x == null) throw fail("该学生还未完成作业");
            x.star = r.i("is_star", 1);
            return null;
        });
        s.api("api/teacher/v1/bean-task-teacher/add-bean-task", r -> {
            st.event(r.teacher, "task" + r.need("bean_id"));
            return null;
        });
    }

    /**
     * Homework of the books to the targets. Its subject is that of its books: the publish screen sends subject 3 for
     * Chinese books too, and the list filters by the teacher's subject.
     */
    static Pub publish(Store st, Teacher teacher, List<Integer> bids, List<String[]> targets, long begin, long end) {
        Pub p = new Pub();
        for (int bid : bids) p.bids.add(st.book(bid).bid);
        if (targets.isEmpty()) throw fail("请选择班级");
        p.id = String.valueOf(st.nextId++);
        p.teacher = teacher;
        p.subject = String.valueOf(st.books.get(p.bids.get(0)).subject);
        p.created = Store.now();
        p.begin = begin;
        p.end = end;
        if (p.end < p.begin) throw fail("结束时间不能早于开始时间");
        st.pubs.add(p);
        for (String[] t : targets) st.addTarget(p, t[0], t[1]);
        st.event(teacher, "publish");
        return p;
    }

    static boolean finished(Store st, Pub p, Student m, List<Integer> bids) {
        for (int bid : bids) if (st.rec(p.id, m.username, bid) == null) return false;
        return true;
    }

    /** The {"class":c,"group":g} list the app writes (values unquoted), checked against the teacher's classes and groups. */
    static List<String[]> targets(Store st, Req r, String json) {
        List<String[]> out = new ArrayList<>();
        for (JsonObject o : J.objs(J.parse(json))) {
            Klass k = st.ownClass(r.teacher, J.str(o, "class"));
            String g = J.str(o, "group");
            if (g.isEmpty() || "null".equals(g)) g = "0";
            if (!"0".equals(g)) {
                Group grp = st.group(g);
                if (grp == null || !grp.classCode.equals(k.code)) throw fail("小组不存在");
            }
            out.add(new String[]{k.code, g});
        }
        return out;
    }

    /** A publication's class/group target named by pub_id, class_code and group_id, with its students. */
    static final class Target {
        Store st;
        Pub pub;
        List<Student> members;

        List<Rec> recs(int bid) {
            List<Rec> out = new ArrayList<>();
            for (Student m : members) {
                Rec x = st.rec(pub.id, m.username, bid);
                if (x != null) out.add(x);
            }
            return out;
        }
    }

    static Target target(Store st, Req r) {
        Target t = new Target();
        t.st = st;
        t.pub = st.pub(r.teacher, r.need("pub_id"));
        String code = r.s("class_code");
        String group = r.s("group_id").isEmpty() ? "0" : r.s("group_id");
        if (code.isEmpty()) {
            t.members = new ArrayList<>();
            for (String[] x : t.pub.targets) t.members.addAll(st.members(x[0], x[1]));
        } else {
            boolean found = false;
            for (String[] x : t.pub.targets) found |= Arrays.equals(x, new String[]{code, group});
            if (!found) throw fail("作业不存在");
            t.members = st.members(code, group);
        }
        return t;
    }
}
