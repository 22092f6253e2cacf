// Stands in for the backend's class paths: classes, groups and students of a teacher.
package localserver;

import static localserver.LocalServer.fail;

import localserver.Store.Group;
import localserver.Store.Klass;
import localserver.Store.Student;
import localserver.LocalServer.Handler;
import localserver.LocalServer.Req;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class ClassRoutes {

    private ClassRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store;
        Handler klasses = r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Klass k : st.classesOf(r.teacher)) out.add(st.klassJson(k));
            return out;
        };
        s.api("api/passport/v3/teacher/class-group-list", klasses);
        s.api("api/passport/v1/teacher/class-group-list", klasses);
        s.api("api/passport/v1/student/list-by-teacher", klasses);
        s.api("api/passport/v1/teacher/all-grade", r -> st.ref.get("grades"));
        s.api("api/passport/v1/teacher/all-class", r -> st.ref.get("class_names"));
        s.api("api/passport/v1/teacher/create-class", r -> {
            if (r.teacher.isB == 1) throw fail("学校账号不能创建班级");
            int made = 0;
            for (JsonObject g : J.objs(J.parse(r.need("data")))) {
                for (String name : J.strs(g.get("class_name"))) {
                    st.createClass(r.teacher, J.num(g, "grade_code"), name);
                    made++;
                }
            }
            if (made == 0) throw fail("请选择班级");
            return null;
        });
        s.api("api/student/v1/class-group/class-group-list", r -> {
            Klass k = st.ownClass(r.teacher, r.need("class_code"));
            List<JsonObject> out = new ArrayList<>();
            if (r.i("extra", 0) == 1) out.add(st.groupJson(k, null));
            for (Group g : k.groups) out.add(st.groupJson(k, g));
            return out;
        });
        s.api("api/student/v1/class-group/class-student", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Student x : st.studentsOf(st.ownClass(r.teacher, r.need("class_code")).code)) out.add(st.groupStudentJson(x));
            return out;
        });
        s.api("api/teacher/v3/teacher/group-member-level-list", r -> {
            Map<String, List<JsonObject>> byLevel = new LinkedHashMap<>();
            for (Student x : st.studentsOf(st.ownClass(r.teacher, r.need("class_code")).code)) {
                byLevel.computeIfAbsent(x.level, l -> new ArrayList<>()).add(st.groupStudentJson(x));
            }
            List<JsonObject> out = new ArrayList<>();
            for (String level : Store.sorted(byLevel.keySet())) out.add(J.o("level", level, "student_list", byLevel.get(level)));
            return out;
        });
        s.api("api/student/v2/class-group/create-group", r -> {
            Klass k = st.ownClass(r.teacher, r.need("class_code"));
            if (k.groups.size() >= 10) throw fail("最多创建10个小组");
            addGroup(st, k, r.need("group_name"), r.s("members"));
            return null;
        });
        s.api("api/student/v2/class-group/update-group", r -> {
            Group g = ownGroup(st, r, r.need("group_id"));
            Klass k = st.classes.get(g.classCode);
            g.name = groupName(k, r.need("group_name"), g);
            setMembers(st, k, g, r.s("members"));
            return null;
        });
        s.api("api/student/v1/class-group/delete-group", r -> {
            Group g = ownGroup(st, r, r.need("group_id"));
            st.classes.get(g.classCode).groups.remove(g);
            for (Student x : st.students.values()) if (g.id.equals(x.groupId)) x.groupId = "";
            return null;
        });
        s.api("api/teacher/v1/class-group/update-student-group", r -> {
            Student x = ownStudent(st, r, "student_username");
            String gid = r.s("group_id");
            if (gid.isEmpty() || "0".equals(gid)) {
                x.groupId = "";
            } else {
                Group g = ownGroup(st, r, gid);
                if (!g.classCode.equals(x.classCode)) throw fail("该学生不在这个班级");
                x.groupId = g.id;
            }
            return null;
        });
        s.api("api/student/v1/student/delete-class-student", r -> {
            Student x = ownStudent(st, r, "student_username");
            x.classCode = "";
            x.groupId = "";
            return null;
        });
        s.api("api/passport/v1/student/reset-name", r -> {
            Student x = ownStudent(st, r, "stu_username");
            x.name = r.need("name");
            return null;
        });
        s.api("api/passport/v1/student/reset-password", r -> {
            Student x = ownStudent(st, r, "stu_username");
            x.password = String.format("%06d", new Random().nextInt(1000000));
            return x.password;
        });
        s.api("api/student/v3/teacher/search-student", r -> {
            String in = r.need("input");
            List<JsonObject> out = new ArrayList<>();
            for (Student x : st.students.values()) {
                Klass k = st.classes.get(x.classCode);
                if (!x.name.contains(in) && !x.username.equals(in)) continue;
                out.add(J.o("portrait", st.portrait(x), "name", x.name, "username", x.username,
                        "school", k == null ? "" : st.schoolOf(k), "grade_class", k == null ? "" : k.fullName(),
                        "class_code", k == null ? "" : k.code));
            }
            return out;
        });
        s.api("api/student/v3/teacher/change-class", r -> {
            Klass k = st.ownClass(r.teacher, r.need("class_code"));
            Student x = st.students.get(r.need("student_username"));
            if (x == null) throw fail("学生不存在");
            if (k.code.equals(x.classCode)) throw fail("该学生已在本班");
            x.classCode = k.code;
            x.groupId = "";
            return null;
        });
        s.api("api/passport/v1/student/tea-have-no-login-stu", r -> {
            int n = 0;
            for (Klass k : st.classesOf(r.teacher)) for (Student x : st.studentsOf(k.code)) if (x.neverLogin) n++;
            return J.o("count", n, "flag", n > 0 ? 1 : 0);
        });
    }

    /** A new group of the class with the members given (usernames, comma separated). */
    static Group addGroup(Store st, Klass k, String name, String members) {
        Group g = st.newGroup(k, groupName(k, name, null));
        setMembers(st, k, g, members);
        return g;
    }

    private static String groupName(Klass k, String name, Group self) {
        for (Group g : k.groups) if (g != self && g.name.equals(name)) throw fail("小组名称已存在");
        return name;
    }

    /** A student is in at most one group: the members given move here, former members not given leave it. */
    private static void setMembers(Store st, Klass k, Group g, String members) {
        List<String> names = members.isEmpty() ? new ArrayList<String>() : Arrays.asList(members.split(","));
        for (Student x : st.studentsOf(k.code)) {
            if (names.contains(x.username)) x.groupId = g.id;
            else if (g.id.equals(x.groupId)) x.groupId = "";
        }
    }

    private static Group ownGroup(Store st, Req r, String id) {
        Group g = st.group(id);
        if (g == null) throw fail("小组不存在");
        st.ownClass(r.teacher, g.classCode);
        return g;
    }

    private static Student ownStudent(Store st, Req r, String field) {
        Student x = st.students.get(r.need(field));
        if (x == null || x.classCode.isEmpty()) throw fail("学生不存在");
        st.ownClass(r.teacher, x.classCode);
        return x;
    }
}
