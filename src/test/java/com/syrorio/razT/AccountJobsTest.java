/*
 * Runs the account flows end to end against a local server, started once with a fixed set of
 * teachers, and gives each test its own phone number so changes in one test do not reach another.
 * Screens are opened and driven through the AccountScreens helpers. Asynchronous work is waited on
 * with TestApp.await, and the intent of the next started activity is read with TestApp.next. Tests
 * check both the screen and the account the server stored. Verify codes come from what the server
 * logged for a phone. The camera, gallery and date picker are played by helpers that hand results
 * back through Robolectric's shadow activity.
 */
package com.syrorio.razT;

import static com.syrorio.razT.AccountScreens.assertRows;
import static com.syrorio.razT.AccountScreens.click;
import static com.syrorio.razT.AccountScreens.clickRow;
import static com.syrorio.razT.AccountScreens.clickText;
import static com.syrorio.razT.AccountScreens.deliver;
import static com.syrorio.razT.AccountScreens.dialogWith;
import static com.syrorio.razT.AccountScreens.fromMeTab;
import static com.syrorio.razT.AccountScreens.open;
import static com.syrorio.razT.AccountScreens.text;
import static com.syrorio.razT.AccountScreens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.SessionCache;
import com.syrorio.razT.ui.activity.BindMobileActivity;
import com.syrorio.razT.ui.activity.BookRoomEnglishActivity;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;

import localserver.LocalServer;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account jobs, from the login screen or the main screen: log in, register and complete the profile, choose the
 * school, the forgotten password, change the password, change the phone, certification, the teacher's own profile
 * and logging out. Verify codes are the ones the server logged for the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApp.server();
        // Each test logs in with a separate account, so a password, phone or profile change does
        // not leak into another test.
        server.addTeacher("13611000001", "pass123", "秦老师", "3", "海淀实验小学", 0, 1, 2);
        // The account named unknown with no school is the one whose profile form is filled in by
        // hand in a later test.
        server.addTeacher("13611000004", "pass123", "unknown", "3", null, 0, 1, 0);
        server.addTeacher("13611000005", "pass123", "韩老师", "3", "海淀实验小学", 0, 1, 2);
        server.addTeacher("13611000006", "pass123", "杨老师", "3", "海淀实验小学", 0, 1, 2);
        server.addTeacher("13611000007", "pass123", "朱老师", "3", "海淀实验小学", 0, 1, 2);
        server.addTeacher("13611000008", "pass123", "尤老师", "3", "海淀实验小学", 0, 1, 2);
        server.addTeacher("13611000009", "pass123", "许老师", "3", "朝阳实验小学", 0, 1, 0);
        server.addTeacher("13611000010", "pass123", "何老师", "3", "朝阳外国语学校", 0, 1, 2);
        server.addTeacher("13611000011", "pass123", "吕老师", "3", "海淀实验小学", 0, 1, 2);
    }

    @Before
    public void setUp() {
        // Runs before every test, so each flow starts from the prepared state.
        AccountScreens.prepare();
    }

    @Test
    public void loginKeepsTheSessionAndShowsTheTeacherOnTheMainScreen() throws Exception {
        MainActivity main = TestApp.login("13611000001", "pass123");

        // The name arrives asynchronously, so the test waits for it rather than reading it once.
        assertTrue(TestApp.await(() -> "秦老师".equals(text(main, R.id.tv_name))));
        // The session is kept in the application's userSession preferences: the phone and a
        // non-empty token after login.
        AppPreferences prefs = ((RazApplication) RuntimeEnvironment.getApplication()).userSession;
        assertEquals("13611000001", prefs.getPhone());
        assertFalse(prefs.getUserToken().isEmpty());
    }

    @Test
    public void registerWithTheTextedCodeOpensTheProfileForm() throws Exception {
        // register returns the controller of the profile form, and get() gives its activity.
        CompleteActivity form = register("13611000002", "abc123").get();

        assertEquals("注册成功", TestApp.toast());
        assertEquals("完善信息", text(form, R.id.tvTitleTitle));
        // Right after registering, the server holds the account under the name unknown until the
        // profile is sent.
        assertEquals("unknown", server.account("13611000002").get("name").getAsString());
        // kept for the login after the profile, but not as it was typed
        assertNotEquals("abc123", RuntimeEnvironment.getApplication().getSharedPreferences("raz_data", 0).getString("password", ""));
    }

    @Test
    public void profileAfterRegisterKeepsNameSchoolPhaseSubjectAndLogsIn() throws Exception {
        // Phase option 1 and subject option 1 show as the middle-school phase and the Chinese
        // subject. The server stores phase 2 and subject_id "1", so an option's index is not the
        // value stored.
        CompleteActivity screen = completeProfile(register("13611000003", "abc123"), "郑老师", 1, 1);
        assertEquals("海淀区第一中学", text(screen, R.id.tv_school));
        assertEquals("初中", text(screen, R.id.tv_phase));
        assertEquals("语文", text(screen, R.id.edt_subject));
        click(screen.findViewById(R.id.tv_commit));

        Intent main = TestApp.next(MainActivity.class);
        // The main screen is started with requestCode 106 and the trial message to show.
        assertEquals(106, main.getIntExtra("requestCode", 0));
        assertEquals("恭喜您已成功注册!可免费试用 10 天,体验全套读本哦!", main.getStringExtra("msg"));
        JsonObject account = server.account("13611000003");
        assertEquals("郑老师", account.get("name").getAsString());
        assertEquals("海淀区第一中学", account.get("school_name").getAsString());
        assertEquals("1", account.get("subject_id").getAsString());
        assertEquals(2, account.get("phase").getAsInt());
    }

    @Test
    public void aTeacherWhoRegistersIsInactiveAndFindsTheGradedBooksLocked() throws Exception {
        DownloadJobsTest.device();
        CompleteActivity screen = completeProfile(register("13611000012", BookRoomJobsTest.PASSWORD), "蔡老师", 0, 0);
        click(screen.findViewById(R.id.tv_commit));
        assertNotNull(TestApp.next(MainActivity.class));
        // A newly registered account is stored with is_active 0.
        assertEquals(0, server.account("13611000012").get("is_active").getAsInt());

        BookRoomEnglishActivity room = BookRulesTest.levelD("13611000012");
        // On the level D room, the lock icon is shown on the row of that graded book.
        assertEquals(View.VISIBLE, BookRoomJobsTest.inRow(room, R.id.txt_book_name, "The Lost Dog", R.id.basket_lock_iv2).getVisibility());
    }

    @Test
    public void schoolIsChosenByAreaAndFoundBySearchOnTheProfileFormHomeAsksFor() throws Exception {
        TestApp.login("13611000004", "pass123");
        // Picks up the profile form the login started for this account, which has no school.
        ActivityController<CompleteActivity> form = open(CompleteActivity.class);
        CompleteActivity screen = form.get();
        type(screen, R.id.tv_name, "冯老师");
        click(screen.findViewById(R.id.tv_school));
        // Each tap on a row starts a new SelectSchoolActivity, going through province, city,
        // district and school, and each level is opened in turn.
        SelectSchoolActivity provinces = open(SelectSchoolActivity.class).get();
        assertRows(provinces, "北京市", "河北省", "上海市");
        clickRow(provinces, "河北省");
        SelectSchoolActivity cities = open(SelectSchoolActivity.class).get();
        assertRows(cities, "石家庄市", "保定市");
        clickRow(cities, "石家庄市");
        SelectSchoolActivity districts = open(SelectSchoolActivity.class).get();
        assertRows(districts, "长安区", "桥西区");
        clickRow(districts, "长安区");
        SelectSchoolActivity schools = open(SelectSchoolActivity.class).get();
        assertRows(schools, "长安区育才小学", "石家庄市第二中学");
        // The school level offers a "can't find it?" link in the title bar.
        assertEquals("找不到？", text(schools, R.id.tvTitleRight));
        // Typing in the search box narrows the school rows to those whose name matches.
        type(schools, R.id.search_word_input, "二中");
        assertRows(schools, "石家庄市第二中学");
        clickRow(schools, "石家庄市第二中学");
        // The chosen school comes back as a new intent to the form. Delivering it with newIntent
        // lets the same screen show it.
        form.newIntent(TestApp.next(CompleteActivity.class));
        assertEquals("石家庄市第二中学", text(screen, R.id.tv_school));
        click(screen.findViewById(R.id.tv_phase));
        // Phase option 2 is stored as phase 4, and subject option 0 as subject_id "3".
        TestApp.pickOption(2);
        click(screen.findViewById(R.id.edt_subject));
        TestApp.pickOption(0);
        click(screen.findViewById(R.id.tv_commit));

        // The form finishes once the profile is accepted.
        assertTrue(TestApp.await(screen::isFinishing));
        JsonObject account = server.account("13611000004");
        assertEquals("冯老师", account.get("name").getAsString());
        assertEquals("石家庄市第二中学", account.get("school_name").getAsString());
        assertEquals(4, account.get("phase").getAsInt());
        assertEquals("3", account.get("subject_id").getAsString());
    }

    @Test
    public void forgottenPasswordCodeOpensTheNewPasswordScreenForThatPhone() throws Exception {
        ForgetPwdResetActivity reset = verifyPhone("13611000005").get();

        assertEquals("忘记密码", text(reset, R.id.tvTitleTitle));
        // The reset screen carries the verified phone in its intent under "phone".
        assertEquals("13611000005", reset.getIntent().getStringExtra("phone"));
    }

    @Test
    public void newPasswordReplacesTheForgottenOne() throws Exception {
        ForgetPwdResetActivity screen = verifyPhone("13611000006").get();
        type(screen, R.id.et_new_pwd, "newpw66");
        type(screen, R.id.et_re_pwd, "newpw66");
        click(screen.findViewById(R.id.tv_commit));

        assertTrue(TestApp.await(() -> "修改密码成功!".equals(TestApp.toast())));
        // The reset screen finishes after the success toast.
        assertTrue(screen.isFinishing());
        // Logging in with the new password shows the server took it.
        TestApp.login("13611000006", "newpw66");
    }

    @Test
    public void changedPasswordSendsTheTeacherBackToLogin() throws Exception {
        MainActivity main = TestApp.login("13611000007", "pass123");
        SetActivity settings = fromMeTab(main, R.id.tvSet, SetActivity.class);
        click(settings.findViewById(R.id.btn_modify_pwd));
        ResetPasswordActivity screen = open(ResetPasswordActivity.class).get();
        type(screen, R.id.et_old_pwd, "pass123");
        type(screen, R.id.et_new_pwd, "newpw77");
        type(screen, R.id.et_re_pwd, "newpw77");
        screen.findViewById(R.id.tvTitleRight).performClick();

        // Changing the password starts main with requestCode 104, which main handles by opening
        // the login screen.
        Intent back = TestApp.next(MainActivity.class);
        assertEquals(104, back.getIntExtra("requestCode", 0));
        assertEquals("修改成功，请重新登陆", TestApp.toast());
        // Hands the intent to the existing main activity, as happens when it is brought back.
        deliver(main, back);
        assertNotNull(TestApp.next(LoginActivity.class));
        TestApp.login("13611000007", "newpw77");
    }

    @Test
    public void phoneIsChangedWithTheCodeTextedToTheNewNumber() throws Exception {
        MainActivity main = TestApp.login("13611000008", "pass123");
        TeacherInfoActivity info = fromMeTab(main, R.id.ivAvatar, TeacherInfoActivity.class);
        click(info.findViewById(R.id.rl_phone));
        ChangeBindMobileActivity change = open(ChangeBindMobileActivity.class).get();
        // The current number is shown with its middle digits masked.
        assertEquals("136****0008", text(change, R.id.tv_phone));
        click(change.findViewById(R.id.tv_bind));
        BindMobileActivity bind = open(BindMobileActivity.class).get();
        type(bind, R.id.et_phone, "13611000018");
        click(bind.findViewById(R.id.tv_validate));
        // The code is sent asynchronously, so the test waits until the server has logged one for
        // the new number.
        assertTrue(TestApp.await(() -> server.lastVerifyCode("13611000018") != null));
        type(bind, R.id.et_validate, server.lastVerifyCode("13611000018"));
        click(bind.findViewById(R.id.tv_bind_mobile));

        assertTrue(TestApp.await(() -> "绑定成功!".equals(TestApp.toast())));
        assertTrue(bind.isFinishing());
        // The session's username follows the new number, and the server now keeps the same account
        // under it.
        assertEquals("13611000018", SessionCache.getCurrentTeacher().username);
        assertEquals("尤老师", server.account("13611000018").get("name").getAsString());
    }

    @Test
    public void certificationSendsTheFormWithBothPhotosUploaded() throws Exception {
        MainActivity main = TestApp.login("13611000009", "pass123");
        View badge = main.findViewById(R.id.tv_validate);
        // The certification badge appears only after the teacher's data loads.
        assertTrue(TestApp.await(() -> badge.getVisibility() == View.VISIBLE));
        assertEquals("去认证", text(main, R.id.tv_validate));
        click(badge);
        click(open(IdentificationSelectorActivity.class).get().findViewById(R.id.btn_validate));
        ValidateActivity screen = open(ValidateActivity.class).get();
        type(screen, R.id.tv_name, "许晴");
        type(screen, R.id.tv_card_num, "110108198003150024");
        click(screen.findViewById(R.id.iv_id));
        byte[] idPhoto = takePhoto(screen, Color.RED);
        assertTrue(TestApp.await(() -> screen.findViewById(R.id.tv_id_delete).getVisibility() == View.VISIBLE));
        click(screen.findViewById(R.id.tv_type));
        // Option index 1 shows the professional-title certificate and is stored as identity_type
        // "2".
        TestApp.pickOption(1);
        assertEquals("职称证", text(screen, R.id.tv_type));
        type(screen, R.id.tv_identity, "ZC-2020-0101");
        click(screen.findViewById(R.id.iv_teacher));
        byte[] certPhoto = choosePhoto(screen, Color.BLUE);
        assertTrue(TestApp.await(() -> screen.findViewById(R.id.tv_techer_delete).getVisibility() == View.VISIBLE));
        click(screen.findViewById(R.id.submit));

        assertTrue(TestApp.await(() -> dialogWith("提交成功") != null));
        JsonObject cert = server.account("13611000009").getAsJsonObject("cert");
        assertEquals("许晴", cert.get("name").getAsString());
        assertEquals("110108198003150024", cert.get("id_card").getAsString());
        assertEquals("2", cert.get("identity_type").getAsString());
        assertEquals("ZC-2020-0101", cert.get("identity_card").getAsString());
        // The two uploads get different URLs, and each one serves back exactly the bytes the
        // camera or gallery produced.
        assertNotEquals(cert.get("id_card_url"), cert.get("identity_url"));
        assertArrayEquals(idPhoto, fetch(cert.get("id_card_url").getAsString()));
        assertArrayEquals(certPhoto, fetch(cert.get("identity_url").getAsString()));
        // Dismissing the dialog finishes the form. Main then hides the badge and shows the
        // validated mark.
        clickText(dialogWith("提交成功"), "我知道了");
        assertTrue(screen.isFinishing());
        assertTrue(TestApp.await(() -> badge.getVisibility() == View.GONE
                && main.findViewById(R.id.iv_validated).getVisibility() == View.VISIBLE));
    }

    @Test
    public void teacherInfoChangesSexBirthdayAndAvatar() throws Exception {
        MainActivity main = TestApp.login("13611000010", "pass123");
        TeacherInfoActivity info = fromMeTab(main, R.id.ivAvatar, TeacherInfoActivity.class);
        assertEquals("何老师", text(info, R.id.tv_name));
        assertEquals("朝阳外国语学校", text(info, R.id.tv_school));
        assertEquals("13611000010", text(info, R.id.tv_student_code));
        assertEquals("136****0010", text(info, R.id.tv_phone));
        assertEquals("已认证", text(info, R.id.tv_state));
        assertEquals("男", text(info, R.id.tv_sex));

        click(info.findViewById(R.id.rl_sex));
        clickText(dialogWith("请选择性别"), "女");
        assertTrue(TestApp.await(() -> "女".equals(text(info, R.id.tv_sex))));
        // Choosing the female option is stored on the server as sex 2.
        assertEquals(2, server.account("13611000010").get("sex").getAsInt());

        click(info.findViewById(R.id.tv_birthday));
        // Drags the year wheel back thirty rows, so the birthday year is the current year minus
        // thirty.
        pickYearsBack(30);
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 30);
        assertTrue(TestApp.await(() -> text(info, R.id.tv_birthday).startsWith(year + "-")));
        // The server stores the birthday exactly as the screen shows it.
        assertEquals(text(info, R.id.tv_birthday), server.account("13611000010").get("birthday").getAsString());

        click(info.findViewById(R.id.civ_avatar));
        byte[] photo = takePhoto(info, Color.GREEN);
        // The avatar is uploaded asynchronously. The stored portrait is a URL on the local server,
        // and the session cache picks it up afterwards.
        assertTrue(TestApp.await(() -> server.account("13611000010").get("portrait").getAsString().contains("/image/")));
        String portrait = server.account("13611000010").get("portrait").getAsString();
        assertTrue(portrait, portrait.startsWith(server.url()));
        assertArrayEquals(photo, fetch(portrait));
        assertTrue(TestApp.await(() -> portrait.equals(SessionCache.getCurrentTeacher().portrait)));
    }

    @Test
    public void logoutFromTheMeTabReturnsToTheLoginScreen() throws Exception {
        MainActivity main = TestApp.login("13611000011", "pass123");
        // Switches to the me tab and lets it idle before the sign-out button is tapped.
        main.findViewById(R.id.rbMy).performClick();
        TestApp.idleFor(1);
        click(main.findViewById(R.id.tvSignOut));
        clickText(dialogWith("确定退出登录？"), "退出登录");

        Intent back = TestApp.next(MainActivity.class);
        // Logging out uses the same requestCode 104 route back to login as a password change.
        assertEquals(104, back.getIntExtra("requestCode", 0));
        deliver(main, back);
        assertNotNull(TestApp.next(LoginActivity.class));
        assertTrue(main.isFinishing());
        // Logging out leaves an empty token in the session preferences.
        assertEquals("", ((RazApplication) RuntimeEnvironment.getApplication()).userSession.getUserToken());
    }

    // ---- the ways to the screens ----

    /** Login → 注册: a code is texted to the phone and typed with a password; returns the profile form that opens. */
    private static ActivityController<CompleteActivity> register(String phone, String password) throws Exception {
        // A fresh login activity is built for each call, and its register button starts the
        // registration screen.
        click(Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.btn_register));
        RegisterActivity screen = open(RegisterActivity.class).get();
        type(screen, R.id.et_phone, phone);
        click(screen.findViewById(R.id.tv_validate));
        // Waits for the sent toast, so the server has logged a code before it is read.
        assertTrue(TestApp.await(() -> "验证码发送成功".equals(TestApp.toast())));
        type(screen, R.id.et_validate, server.lastVerifyCode(phone));
        type(screen, R.id.et_password, password);
        // The check box is ticked before register is tapped.
        click(screen.findViewById(R.id.cb));
        click(screen.findViewById(R.id.tv_register));
        return open(CompleteActivity.class);
    }

    /** Fills the profile form: the name, a school of Haidian, and the phase and subject options at those places. */
    private static CompleteActivity completeProfile(ActivityController<CompleteActivity> form, String name, int phase,
                                                    int subject) throws Exception {
        CompleteActivity screen = form.get();
        type(screen, R.id.tv_name, name);
        click(screen.findViewById(R.id.tv_school));
        // The four taps walk province, city, district and school; the same name stands at both the
        // province and the city level.
        for (String row : new String[]{"北京市", "北京市", "海淀区", "海淀区第一中学"}) {
            clickRow(open(SelectSchoolActivity.class).get(), row);
        }
        // The chosen school reaches the existing form as a new intent.
        form.newIntent(TestApp.next(CompleteActivity.class));
        click(screen.findViewById(R.id.tv_phase));
        TestApp.pickOption(phase);
        click(screen.findViewById(R.id.edt_subject));
        TestApp.pickOption(subject);
        return screen;
    }

    /** Login → 忘记密码: the code texted to the phone opens the screen for the new password. */
    private static ActivityController<ForgetPwdResetActivity> verifyPhone(String phone) throws Exception {
        click(Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.btn_forget_pwd));
        ForgetPwdValidateActivity screen = open(ForgetPwdValidateActivity.class).get();
        type(screen, R.id.et_phone, phone);
        click(screen.findViewById(R.id.tv_validate));
        // Waits until the server has logged a code for this phone before typing it.
        assertTrue(TestApp.await(() -> server.lastVerifyCode(phone) != null));
        type(screen, R.id.et_validate, server.lastVerifyCode(phone));
        // The title-bar button submits the code and starts the reset screen.
        click(screen.findViewById(R.id.tvTitleRight));
        return open(ForgetPwdResetActivity.class);
    }

    // ---- the camera, the gallery and the date picker ----

    /** Plays the camera the picker opened: the photo goes to the file the app asked for, and the app gets OK. */
    private static byte[] takePhoto(Activity screen, int color) throws Exception {
        // Chooses the camera in the picker dialog, then waits for the capture intent the app
        // starts for a result.
        clickText(dialogWith("拍照"), "拍照");
        IntentForResult capture = nextForResult(screen);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        byte[] photo = photo(color);
        // Writes the photo to the URI the app put in EXTRA_OUTPUT, through the content resolver,
        // as a camera app would.
        try (OutputStream out = screen.getContentResolver().openOutputStream(
                capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(photo);
        }
        // Returns OK with no data intent, so the app reads the photo from the file it asked for.
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null);
        return photo;
    }

    /** Plays the gallery the picker opened: it holds one photo, whose content URI the app gets back. */
    private static byte[] choosePhoto(Activity screen, int color) throws Exception {
        clickText(dialogWith("从相册选择"), "从相册选择");
        IntentForResult pick = nextForResult(screen);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        byte[] photo = photo(color);
        // The file is in the cache directory and named by colour, so photos of different colours
        // do not overwrite each other.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery-" + color + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(photo);
        }
        // Registers a provider for the media authority. Its query answers any URI with one row
        // holding the file's path in the DATA column, so the returned URI resolves to the file.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                cursor.addRow(new Object[]{file.getAbsolutePath()});
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return "image/png";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        // The picked item is a content URI under the media authority registered above.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        return photo;
    }

    private static IntentForResult nextForResult(Activity screen) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it found.
        IntentForResult[] started = new IntentForResult[1];
        // Waits until the screen has started an activity for a result, then returns that intent.
        assertTrue(TestApp.await(() -> (started[0] = shadowOf(screen).getNextStartedActivityForResult()) != null));
        return started[0];
    }

    private static byte[] photo(int color) {
        // An 8 by 8 bitmap in one colour, compressed to PNG. Different colours give different
        // bytes, so the uploads can be told apart.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static byte[] fetch(String url) throws IOException {
        // A blocking GET whose body bytes are compared with the photo uploaded.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    /** In the date picker shown last, drags the year wheel down by the years given and confirms. */
    private static void pickYearsBack(int years) {
        // Takes the dialog's first content child; the year wheel is the first child of that root's
        // second child.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        View yearWheel = ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        yearWheel.measure(0, 0);
        // Measured with unspecified sizes, with one row taken as a seventh of the wheel's height.
        // For a height of 700 px, each row is 100 px, so thirty years is a 3000 px drag.
        float dy = yearWheel.getMeasuredHeight() / 7f * years;
        long t = SystemClock.uptimeMillis();
        // Down, move and up at the same point in time, moved by dy, make the wheel scroll before
        // the dialog is confirmed.
        yearWheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        yearWheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, dy, 0));
        yearWheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, dy, 0));
        clickText(ShadowDialog.getLatestDialog(), "确定");
    }
}
