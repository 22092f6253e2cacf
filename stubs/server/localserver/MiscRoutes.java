// Stands in for the backend's home, notice, feedback, gardener-bean, medal, ranking and tracking paths.
package localserver;

import static localserver.LocalServer.fail;

import localserver.Store.Klass;
import localserver.Store.Pub;
import localserver.Store.Student;
import localserver.Store.Teacher;
import localserver.LocalServer.Req;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

final class MiscRoutes {

    private MiscRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store;

        s.api("api/student/v1/misc/banner-teacher", r -> st.abs(st.ref.get("banners")));
        s.api("api/teacher/v3/home/teacher-dialog", r -> {
            JsonObject d = st.abs(st.ref.get("dialog")).getAsJsonObject();
            List<String> sort = new ArrayList<>();
            for (String k : J.strs(d.get("dialog_sort"))) {
                if ("new_user_gift_dialog".equals(k) && r.teacher.newbieGiven) continue;
                if ("auth_remind_dialog".equals(k) && (r.teacher.auth == null || r.teacher.auth != 0)) continue;
                sort.add(k);
            }
            d.add("dialog_sort", J.arr(sort));
            d.add("auth_remind_dialog", J.o("title", "教师认证", "content", "认证教师资格，免费开通所有读本使用权限！",
                    "auth_status", r.teacher.auth == null ? 0 : r.teacher.auth));
            return d;
        });
        s.api("api/student/v1/activity-teacher/activity-jump", r -> st.abs(st.ref.get("activity_jump")));
        s.api("api/teacher/v1/activity-teacher/rouse-onekey-publish", r -> {
            JsonObject act = null;
            for (JsonObject a : J.objs(st.ref.get("activities"))) if (J.str(a, "act_id").equals(r.s("act_id"))) act = a;
            if (act == null) throw fail("活动已结束");
            Klass k = st.ownClass(r.teacher, r.need("class_code"));
            Pub p = new Pub();
            for (String bid : J.strs(act.get("bids"))) p.bids.add(st.book(Media.toInt(bid)).bid);
            p.id = String.valueOf(st.nextId++);
            p.teacher = r.teacher;
            p.subject = String.valueOf(st.books.get(p.bids.get(0)).subject);
            p.created = p.begin = Store.now();
            p.end = p.begin + J.num(act, "days") * 86400L;
            st.pubs.add(p);
            st.addTarget(p, k.code, "0");
            st.event(r.teacher, "publish");
            boolean had = false;
            for (JsonObject a : r.teacher.awards) had |= J.str(a, "act_id").equals(J.str(act, "act_id"));
            if (!had) {
                JsonObject award = act.getAsJsonObject("award").deepCopy();
                award.addProperty("id", st.nextId++);
                award.addProperty("act_id", J.str(act, "act_id"));
                award.addProperty("shown", false);
                r.teacher.awards.add(award);
            }
            return J.o("pub_id", p.id);
        });
        s.api("api/teacher/v1/activity-teacher/my-no-show-award", r -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject a : r.teacher.awards) {
                if (J.bool(a, "shown")) continue;
                a.addProperty("shown", true);
                out.add(st.abs(a));
            }
            return out;
        });
        s.api("api/student/v1/misc/feed-back", r -> {
            st.feedback.add(J.o("from", r.teacher.username, "contact", r.s("contact"), "content", r.need("content"),
                    "imgs_url", r.s("imgs_url"), "time", Store.now()));
            return null;
        });

        // ---- notices ----
        s.api("api/teacher/v1/notice/unread-count", r -> {
            int n = 0;
            for (JsonObject x : r.teacher.notices) if ("0".equals(J.str(x, "status"))) n++;
            return J.o("count", n);
        });
        s.api("api/teacher/v1/notice/list", r -> J.page(r.teacher.notices, r.page(), 10));
        s.api("api/teacher/v1/notice/read", r -> {
            for (JsonObject x : r.teacher.notices) {
                if (J.str(x, "id").equals(r.s("id"))) {
                    x.addProperty("status", "1");
                    return null;
                }
            }
            throw fail("消息不存在");
        });

        // ---- gardener beans ----
        s.api("api/teacher/v1/bean-task-teacher/task-index", r -> {
            Teacher t = r.teacher;
            int waiting = 0;
            List<JsonObject> cats = new ArrayList<>();
            for (JsonObject cat : J.objs(st.ref.get("bean_tasks"))) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject task : J.objs(cat.get("task_list"))) {
                    int id = J.num(task, "id");
                    int status = status(t, task);
                    int due = pending(t, task) * J.num(task, "score");
                    waiting += due;
                    Integer done = t.taskDone.get(id);
                    list.add(J.o("id", id, "taskType", J.num(cat, "task_type"), "name", J.str(task, "name"),
                            "description", J.str(task, "description"), "pic", st.abs(J.str(task, "pic")),
                            "redirect_link", st.abs(task.get("redirect_link")), "score", J.num(task, "score"), "status", status,
                            "task_finish_num", done == null ? 0 : done, "task_receive_score", due,
                            "limit_num", J.num(task, "limit_num"), "button_title", J.str(task, "button_title")));
                }
                cats.add(J.o("task_type", J.num(cat, "task_type"), "task_category", J.str(cat, "task_category"), "task_list", list));
            }
            int[] medals = medalCounts(st, t);
            return J.o("month_score", beansSince(t, Calendar.MONTH), "wait_to_get_bean", waiting, "receive_medal", medals[0],
                    "un_receive_medal", medals[1], "bean_total", t.beans, "bean_task_list", cats);
        });
        s.api("api/teacher/v1/bean-task-teacher/receive-all-beans", r -> {
            int n = 0;
            for (JsonObject task : tasks(st)) {
                if (status(r.teacher, task) == 1) {
                    receive(st, r.teacher, task);
                    n++;
                }
            }
            if (n == 0) throw fail("暂无可领取的园丁豆");
            return null;
        });
        s.api("api/teacher/v1/bean-task-teacher/receive-beans", r -> {
            for (JsonObject task : tasks(st)) {
                if (J.num(task, "id") == r.i("bean_id", -1)) {
                    if (status(r.teacher, task) != 1) throw fail(status(r.teacher, task) == 2 ? "已领取" : "任务未完成");
                    receive(st, r.teacher, task);
                    return null;
                }
            }
            throw fail("任务不存在");
        });
        s.api("api/teacher/v1/bean-task-teacher/receive-beans-detail", r -> {
            JsonObject p = J.page(r.teacher.beanLog, r.page(), 10);
            return J.o("data", p.get("data"), "all_list", r.teacher.beanLog, "bean_total", r.teacher.beans,
                    "total", J.str(p, "total"), "per_page", J.str(p, "per_page"), "current_page", J.str(p, "current_page"));
        });
        // the new-user gift is handed out on the first ask
        s.api("api/teacher/v1/bean-task-teacher/is-have-bean", r -> {
            Teacher t = r.teacher;
            if (t.newbieGiven) return J.o("beans_total", t.beans, "status", "2", "score", "0");
            t.newbieGiven = true;
            int gift = J.num(st.ref, "newbie_gift");
            st.addBeans(t, "新手礼包", gift);
            return J.o("beans_total", t.beans, "status", "1", "score", String.valueOf(gift));
        });

        // ---- medals: earned by the gardener beans a teacher holds ----
        s.api("api/teacher/v1/teacher-medal/my-read-medal", r -> {
            Teacher t = r.teacher;
            List<JsonObject> got = new ArrayList<>();
            List<JsonObject> waiting = new ArrayList<>();
            for (JsonObject m : J.objs(st.ref.get("medals"))) {
                if (t.beans < J.num(m, "score")) continue;
                (t.medalsReceived.containsKey(J.str(m, "user_medal_id")) ? got : waiting).add(medal(st, t, m));
            }
            int month = beansSince(t, Calendar.MONTH);
            int year = beansSince(t, Calendar.YEAR);
            JsonObject mm = st.ref.getAsJsonObject("month_medal");
            JsonObject ym = st.ref.getAsJsonObject("year_medal");
            return J.o("medal_wall_share_title", t.name + "的阅读勋章墙", "medal_wall_share_subtitle", "已获得" + got.size() + "枚勋章",
                    "medal_wall_share_url", "/static/medal/wall.html?username=" + t.username,
                    "month_medal", J.o("hint_message", hint(month, J.num(mm, "score")), "medal_name", J.str(mm, "medal_name"),
                            "medal_url", st.abs(J.str(mm, "medal_url")), "missing_score", Math.max(0, J.num(mm, "score") - month),
                            "month_score", String.valueOf(month), "receive_time", ""),
                    "year_medal", J.o("hint_message", hint(year, J.num(ym, "score")), "medal_name", J.str(ym, "medal_name"),
                            "medal_url", st.abs(J.str(ym, "medal_url")), "missing_score", Math.max(0, J.num(ym, "score") - year),
                            "year_score", String.valueOf(year), "receive_time", ""),
                    "name", t.name, "portrait", st.portrait(t), "receive_list", got,
                    "total_medal", String.valueOf(got.size()), "total_score", String.valueOf(t.beans), "un_receive_list", waiting,
                    "username", t.username);
        });
        s.api("api/teacher/v1/teacher-medal/receive-medal", r -> {
            JsonObject m = earned(st, r);
            if (r.teacher.medalsReceived.containsKey(J.str(m, "user_medal_id"))) throw fail("勋章已领取");
            r.teacher.medalsReceived.put(J.str(m, "user_medal_id"), Store.now());
            return null;
        });
        s.api("api/teacher/v1/teacher-medal/medal-detail", r -> medal(st, r.teacher, earned(st, r)));
        s.api("api/teacher/v1/teacher-medal/medal-share", r -> st.abs("/files/img/medal_share_" + J.str(earned(st, r), "user_medal_id") + ".png"));
        s.api("api/teacher/v1/teacher-medal/student-medal-list", r -> {
            Student m = st.students.get(r.need("student_username"));
            if (m == null) throw fail("学生不存在");
            List<Store.Rec> recs = st.recsOf(m.username);
            recs.sort((a, b) -> Long.compare(a.time, b.time));
            int[] byLevel = new int[4];
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject sm : J.objs(st.ref.get("student_medals"))) {
                int books = J.num(sm, "books");
                if (recs.size() < books) continue;
                int level = J.num(sm, "medal_level");
                byLevel[level]++;
                // earned with the record that reached the count
                long at = recs.get(books - 1).time;
                list.add(J.o("user_medal_id", m.username + "_" + J.str(sm, "id"), "medal_name", J.str(sm, "medal_name"),
                        "medal_url", st.abs(J.str(sm, "medal_url")), "medal_level", level, "score", books,
                        "time", J.time(at), "medal_time", J.date(at), "finish_day", 0));
            }
            return J.o("medal_total", list.size(), "medal_copper", byLevel[1], "medal_silver", byLevel[2], "medal_gold", byLevel[3],
                    "medal_list", list);
        });

        // ---- rankings of the teachers' own reading ----
        s.api("api/student/v1/rank/day-num-rank", r -> {
            List<JsonObject> all = dayRanks(st, "all".equals(r.s("day")));
            for (JsonObject x : all) if (J.str(x, "username").equals(r.teacher.username)) return x;
            return J.o("name", r.teacher.name, "num", 0, "portrait", st.portrait(r.teacher), "rank", 0);
        });
        s.api("api/student/v1/rank/day-num-list", r -> J.page(dayRanks(st, "all".equals(r.s("day"))), r.page(), 10));
        s.api("api/student/v1/student/current-rank", r -> {
            int bid = st.book(r.i("book_id", -1)).bid;
            List<JsonObject> all = bookRanks(st, bid);
            for (int i = 0; i < all.size(); i++) {
                JsonObject x = all.get(i);
                if (J.str(x, "username").equals(r.teacher.username)) {
                    return J.o("name", J.str(x, "name"), "portrait", J.str(x, "portrait"), "rank", i + 1,
                            "read_score", J.num(x, "read_score"), "update_time", J.str(x, "update_time"), "has_done", 1);
                }
            }
            return J.o("name", r.teacher.name, "portrait", st.portrait(r.teacher), "rank", 0,
                    "read_score", 0, "update_time", "", "has_done", 0);
        });
        s.api("api/student/v1/student/rank-list", r -> J.page(bookRanks(st, st.book(r.i("book_id", -1)).bid), r.page(), 10));

        s.raw("u.gif", r -> {
            st.events.add(J.o("ename", r.s("ename"), "evalue", r.s("evalue"), "username",
                    r.teacher == null ? "" : r.teacher.username, "time", Store.now()));
            return "ok";
        });
    }

    private static List<JsonObject> tasks(Store st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cat : J.objs(st.ref.get("bean_tasks"))) out.addAll(J.objs(cat.get("task_list")));
        return out;
    }

    /**
     * Completions whose beans wait: a task with a description pays once, when done limit_num times; one without (the
     * app shows "完成次数 n/limit") pays its score for each completion.
     */
    private static int pending(Teacher t, JsonObject task) {
        int id = J.num(task, "id");
        Integer done = t.taskDone.get(id);
        int n = done == null ? 0 : done;
        int got = t.taskReceived.getOrDefault(id, 0);
        if (!J.str(task, "description").isEmpty()) return n >= J.num(task, "limit_num") && got == 0 ? 1 : 0;
        return n - got;
    }

    /** 0 to do, 1 beans waiting, 2 all its beans received. */
    private static int status(Teacher t, JsonObject task) {
        if (pending(t, task) > 0) return 1;
        int got = t.taskReceived.getOrDefault(J.num(task, "id"), 0);
        return got > 0 && (!J.str(task, "description").isEmpty() || got >= J.num(task, "limit_num")) ? 2 : 0;
    }

    private static void receive(Store st, Teacher t, JsonObject task) {
        int n = pending(t, task);
        t.taskReceived.merge(J.num(task, "id"), n, Integer::sum);
        st.addBeans(t, J.str(task, "name"), n * J.num(task, "score"));
    }

    private static int beansSince(Teacher t, int field) {
        Calendar c = Calendar.getInstance();
        if (field == Calendar.YEAR) c.set(Calendar.MONTH, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        long from = c.getTimeInMillis() / 1000;
        int n = 0;
        for (JsonObject x : t.beanLog) if (J.num(x, "time") >= from) n += J.num(x, "score");
        return n;
    }

    private static int[] medalCounts(Store st, Teacher t) {
        int[] out = new int[2];
        for (JsonObject m : J.objs(st.ref.get("medals"))) {
            if (t.beans >= J.num(m, "score")) out[t.medalsReceived.containsKey(J.str(m, "user_medal_id")) ? 0 : 1]++;
        }
        return out;
    }

    private static JsonObject earned(Store st, Req r) {
        for (JsonObject m : J.objs(st.ref.get("medals"))) {
            if (J.str(m, "user_medal_id").equals(r.s("user_medal_id")) && r.teacher.beans >= J.num(m, "score")) return m;
        }
        throw fail("勋章不存在");
    }

    private static JsonObject medal(Store st, Teacher t, JsonObject m) {
        Long at = t.medalsReceived.get(J.str(m, "user_medal_id"));
        String time = at == null ? "" : J.date(at);
        // the days on which the teacher earned gardener beans, up to the medal
        java.util.Set<String> days = new java.util.HashSet<>();
        for (JsonObject x : t.beanLog) if (at != null && J.num(x, "time") <= at) days.add(J.date(J.num(x, "time")));
        return J.o("user_medal_id", J.str(m, "user_medal_id"), "medal_name", J.str(m, "medal_name"),
                "medal_url", st.abs(J.str(m, "medal_url")), "medal_level", J.num(m, "medal_level"), "score", J.num(m, "score"),
                "time", time, "medal_time", time, "finish_day", days.size());
    }

    private static String hint(int have, int need) {
        return have >= need ? "已达成" : "还差" + (need - have) + "园丁豆";
    }

    /** Teachers by the number of books they practised (today, or ever). */
    private static List<JsonObject> dayRanks(Store st, boolean ever) {
        long today = Store.now() - Store.now() % 86400;
        List<JsonObject> out = new ArrayList<>();
        for (Teacher t : st.teachers.values()) {
            int n = 0;
            for (JsonObject p : t.practice.values()) if (ever || J.num(p, "update_time") >= today) n++;
            if (n > 0) out.add(J.o("username", t.username, "name", t.name, "num", n, "portrait", st.portrait(t)));
        }
        out.sort((a, b) -> J.num(b, "num") - J.num(a, "num"));
        for (int i = 0; i < out.size(); i++) out.get(i).addProperty("rank", i + 1);
        return out;
    }

    /** Teachers by their read-aloud score of one book. */
    private static List<JsonObject> bookRanks(Store st, int bid) {
        List<JsonObject> out = new ArrayList<>();
        for (Teacher t : st.teachers.values()) {
            JsonObject p = t.practice.get(bid);
            if (p == null || J.num(p, "read_score") == 0) continue;
            out.add(J.o("username", t.username, "name", t.name, "portrait", st.portrait(t),
                    "read_score", J.num(p, "read_score"), "update_time", J.time(J.num(p, "update_time"))));
        }
        out.sort((a, b) -> J.num(b, "read_score") - J.num(a, "read_score"));
        return out;
    }
}
