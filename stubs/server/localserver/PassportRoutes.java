// Stands in for the backend's passport/account paths: login, register, verify codes, profile, password, areas, OSS auth.
package localserver;

import static localserver.LocalServer.fail;

import localserver.Store.Teacher;
import localserver.LocalServer.ApiError;
import localserver.LocalServer.Req;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

final class PassportRoutes {

    private PassportRoutes() {
    }

    static void register(LocalServer s) {
        Store st = s.store;

        s.open("api/passport/v3/teacher/mobile-login", r -> {
            Teacher t = st.teachers.get(r.s("user_id"));
            String plain = LocalServer.desDecrypt(r.s("password"), r.s("device_id"));
            if (t == null || plain == null || !plain.equals(t.password)) throw fail("账号或密码错误");
            return J.o("token", st.login(t), "expires_in", 12000000L);
        });
        s.open("api/passport/v1/user/get-verify-code", r -> {
            String phone = r.need("phone");
            if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
            boolean known = st.teachers.containsKey(phone);
            if ("1".equals(r.s("type")) && !known) throw new ApiError(1024, "该手机号尚未注册");
            if ("2".equals(r.s("type")) && known) throw fail("该手机号已注册");
            // the SMS gateway's stand-in: the code goes to the log instead of the phone
            String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
            st.verifyCodes.put(phone, code);
            System.out.println("[sms] " + phone + ": verify code " + code);
            return null;
        });
        s.open("api/passport/v1/user/check-verify-code", r -> {
            checkCode(st, r);
            st.verifiedPhones.add(r.s("phone"));
            return null;
        });
        s.open("api/passport/v1/user/create-teacher", r -> {
            checkCode(st, r);
            String phone = r.need("phone");
            if (r.need("password").length() < 6) throw fail("密码至少6位");
            st.newTeacher(phone, r.s("password"));
            return null;
        });
        // after register the app completes the profile before it has logged in: the phone names the teacher then
        s.open("api/passport/v1/user/update-teacher-info", r -> {
            Teacher t = r.teacher != null ? r.teacher : st.teachers.get(r.s("phone"));
            if (t == null) throw new ApiError(100, "登录已失效，请重新登录");
            JsonObject school = st.school("id", r.s("school_id"));
            if (school == null) throw fail("请选择学校");
            t.name = r.need("name");
            t.subject = r.s("subject").isEmpty() ? t.subject : r.s("subject");
            t.schoolId = J.num(school, "id");
            t.schoolName = J.str(school, "schoolname");
            t.phase = r.i("phase", t.phase);
            st.event(t, "profile");
            return J.o("message", J.str(st.ref, "complete_message"));
        });
        s.open("api/passport/v3/user/change-password-step2", r -> {
            String phone = r.need("phone");
            Teacher t = st.teachers.get(phone);
            if (t == null || !st.verifiedPhones.remove(phone)) throw fail("请先验证手机号");
            t.password = password(r, "password");
            return null;
        });
        s.api("api/passport/v3/user/change-password", r -> {
            if (!r.teacher.password.equals(LocalServer.desDecrypt(r.need("old_password"), r.s("device_id")))) throw fail("原密码错误");
            r.teacher.password = password(r, "new_password");
            return null;
        });
        s.api("api/passport/v1/user/change-phone", r -> {
            checkCode(st, r);
            String phone = r.s("phone");
            if (st.teachers.containsKey(phone)) throw fail("该手机号已被绑定");
            st.teachers.remove(r.teacher.username);
            r.teacher.username = phone;
            st.teachers.put(phone, r.teacher);
            return null;
        });
        s.api("api/passport/v1/teacher/info", r -> st.teacherJson(r.teacher));
        s.api("api/passport/v1/teacher/verify-new-way", r -> {
            if (r.teacher.auth != null && r.teacher.auth == 2) throw fail("您已通过教师认证");
            r.teacher.auth = 1;
            String message = "您已通过邀请方式申请教师认证，审核结果将在3个工作日内通知您。";
            st.notice(r.teacher, message);
            return new LocalServer.Said(message, null);
        });
        s.api("api/passport/v1/teacher/cert-apply", r -> {
            r.teacher.cert = J.o("name", r.need("name"), "id_card", r.need("id_card"), "id_card_url", r.s("id_card_url"),
                    "identity_type", r.s("identity_type"), "identity_card", r.s("identity_card"), "identity_url", r.s("identity_url"));
            r.teacher.auth = 1;
            st.event(r.teacher, "cert");
            st.notice(r.teacher, "您的教师认证申请已提交，审核结果将在3个工作日内通知您。");
            return null;
        });
        s.api("api/passport/v1/user/set-portrait", r -> {
            r.teacher.portrait = r.need("portrait");
            return null;
        });
        s.api("api/passport/v1/user/set-sex", r -> {
            r.teacher.sex = r.i("sex", r.teacher.sex);
            return null;
        });
        s.api("api/passport/v1/user/set-birthday", r -> {
            r.teacher.birthday = r.need("birthday");
            return null;
        });
        // The temporary upload credentials are made up here: the key id is "LOCAL" followed by the
        // username, and the secret and security token are fresh random UUIDs on each call, so they
        // are not issued by the storage service and would not authorise anything there, unlike the
        // real temporary credentials this response imitates.
        s.api("api/passport/v1/user/oss-tmp-auth", r -> J.o("AccessKeyId", "LOCAL" + r.teacher.username,
                "AccessKeySecret", UUID.randomUUID().toString(), "SecurityToken", UUID.randomUUID().toString(),
                "outtime", Store.now() + 3600));

        s.open("api/student/v1/util/province", r -> {
            List<String> out = new ArrayList<>();
            for (JsonObject p : J.objs(st.geo.get("provinces"))) out.add(J.str(p, "name"));
            return out;
        });
        s.open("api/student/v1/util/city", r -> {
            List<String> out = new ArrayList<>();
            for (JsonObject c : J.objs(province(st, r.s("province")).get("cities"))) out.add(J.str(c, "name"));
            return out;
        });
        s.open("api/student/v1/util/district", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : J.objs(province(st, r.s("province")).get("cities"))) {
                if (!J.str(c, "name").equals(r.s("city"))) continue;
                for (JsonObject d : J.objs(c.get("districts"))) {
                    out.add(J.o("district", J.str(d, "district"), "area_code", J.num(d, "area_code")));
                }
            }
            return out;
        });
        s.open("api/student/v1/util/school", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : st.districts()) {
                if (J.num(d, "area_code") == r.i("area_code", -1)) out.addAll(J.objs(d.get("schools")));
            }
            return out;
        });
        s.raw("api/student/v1/util/version-info", r -> J.o("data", st.ref.get("version")));
    }

    private static JsonObject province(Store st, String name) {
        for (JsonObject p : J.objs(st.geo.get("provinces"))) if (J.str(p, "name").equals(name)) return p;
        return new JsonObject();
    }

    private static void checkCode(Store st, Req r) {
        String code = st.verifyCodes.get(r.need("phone"));
        if (code == null || !code.equals(r.s("captcha"))) throw fail("验证码错误");
    }

    /** The DES hex password field, decrypted with the device_id of the request. */
    private static String password(Req r, String field) {
        String plain = LocalServer.desDecrypt(r.need(field), r.s("device_id"));
        if (plain == null) throw fail("密码格式错误");
        if (plain.length() < 6) throw fail("密码至少6位");
        return plain;
    }
}
