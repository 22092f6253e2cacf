/*
 * Drives the learning-analysis screens end to end against a local server through a logged-in app,
 * checking the figures, the period menus and the intents each tap starts. The @Before method gives
 * each test a fresh teacher, school and three classes, so data added in one test never shows in
 * another. Helpers open the screens in the order a user would (home, analysis tile, overview, 详情)
 * and wait for list loads with TestApp.await. Rows are flattened into "name|count" strings so a
 * whole list compares in one assertion.
 */
package com.syrorio.razT;

import static com.syrorio.razT.Screens.click;
import static com.syrorio.razT.Screens.home;
import static com.syrorio.razT.Screens.open;
import static com.syrorio.razT.Screens.rows;
import static com.syrorio.razT.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.karumi.dexter.DexterActivity;
import com.syrorio.razT.customview.X5WebView;
import com.syrorio.razT.ui.activity.AnalysisClassCNActivity;
import com.syrorio.razT.ui.activity.AnalysisClassOverviewActivity;
import com.syrorio.razT.ui.activity.AnalysisStudentCNActivity;
import com.syrorio.razT.ui.activity.AnalysisStudentOverviewActivity;
import com.syrorio.razT.ui.activity.MainActivity;
import com.syrorio.razT.ui.activity.MangerAnalysisActivity;
import com.syrorio.razT.ui.activity.StudentStudyInfoActivity;
import com.syrorio.razT.ui.activity.WebActivity;
import com.syrorio.razT.ui.activity.listenlookpracitse.ListenLookPractiseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Learning analysis (jobs 67-72), each from a login: an English teacher of a school has two classes of 三年级 and one
 * of 四年级, six seeded students each, four of whom hand in every homework they get.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisJobsTest {
    /**
     * Started once for the class and shared by every test; tests only add teachers, classes and
     * homework to it and never clear it.
     */
    private static LocalServer server;
    /**
     * Counts the tests run so far. It is static so it survives JUnit's new instance per test, and
     * each value gives a distinct phone number and school name.
     */
    private static int teachers;
    private String phone;
    private String school;
    private String class1;
    private String class2;
    private String class3;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApp.server();
    }

    @Before
    public void teacherWithThreeClasses() {
        // The pre-increment makes the first test's phone 13915600001 and the second's 13915600002,
        // so no two tests reuse a login.
        phone = String.valueOf(13915600000L + ++teachers);
        school = "h15学情小学" + teachers;
        server.addTeacher(phone, "pw1234", "冯老师", "3", school, 0, 1, 2);
        class1 = server.addClass(phone, 3, "1班");
        class2 = server.addClass(phone, 3, "2班");
        class3 = server.addClass(phone, 4, "1班");
        // Only class1 and class2 get homework here; class3 stays empty, which is why its overview
        // row reads 0本.
        server.addHomework(phone, Arrays.asList(101, 102), class1);
        server.addHomework(phone, Arrays.asList(103), class2);
    }

    /** Job 67: each class's reading figures; a new period reloads them; 详情 opens the class's students. */
    @Test
    public void classOverviewShowsEachClassAndFollowsThePeriod() throws Exception {
        AnalysisClassOverviewActivity overview = openOverview();
        View list = overview.findViewById(R.id.lrv_base_activity);
        // Four students hand in every book: class1 has two books, 4 × 2 = 8; class2 has one, 4 × 1
        // = 4; class3 has none.
        assertEquals(Arrays.asList("三年级1班|8本", "三年级2班|4本", "四年级1班|0本"), figures(list));
        assertEquals("阅读等级", text(overview.findViewById(R.id.tvTitleRight)));

        // more homework comes in; choosing the whole period reloads the figures
        server.addHomework(phone, Arrays.asList(104), class2);
        // Opens the period menu; popup() then reads the window this click has just shown.
        click(overview.findViewById(R.id.ll_right_wrapper));
        click(popup().findViewById(R.id.option_zero));
        assertEquals("默认排序", text(overview.findViewById(R.id.tvTitleRight)));
        // The reload is asynchronous, so this polls; class2 now has books 103 and 104, so 4 × 2 =
        // 8.
        assertTrue(TestApp.await(() -> figures(list).get(1).equals("三年级2班|8本")));

        // Row 0 is 三年级1班, as the order asserted above shows.
        click(rows(list, R.id.btn_detail).get(0).findViewById(R.id.btn_detail));
        Intent students = TestApp.next(AnalysisStudentOverviewActivity.class);
        assertEquals(class1, students.getStringExtra("classCode"));
        assertEquals("三年级1班", students.getStringExtra("className"));
        // Period 0 is the one picked from option_zero, passed on to the students screen.
        assertEquals(0, students.getIntExtra("period", -1));
    }

    /** Job 68: a class's students, best readers first; a student opens their study page. */
    @Test
    public void studentsOfAClassRankedByReading() throws Exception {
        AnalysisStudentOverviewActivity students = openStudents();
        View list = studentList(students);
        List<View> rows = rows(list, R.id.tv_reading_book_count);
        assertEquals(6, rows.size());
        // The top reader has both of class1's books, 2本, and the last row has none at a 0% pass
        // rate.
        assertEquals("2本", text(rows.get(0).findViewById(R.id.tv_reading_book_count)));
        assertEquals("0本", text(rows.get(5).findViewById(R.id.tv_reading_book_count)));
        assertEquals("0%", text(rows.get(5).findViewById(R.id.tv_pass_rate)));
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.iv_count).getVisibility());
        assertEquals("近两周", text(students.findViewById(R.id.tvTitleRight)));

        click(students.findViewById(R.id.ll_right_wrapper));
        ViewGroup periods = (ViewGroup) popup();
        List<String> labels = new ArrayList<>();
        // Reads each menu entry's text in child order, so the assertion also checks the order of
        // the periods.
        for (int i = 0; i < periods.getChildCount(); i++) labels.add(text(periods.getChildAt(i)));
        assertEquals(Arrays.asList("全部", "近两周", "近一个月", "近三个月", "近两个月"), labels);
        click(popup().findViewById(R.id.option_zero));
        assertEquals("全部", text(students.findViewById(R.id.tvTitleRight)));
        // Waits for the list reloaded for 全部 to hold all six students again.
        assertTrue(TestApp.await(() -> rows(list, R.id.tv_name).size() == 6));

        // The name is read before the tap so it can be compared with the extra the next screen
        // receives.
        String name = text(rows(list, R.id.tv_name).get(1).findViewById(R.id.tv_name));
        click(rows(list, R.id.tv_name).get(1));
        Intent info = TestApp.next(StudentStudyInfoActivity.class);
        assertEquals(name, info.getStringExtra("name"));
        assertEquals(0, info.getIntExtra("period", -1));
    }

    /** Job 69: a Chinese teacher's classes by grade, then one class's students. */
    @Test
    public void chineseClassAnalysisByGradeOpensAClass() throws Exception {
        // Same counter as this test's English teacher but a different number range, so the two
        // logins never clash.
        String cn = String.valueOf(13915680000L + teachers);
        server.addTeacher(cn, "pw1234", "韩老师", "1", school, 0, 1, 2);
        String third = server.addClass(cn, 3, "5班");
        String fourth = server.addClass(cn, 4, "6班");
        server.addHomework(cn, Arrays.asList(201, 203), third);
        server.addHomework(cn, Arrays.asList(204), fourth);
        MainActivity main = home(cn);
        click(main.findViewById(R.id.cl_learn_analysis));
        AnalysisClassCNActivity classes = open(AnalysisClassCNActivity.class);
        View list = classes.findViewById(R.id.lrv_base_activity);
        // Two rows: only the Chinese teacher's two classes are listed, not the English teacher's
        // three in the same school.
        assertTrue(TestApp.await(() -> rows(list, R.id.tv_read).size() == 2));
        List<View> rows = rows(list, R.id.tv_read);
        // 5班 has books 201 and 203, so 4 × 2 = 8; 6班 has one book, so 4 × 1 = 4.
        assertEquals("5班|8", text(rows.get(0).findViewById(R.id.tv_class_name)) + "|" + text(rows.get(0).findViewById(R.id.tv_read)));
        assertEquals("6班|4", text(rows.get(1).findViewById(R.id.tv_class_name)) + "|" + text(rows.get(1).findViewById(R.id.tv_read)));

        click(rows.get(1));
        AnalysisStudentCNActivity students = open(AnalysisStudentCNActivity.class);
        // The tapped second row is 6班, whose class code is fourth; the title prefixes its grade.
        assertEquals(fourth, students.getIntent().getStringExtra("classCode"));
        assertEquals("四年级6班", text(students.findViewById(R.id.tvTitleTitle)));
        View studentList = students.findViewById(R.id.lrv_base_activity);
        assertTrue(TestApp.await(() -> rows(studentList, R.id.tv_book_count).size() == 6));
        assertEquals("1", text(rows(studentList, R.id.tv_book_count).get(0).findViewById(R.id.tv_book_count)));
    }

    /** Job 70: a student's totals, medals and books done; 收听录音 fetches the book and the recordings and plays them. */
    @Test
    public void studentStudyInfoShowsBooksAndPlaysRecordings() throws Exception {
        AnalysisStudentOverviewActivity students = openStudents();
        View list = studentList(students);
        String name = text(rows(list, R.id.tv_name).get(0).findViewById(R.id.tv_name));
        click(rows(list, R.id.tv_name).get(0));
        StudentStudyInfoActivity info = open(StudentStudyInfoActivity.class);
        View books = info.findViewById(R.id.lrv_base_activity);
        // Two book rows, one for each of class1's homework books.
        assertTrue(TestApp.await(() -> rows(books, R.id.tvScore).size() == 2));
        assertEquals(name, text(info.findViewById(R.id.tvTitleTitle)));
        assertEquals("2", text(info.findViewById(R.id.tv_student_read_total)));
        List<String> titles = new ArrayList<>();
        for (View row : rows(books, R.id.tvScore)) {
            titles.add(text(row.findViewById(R.id.textTitle)));
            assertTrue(text(row.findViewById(R.id.tvScore)).endsWith("分"));
            assertTrue(text(row.findViewById(R.id.tvQuizPercent)).endsWith("/2"));
        }
        assertEquals(Arrays.asList("My Family", "The Big Cat"), titles);

        View first = rows(books, R.id.tvScore).get(0);
        assertEquals("收听录音", text(first.findViewById(R.id.tvPb)));
        // on Wi-Fi, with storage allowed
        ConnectivityManager network = (ConnectivityManager) info.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected Wi-Fi network; the arguments are the detailed state, type, subtype,
        // availability and state.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // With storage granted, the permission screen that each download passes through allows the
        // download instead of stopping it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        click(first.findViewById(R.id.pb));
        // each file's download passes the permission check screen; then the row shows the full bar
        assertTrue(TestApp.await(() -> {
            Intent check = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            // When the permission screen is the next started activity, it is built and set up so
            // its check completes and the download continues. Peeking first leaves any other
            // started activity queued.
            if (check != null && check.getComponent().getClassName().equals(DexterActivity.class.getName())) {
                Robolectric.buildActivity(DexterActivity.class, shadowOf(RuntimeEnvironment.getApplication())
                        .getNextStartedActivity()).setup();
            }
            View row = rows(books, R.id.tvScore).get(0);
            // Full progress with the label back to 收听录音 marks a finished download; the label alone
            // reads the same before the download starts.
            return ((ProgressBar) row.findViewById(R.id.pb)).getProgress() == 100 && "收听录音".equals(text(row.findViewById(R.id.tvPb)));
        }));
        // With the files downloaded, the second tap opens the player instead of downloading.
        click(rows(books, R.id.tvScore).get(0).findViewById(R.id.pb));
        Intent play = TestApp.next(ListenLookPractiseActivity.class);
        assertEquals("create_stu", play.getStringExtra("typeName"));
        // The player gets the student's user name from the study page's own intent.
        assertEquals(info.getIntent().getStringExtra("username"), play.getStringExtra("stuUserName"));
    }

    /** Job 71: a manager's grade and class figures for the school, by period; each row opens its web page. */
    @Test
    public void managerAnalysisByGradeAndClass() throws Exception {
        MangerAnalysisActivity analysis = openManagerAnalysis();
        View grades = list(analysis, 0);
        // Two grade rows, one each for the school's 三年级 and 四年级 classes.
        assertTrue(TestApp.await(() -> rows(grades, R.id.tv_grade).size() == 2));
        List<View> rows = rows(grades, R.id.tv_grade);
        assertEquals("三年级|8|2|66.7%", gradeFigures(rows.get(0)));
        // 四年级 holds only class3, which has no homework yet, so every figure is zero.
        assertEquals("四年级|0|0|0%", gradeFigures(rows.get(1)));

        click(rows.get(0));
        String url = TestApp.next(WebActivity.class).getStringExtra("url");
        // The URL is the failure message so a mismatch shows it; it carries grade code 3 and
        // period 0.
        assertTrue(url, url.startsWith("https://web.example/app/apppages/readingsituation.html#/grade?grade_code=3&token="));
        assertTrue(url.endsWith("&app_version=202002170&period=0"));

        // Tab 1 is the class list; list() reads the fragment at the same index.
        click(((ViewGroup) analysis.findViewById(R.id.commonTabLayout)).getChildAt(1));
        View classes = list(analysis, 1);
        assertTrue(TestApp.await(() -> rows(classes, R.id.tv_class_name).size() == 3));
        assertEquals("1班|阅读本数：8本", classFigures(rows(classes, R.id.tv_class_name).get(0)));

        // a new period reloads both lists; more homework shows in the figures
        server.addHomework(phone, Arrays.asList(105), class3);
        click(analysis.findViewById(R.id.imgCommonTitleLeft));
        // option_three switches to 本学期, which appears as period=3 in the class URL below.
        click(popup().findViewById(R.id.option_three));
        assertEquals("本学期", text(analysis.findViewById(R.id.tvTitleRight)));
        assertTrue(TestApp.await(() -> rows(classes, R.id.tv_class_name).size() == 3
                && classFigures(rows(classes, R.id.tv_class_name).get(2)).equals("1班|阅读本数：4本")));
        assertTrue(TestApp.await(() -> rows(grades, R.id.tv_grade).size() == 2
                && gradeFigures(rows(grades, R.id.tv_grade).get(1)).equals("四年级|4|1|66.7%")));

        click(rows(classes, R.id.tv_class_name).get(2).findViewById(R.id.tv_result_detail));
        String classUrl = TestApp.next(WebActivity.class).getStringExtra("url");
        assertTrue(classUrl, classUrl.startsWith("https://reading.example/app/apppages/readingsituation.html#/class?class_code="
                + class3 + "&period=3&token="));
    }

    /** Job 72: the class reading-situation page in the web container; its link back opens the class's students. */
    @Test
    public void readingSituationPageLoadsAndLinksToTheStudents() throws Exception {
        MangerAnalysisActivity analysis = openManagerAnalysis();
        click(((ViewGroup) analysis.findViewById(R.id.commonTabLayout)).getChildAt(1));
        View classes = list(analysis, 1);
        assertTrue(TestApp.await(() -> rows(classes, R.id.tv_class_name).size() == 3));
        click(rows(classes, R.id.tv_class_name).get(0).findViewById(R.id.tv_result_detail));
        Intent intent = TestApp.next(WebActivity.class);
        // The reading-situation page opens without the native title bar.
        assertTrue(intent.getBooleanExtra("isHideTitle", false));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The WebView sits inside the X5WebView, so find first searches the decor view for the
        // container and then searches inside it.
        WebView page = find(find(web.getWindow().getDecorView(), X5WebView.class), WebView.class);
        String loaded = shadowOf(page).getLastLoadedUrl();
        // The container appends a timestamp and app_version to the given URL before loading it.
        assertTrue(loaded, loaded.startsWith(intent.getStringExtra("url") + "&timestamp="));
        assertTrue(loaded.endsWith("&app_version=202002170"));

        // the page's link to the class's students
        String extra = "{\"handleName\":\"go2Page\",\"data\":{\"route\":\"AnalysisStudentOverviewActivity\",\"classCode\":\""
                + class1 + "\",\"className\":\"三年级1班\",\"period\":0}}";
        // Feeds the page's link to the WebViewClient as a navigation would; the go2Page data names
        // the route, class code, class name and period to open.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://deeplink.example/event?extra=" + Uri.encode(extra));
        AnalysisStudentOverviewActivity students = open(AnalysisStudentOverviewActivity.class);
        assertEquals("三年级1班", text(students.findViewById(R.id.tvTitleTitle)));
        assertTrue(TestApp.await(() -> rows(studentList(students), R.id.tv_name).size() == 6));
    }

    // ---- helpers ----

    private AnalysisClassOverviewActivity openOverview() throws Exception {
        MainActivity main = home(phone);
        click(main.findViewById(R.id.cl_learn_analysis));
        AnalysisClassOverviewActivity overview = open(AnalysisClassOverviewActivity.class);
        View list = overview.findViewById(R.id.lrv_base_activity);
        // Waits for all three classes to load before any caller reads the list.
        assertTrue(TestApp.await(() -> rows(list, R.id.btn_detail).size() == 3));
        return overview;
    }

    /** The students of 三年级1班, from the class overview's 详情. */
    private AnalysisStudentOverviewActivity openStudents() throws Exception {
        AnalysisClassOverviewActivity overview = openOverview();
        click(rows(overview.findViewById(R.id.lrv_base_activity), R.id.btn_detail).get(0).findViewById(R.id.btn_detail));
        AnalysisStudentOverviewActivity students = open(AnalysisStudentOverviewActivity.class);
        // Six rows: every seeded student of class1.
        assertTrue(TestApp.await(() -> rows(studentList(students), R.id.tv_name).size() == 6));
        return students;
    }

    private MangerAnalysisActivity openManagerAnalysis() throws Exception {
        // A third number range on the same counter, so the manager never shares a phone with this
        // test's teachers.
        String manager = String.valueOf(13915690000L + teachers);
        // Same school as the teacher, so the manager's figures cover the three classes made in
        // @Before. Apart from phone and name, the only argument that differs from the teacher's
        // call is the 1 after the school.
        server.addTeacher(manager, "pw1234", "孙校长", "3", school, 1, 1, 2);
        MainActivity main = home(manager);
        click(main.findViewById(R.id.cl_learn_analysis));
        return open(MangerAnalysisActivity.class);
    }

    private static View studentList(AnalysisStudentOverviewActivity students) {
        // The students list sits inside flContainer and is looked up there by the lrv id.
        return students.findViewById(R.id.flContainer).findViewById(R.id.lrv);
    }

    /** The list of the manager analysis page at a tab. */
    private static View list(MangerAnalysisActivity analysis, int tab) {
        // Takes the fragment at the tab's index, so it needs the fragment manager to list the
        // pages in tab order with their views already created.
        Fragment page = analysis.getSupportFragmentManager().getFragments().get(tab);
        return page.getView().findViewById(R.id.lrv);
    }

    /**
     * One "class name|book count" string for each row that has a 详情 button, in list order.
     */
    private static List<String> figures(View list) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list, R.id.btn_detail)) {
            out.add(text(row.findViewById(R.id.tv_overview_class_name)) + "|" + text(row.findViewById(R.id.tv_reading_book)));
        }
        return out;
    }

    private static String gradeFigures(View row) {
        return text(row.findViewById(R.id.tv_grade)) + "|" + text(row.findViewById(R.id.tv_reading_num)) + "|"
                + text(row.findViewById(R.id.tv_record_times)) + "|" + text(row.findViewById(R.id.tv_rate));
    }

    private static String classFigures(View row) {
        return text(row.findViewById(R.id.tv_class_name)) + "|" + text(row.findViewById(R.id.tv_read_order));
    }

    private static View popup() {
        // Reads the most recently shown popup, so it must be called right after the click that
        // opens the menu.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Depth-first with the parent before its children: it returns the root itself if it matches,
     * otherwise the first matching descendant in that order, or null if there is none.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
