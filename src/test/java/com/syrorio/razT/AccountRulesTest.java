/*
 * Robolectric tests drive the account screens against a local server that is started once and
 * shared by the whole class. They type into fields, tap buttons, and read the toast, dialog or
 * next started screen that follows. Local input checks show a toast right after a tap, so those
 * toasts are read at once. Server refusals arrive later, so the test waits for them with
 * TestApp.await. Each test that logs in uses its own seeded teacher. The tests only ever use
 * 13611000101 as an already registered phone, so none of them changes it.
 */
package com.syrorio.razT;

import static com.syrorio.razT.AccountScreens.click;
import static com.syrorio.razT.AccountScreens.clickRow;
import static com.syrorio.razT.AccountScreens.clickText;
import static com.syrorio.razT.AccountScreens.dialogWith;
import static com.syrorio.razT.AccountScreens.fromMeTab;
import static com.syrorio.razT.AccountScreens.open;
import static com.syrorio.razT.AccountScreens.opened;
import static com.syrorio.razT.AccountScreens.text;
import static com.syrorio.razT.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syrorio.razT.ui.activity.BindMobileActivity;
import com.syrorio.razT.ui.activity.ChangeBindMobileActivity;
import com.syrorio.razT.ui.activity.CompleteActivity;
import com.syrorio.razT.ui.activity.ForgetPwdResetActivity;
import com.syrorio.razT.ui.activity.ForgetPwdValidateActivity;
import com.syrorio.razT.ui.activity.IdentificationSelectorActivity;
import com.syrorio.razT.ui.activity.LoginActivity;
import com.syrorio.razT.ui.activity.MainActivity;
import com.syrorio.razT.ui.activity.RegisterActivity;
import com.syrorio.razT.ui.activity.ResetPasswordActivity;
import com.syrorio.razT.ui.activity.SelectSchoolActivity;
import com.syrorio.razT.ui.activity.SetActivity;
import com.syrorio.razT.ui.activity.TeacherInfoActivity;
import com.syrorio.razT.ui.activity.ValidateActivity;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The checks the account screens make before they ask the server, and how they show the server's refusals: login,
 * register, the profile form's school and phase, the forgotten and the changed password, the phone, certification.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    /**
     * Static so the class-level setup can fill it before any test runs; every test reads and
     * checks accounts through it.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApp.server();
        // Every seeded account has the password pass123. Account 102 has the name unknown and no
        // school, which suits the profile form test; account 106 is the one the certification test
        // expects to start uncertified.
        server.addTeacher("13611000101", "pass123", "卫老师", "3", "海淀实验小学", 0, 1, 2);
        server.addTeacher("13611000102", "pass123", "unknown", "3", null, 0, 1, 0);
        server.addTeacher("13611000104", "pass123", "沈老师", "3", "海淀实验小学", 0, 1, 2);
        server.addTeacher("13611000105", "pass123", "韦老师", "3", "海淀实验小学", 0, 1, 2);
        server.addTeacher("13611000106", "pass123", "昌老师", "3", "朝阳实验小学", 0, 1, 0);
    }

    @Before
    public void setUp() {
        // Runs before every test so that state left by an earlier test cannot leak into this one.
        AccountScreens.prepare();
    }

    @Test
    public void loginChecksThePasswordBeforeAskingAndShowsTheServersRefusal() throws Exception {
        // Built directly rather than through open, because no earlier screen started the login
        // screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etPhone, "13611000101");
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入密码", TestApp.toast());
        // With four characters, outside the 6 to 12 range, the length check refuses it before any
        // request is sent.
        type(login, R.id.etPassword, "pass");
        click(login.findViewById(R.id.btn_login));
        assertEquals("密码长度为6-12位之间", TestApp.toast());

        // Seven characters pass the local checks, so this wrong password reaches the server, and
        // the refusal toast arrives asynchronously.
        type(login, R.id.etPassword, "pass999");
        click(login.findViewById(R.id.btn_login));
        assertTrue(TestApp.await(() -> "账号或密码错误".equals(TestApp.toast())));
        // A refused login leaves the login screen open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerChecksPhoneCodePasswordAndInviter() throws Exception {
        // Tapping register starts RegisterActivity, which open then takes from the started
        // intents.
        click(Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.btn_register));
        RegisterActivity screen = open(RegisterActivity.class).get();
        click(screen.findViewById(R.id.tv_validate));
        assertEquals("请输入手机号", TestApp.toast());
        // Seven digits fail the local phone check.
        type(screen, R.id.et_phone, "1361100");
        click(screen.findViewById(R.id.tv_validate));
        assertEquals("输入的手机号不正确", TestApp.toast());

        // a registered phone gets no code: the server's refusal, and the code button is back
        type(screen, R.id.et_phone, "13611000101");
        click(screen.findViewById(R.id.tv_validate));
        assertTrue(TestApp.await(() -> dialogWith("该手机号已注册") != null));
        assertEquals("获取验证码", text(screen, R.id.tv_validate));
        assertTrue(screen.findViewById(R.id.tv_validate).isEnabled() && screen.findViewById(R.id.et_phone).isEnabled());
        // The server keeps no code for the phone it refused.
        assertNull(server.lastVerifyCode("13611000101"));

        type(screen, R.id.et_phone, "13611000111");
        click(screen.findViewById(R.id.tv_validate));
        assertTrue(TestApp.await(() -> "验证码发送成功".equals(TestApp.toast())));
        // This is read only after the success toast, so the server has already recorded the code.
        String code = server.lastVerifyCode("13611000111");
        type(screen, R.id.et_validate, code);
        type(screen, R.id.et_password, "abc");
        click(screen.findViewById(R.id.tv_register));
        assertEquals("密码长度为6-12位之间", TestApp.toast());
        type(screen, R.id.et_password, "abc123");
        // A three-digit inviter fails the phone check, even though the inviter field is optional.
        type(screen, R.id.et_visitor, "123");
        click(screen.findViewById(R.id.tv_register));
        assertEquals("输入的邀请人手机号不正确", TestApp.toast());
        type(screen, R.id.et_visitor, "");
        // This always picks a code that differs from the real one: if the real code is 000000, the
        // test types 111111, otherwise 000000.
        type(screen, R.id.et_validate, code.equals("000000") ? "111111" : "000000");
        click(screen.findViewById(R.id.tv_register));
        assertTrue(TestApp.await(() -> "验证码错误".equals(TestApp.toast())));
        // opened does not wait, which is fine here because the server's reply was already seen
        // above.
        assertFalse(opened(CompleteActivity.class));
    }

    @Test
    public void primarySchoolFixesThePhaseAndTheAskedForFormNeedsASubjectOrLogsOut() throws Exception {
        TestApp.login("13611000102", "pass123");
        ActivityController<CompleteActivity> form = open(CompleteActivity.class);
        CompleteActivity screen = form.get();
        // Commit stays unclickable while the name and school are empty.
        assertFalse(screen.findViewById(R.id.tv_commit).isClickable());
        type(screen, R.id.tv_name, "褚老师");
        click(screen.findViewById(R.id.tv_school));
        // Each row tap starts the next chooser level (province, city, district, school), so every
        // pass opens the screen that was just started.
        for (String row : new String[]{"北京市", "北京市", "海淀区", "中关村第三小学"}) {
            clickRow(open(SelectSchoolActivity.class).get(), row);
        }
        // The chosen school comes back as a new intent to the running form, and it is handed over
        // through its controller.
        form.newIntent(TestApp.next(CompleteActivity.class));

        // A primary school fixes the phase and locks the phase row.
        assertEquals("小学", text(screen, R.id.tv_phase));
        assertFalse(screen.findViewById(R.id.rl_phase).isClickable());
        assertTrue(screen.findViewById(R.id.tv_commit).isClickable());
        click(screen.findViewById(R.id.tv_commit));
        assertEquals("请选择学科", TestApp.toast());
        // Going back with no subject starts the main screen with request code 104, and the
        // server's name staying unknown shows that nothing was saved.
        screen.onBackPressed();
        assertEquals(104, TestApp.next(MainActivity.class).getIntExtra("requestCode", 0));
        assertEquals("unknown", server.account("13611000102").get("name").getAsString());
    }

    @Test
    public void forgottenPasswordNeedsARegisteredPhoneAndItsCode() throws Exception {
        click(Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.btn_forget_pwd));
        ForgetPwdValidateActivity screen = open(ForgetPwdValidateActivity.class).get();
        click(screen.findViewById(R.id.tv_validate));
        // An empty phone is refused locally.
        assertEquals("手机号不能为空", TestApp.toast());

        type(screen, R.id.et_phone, "13611000101");
        // The test never asked for this code, so the server refuses it with a dialog instead of a
        // toast.
        type(screen, R.id.et_validate, "123456");
        click(screen.findViewById(R.id.tvTitleRight));
        assertTrue(TestApp.await(() -> dialogWith("验证码错误") != null));
        clickText(dialogWith("验证码错误"), "确定");
        assertFalse(opened(ForgetPwdResetActivity.class));

        // an unknown phone: the server's answer 1024 closes the screen once read
        type(screen, R.id.et_phone, "13611000199");
        click(screen.findViewById(R.id.tv_validate));
        assertTrue(TestApp.await(() -> dialogWith("该手机号尚未注册") != null));
        clickText(dialogWith("该手机号尚未注册"), "确定");
        // Confirming the unregistered-phone dialog finishes this screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void changingThePasswordNeedsTheOldOne() throws Exception {
        MainActivity main = TestApp.login("13611000104", "pass123");
        click(fromMeTab(main, R.id.tvSet, SetActivity.class).findViewById(R.id.btn_modify_pwd));
        ResetPasswordActivity screen = open(ResetPasswordActivity.class).get();
        // The local old-password check answers within the click itself, so the toast can be read
        // at once.
        screen.findViewById(R.id.tvTitleRight).performClick();
        assertEquals("请输入原密码", TestApp.toast());

        // The new passwords match and are seven characters long, so only the old one can be
        // refused.
        type(screen, R.id.et_old_pwd, "pass999");
        type(screen, R.id.et_new_pwd, "newpw44");
        type(screen, R.id.et_re_pwd, "newpw44");
        screen.findViewById(R.id.tvTitleRight).performClick();
        assertTrue(TestApp.await(() -> "原密码错误".equals(TestApp.toast())));
        assertFalse(opened(MainActivity.class));
        // Logging in again with the original password follows the refused change.
        TestApp.login("13611000104", "pass123");
    }

    @Test
    public void anotherTeachersPhoneGetsNoCodeAndAWrongCodeBindsNothing() throws Exception {
        MainActivity main = TestApp.login("13611000105", "pass123");
        click(fromMeTab(main, R.id.ivAvatar, TeacherInfoActivity.class).findViewById(R.id.rl_phone));
        click(open(ChangeBindMobileActivity.class).get().findViewById(R.id.tv_bind));
        BindMobileActivity screen = open(BindMobileActivity.class).get();
        click(screen.findViewById(R.id.tv_validate));
        assertEquals("请输入手机号", TestApp.toast());

        // This phone already belongs to another seeded teacher.
        type(screen, R.id.et_phone, "13611000101");
        click(screen.findViewById(R.id.tv_validate));
        assertTrue(TestApp.await(() -> dialogWith("该手机号已注册") != null));
        // After the refusal the code button shows its idle label again.
        assertEquals("获取验证码", text(screen, R.id.tv_validate));

        type(screen, R.id.et_phone, "13611000115");
        click(screen.findViewById(R.id.tv_validate));
        // The test waits for the server to record a code, not for a toast.
        assertTrue(TestApp.await(() -> server.lastVerifyCode("13611000115") != null));
        type(screen, R.id.et_validate, server.lastVerifyCode("13611000115").equals("000000") ? "111111" : "000000");
        click(screen.findViewById(R.id.tv_bind_mobile));
        assertTrue(TestApp.await(() -> dialogWith("验证码错误") != null));
        assertFalse(screen.isFinishing());
        // A refused binding leaves this account as it was.
        assertEquals("韦老师", server.account("13611000105").get("name").getAsString());
    }

    @Test
    public void certificationFormIsCheckedInOrderAndAnInvitationNeedsNoForm() throws Exception {
        MainActivity main = TestApp.login("13611000106", "pass123");
        TeacherInfoActivity info = fromMeTab(main, R.id.ivAvatar, TeacherInfoActivity.class);
        // Account 106 starts uncertified, as its server status 0 below confirms.
        assertEquals("未认证", text(info, R.id.tv_state));
        click(info.findViewById(R.id.rl_state));
        IdentificationSelectorActivity selector = open(IdentificationSelectorActivity.class).get();
        click(selector.findViewById(R.id.btn_validate));
        ValidateActivity form = open(ValidateActivity.class).get();
        // Fields are checked in order, so an empty form reports the name first.
        click(form.findViewById(R.id.submit));
        assertEquals("请输入姓名", TestApp.toast());
        type(form, R.id.tv_name, "昌明");
        // The form refuses this number, while the one with the X check character passes on to the
        // photo check.
        type(form, R.id.tv_card_num, "110108198013150024");
        click(form.findViewById(R.id.submit));
        assertEquals("请输入正确的身份证号", TestApp.toast());
        type(form, R.id.tv_card_num, "11010819800315002X");
        click(form.findViewById(R.id.submit));
        assertEquals("请上传身份证正面照片", TestApp.toast());
        // A form stopped by local checks never changes the server status.
        assertEquals(0, server.account("13611000106").get("auth_status").getAsInt());

        // The invitation path, taken from the selector screen that is still open, needs no form at
        // all.
        click(selector.findViewById(R.id.btn_invite_validate));
        String invited = "您已通过邀请方式申请教师认证，审核结果将在3个工作日内通知您。";
        assertTrue(TestApp.await(() -> dialogWith(invited) != null));
        // The server marks the account pending (status 1) from the invitation alone.
        assertEquals(1, server.account("13611000106").get("auth_status").getAsInt());
        clickText(dialogWith(invited), "我知道了");
        // Acknowledging the dialog closes the selector.
        assertTrue(selector.isFinishing());
    }
}
