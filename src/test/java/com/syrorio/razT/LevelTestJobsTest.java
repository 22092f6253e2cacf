/*
 * Drives the teacher app's level-test screens end to end under Robolectric against one shared
 * local server. Before each test a fresh teacher with two grade-3 classes is seeded. Each test
 * then adds level or grade tests and results through the server, opens screens from the home page
 * with the Screens helpers and compares row texts. Screen loads are waited on with TestApp.await,
 * and started screens are either read back as intents with TestApp.next or built with open. A
 * result handed in mid-test only shows after a screen loads again, so those tests reopen or
 * refresh before checking.
 */
package com.syrorio.razT;

import static com.syrorio.razT.Screens.click;
import static com.syrorio.razT.Screens.findText;
import static com.syrorio.razT.Screens.home;
import static com.syrorio.razT.Screens.layout;
import static com.syrorio.razT.Screens.onScreen;
import static com.syrorio.razT.Screens.open;
import static com.syrorio.razT.Screens.rows;
import static com.syrorio.razT.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.syrorio.razT.ui.activity.AnalysisClassOverviewActivity;
import com.syrorio.razT.ui.activity.ClassTestReportActivity;
import com.syrorio.razT.ui.activity.EvaluationReportActivity;
import com.syrorio.razT.ui.activity.MainActivity;
import com.syrorio.razT.ui.activity.PublishTaskTestActivity;
import com.syrorio.razT.ui.activity.StuTestHistoryActivity;
import com.syrorio.razT.ui.activity.TestManagerActivity;
import com.syrorio.razT.ui.activity.TestOnceReportActivity;
import com.syrorio.razT.ui.activity.WebActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Level tests (jobs 62-66), each from a teacher's login: the teacher has two classes of six seeded students, four of
 * whom take every level test as it is published.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelTestJobsTest {
    /**
     * Set once per class in startServer and shared by every test here, so tests stay apart only
     * because each one seeds its own teacher and school.
     */
    private static LocalServer server;
    /**
     * Static because JUnit makes a new instance per test; it keeps rising across tests, so no two
     * tests share a phone or school name.
     */
    private static int teachers;
    /**
     * The seeded teacher's login phone, its school name and the codes the server returned for its
     * two classes, all set in teacherWithTwoClasses before each test.
     */
    private String phone;
    private String school;
    private String class1;
    private String class2;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApp.server();
    }

    @Before
    public void teacherWithTwoClasses() {
        // Pre-increment, so the first test uses the base number plus 1, the second plus 2; the
        // school name takes the same counter so the grade-report titles in job 66 are unique to
        // this test.
        phone = String.valueOf(13915500000L + ++teachers);
        school = "h15测评小学" + teachers;
        // Role 0 and auth status 2, in the positions MainJobsTest's teacher helper fills with role
        // and auth status.
        server.addTeacher(phone, "pw1234", "郑老师", "3", school, 0, 1, 2);
        // Both classes are grade 3, which is why the list targets read 三年级1班 and 三年级2班.
        class1 = server.addClass(phone, 3, "1班");
        class2 = server.addClass(phone, 3, "2班");
    }

    /** Job 62: the test list from the home tile; delete one, open one, start a new one. */
    @Test
    public void testManagementListsOpensDeletesAndPublishes() throws Exception {
        // 三月测评 goes to one class and 四月测评 to two; the list shows one row per test and class, so
        // three rows are awaited.
        server.addLevelTest(phone, "三月测评", class1);
        server.addLevelTest(phone, "四月测评", class1, class2);
        MainActivity main = home(phone);
        click(main.findViewById(R.id.cl_test_manager));
        TestManagerActivity manager = open(TestManagerActivity.class);
        View list = manager.findViewById(R.id.lrv_base_activity);
        // Waits until the list has loaded; rows are counted by their tv_finish view.
        assertTrue(TestApp.await(() -> rows(list, R.id.tv_finish).size() == 3));
        List<View> rows = rows(list, R.id.tv_finish);
        assertEquals(new ArrayList<String>(), ScreensOpenTest.blankTapTargets(manager));
        // Expected order: the newer test first with its two class rows in class order, then the
        // older test.
        assertEquals(Arrays.asList("四月测评|三年级1班|4/6人完成", "四月测评|三年级2班|4/6人完成", "三月测评|三年级1班|4/6人完成"),
                Arrays.asList(summary(rows.get(0)), summary(rows.get(1)), summary(rows.get(2))));
        assertEquals("教师发起", text(rows.get(0).findViewById(R.id.tv_visitor)));

        // The second row is 四月测评 for class 2, so the report intent must carry that title and
        // class2's code.
        click(rows.get(1));
        Intent report = TestApp.next(TestOnceReportActivity.class);
        assertEquals("四月测评", report.getStringExtra("title"));
        assertEquals(class2, report.getStringExtra("classCode"));

        // delete 三月测评 after confirming
        click(rows.get(2).findViewById(R.id.iv_measure));
        // The delete icon raises a confirmation dialog, picked up as the latest dialog shown.
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(findText(confirm.getWindow().getDecorView(), "确认移除"));
        assertTrue(TestApp.await(() -> rows(list, R.id.tv_finish).size() == 2));
        // A reload from the server must still show two rows, with 四月测评 second, so the deletion
        // reached the server and the right test went.
        manager.onRefresh();
        assertTrue(TestApp.await(() -> rows(list, R.id.tv_finish).size() == 2
                && summary(rows(list, R.id.tv_finish).get(1)).startsWith("四月测评")));

        click(manager.findViewById(R.id.tv_publish_test));
        // Default 0 makes a missing "type" extra fail the check for 2.
        assertEquals(2, TestApp.next(PublishTaskTestActivity.class).getIntExtra("type", 0));
    }

    /** Job 63: one test's report: figures, levels with their students, the unfinished ones and a reminder. */
    @Test
    public void singleReportShowsLevelsAndRemindsTheUnfinished() throws Exception {
        // Only one test exists here, so openReport's tap on the first row reaches it.
        String id = server.addLevelTest(phone, "五月测评", class1);
        TestOnceReportActivity report = openReport(id);
        assertEquals("五月测评", text(report.findViewById(R.id.tvTitleTitle)));
        assertEquals("完成测评人数 4/6", text(report.findViewById(R.id.tv_finish_rate)));
        // 4 of 6 finished leaves 2 of 6 unfinished.
        assertEquals("2/6人", text(report.findViewById(R.id.tv_unfinished_rate)));
        assertTrue(text(report.findViewById(R.id.tv_avg_time)).endsWith("min"));
        // Only students who finished get a row in the report list, hence four.
        assertEquals(4, rows(report.findViewById(R.id.rv_report_container), R.id.tv_name).size());

        click(report.findViewById(R.id.tv_unfinished_rate));
        // Lets the screen run for a while after the tap before the unfinished list is read.
        TestApp.idleFor(300);
        View unfinished = report.findViewById(R.id.rv_unfinished_container);
        assertTrue(TestApp.await(() -> rows(unfinished, R.id.tvName).size() == 2));
        // The first unfinished student, who hands the test in below.
        String late = text(rows(unfinished, R.id.tvName).get(0).findViewById(R.id.tvName));
        assertTrue(onScreen(report, report.findViewById(R.id.rv_report_container)) && onScreen(report, report.findViewById(R.id.tv_remind)));
        click(report.findViewById(R.id.tv_remind));
        // The reminder toast counts the two unfinished students.
        assertTrue(TestApp.await(() -> "已提醒2名学生完成测评".equals(TestApp.toast())));

        // the student hands the test in: the report counts it
        server.testResult(id, late, "F", 95, 100, 330);
        // Opened again so the report is fetched after the new result.
        TestOnceReportActivity again = openReport(id);
        assertEquals("完成测评人数 5/6", text(again.findViewById(R.id.tv_finish_rate)));
        View top = null;
        // Finds the row of the student who just handed in; a later match would replace an earlier
        // one.
        for (View row : rows(again.findViewById(R.id.rv_report_container), R.id.tv_name)) {
            if (late.equals(text(row.findViewById(R.id.tv_name)))) top = row;
        }
        assertNotNull(top);
        assertEquals("测试用时：5.5 min", text(top.findViewById(R.id.tv_test_time)));
        assertEquals("95分", text(top.findViewById(R.id.tv_state)));
        assertEquals("100%", text(top.findViewById(R.id.tv_quiz_correct_rate)));
    }

    /** Job 64: the class's latest and highest levels, from the class overview's 测评报告 button. */
    @Test
    public void classReportShowsLatestAndHighestLevels() throws Exception {
        server.addLevelTest(phone, "三月测评", class1);
        // The newer test, whose name the latest-level title must carry.
        String latest = server.addLevelTest(phone, "四月测评", class1);
        ClassTestReportActivity report = openClassReport();
        assertTrue(TestApp.await(() -> "四月测评测评学情".equals(text(report.findViewById(R.id.tvTitleTitle)))));
        View students = report.findViewById(R.id.student_container);
        // Four students per class take each test, so four rows.
        assertTrue(TestApp.await(() -> rows(students, R.id.tea_name_tv).size() == 4));
        View student = rows(students, R.id.tea_name_tv).get(0);
        String name = text(student.findViewById(R.id.tea_name_tv));
        // Keeps only the highest level: "最新测评 X，历史最高 Y" becomes "Y".
        String level = text(student.findViewById(R.id.level_tv)).replaceAll(".*历史最高 ", "");
        int columns = rows(report.findViewById(R.id.level_container), R.id.levelName).size();
        // More than one level column, so the first column's label below is a real choice.
        assertTrue(columns > 1);

        // the student scores level A in the latest test: latest shows A, highest keeps the earlier level
        server.testResult(latest, name, "A", 40, 25, 400);
        click(report.findViewById(R.id.tv_top_tab));
        assertTrue(TestApp.await(() -> "历史最高等级测评学情".equals(text(report.findViewById(R.id.tvTitleTitle)))));
        // The student text holds both levels, so it reads the same under either tab.
        assertEquals("最新测评 A，历史最高 " + level, levelOf(students, name));
        click(report.findViewById(R.id.tv_latest_tab));
        assertTrue(TestApp.await(() -> "四月测评测评学情".equals(text(report.findViewById(R.id.tvTitleTitle)))));
        // Back on the latest tab, the first level column is now A.
        assertEquals("A", text(rows(report.findViewById(R.id.level_container), R.id.levelName).get(0).findViewById(R.id.levelName)));
        assertEquals("最新测评 A，历史最高 " + level, levelOf(students, name));
    }

    /** Job 65: a student's test history, from the class report. */
    @Test
    public void studentHistoryListsTheStudentsTests() throws Exception {
        String march = server.addLevelTest(phone, "三月测评", class1);
        server.addLevelTest(phone, "四月测评", class1);
        ClassTestReportActivity report = openClassReport();
        View students = report.findViewById(R.id.student_container);
        assertTrue(TestApp.await(() -> rows(students, R.id.tea_name_tv).size() == 4));
        String name = text(rows(students, R.id.tea_name_tv).get(0).findViewById(R.id.tea_name_tv));
        // 720 seconds on the March test, shown as "12min" in the history.
        server.testResult(march, name, "J", 99, 100, 720);
        // Tapping a student row opens that student's test history.
        click(rows(students, R.id.tea_name_tv).get(0));

        StuTestHistoryActivity history = open(StuTestHistoryActivity.class);
        View list = history.findViewById(R.id.lrv_base_activity);
        assertTrue(TestApp.await(() -> rows(list, R.id.level_tv).size() == 2));
        // The top of the history shows the highest level, here the J just recorded.
        assertEquals("Level J", text(rows(list, R.id.tvTopLevel).get(0).findViewById(R.id.tvTopLevel)));
        View newest = rows(list, R.id.level_tv).get(0);
        View older = rows(list, R.id.level_tv).get(1);
        // Newest test first.
        assertEquals("四月测评", text(newest.findViewById(R.id.tvTestName)));
        assertEquals("三月测评", text(older.findViewById(R.id.tvTestName)));
        assertEquals("Level J", text(older.findViewById(R.id.level_tv)));
        assertEquals("12min", text(older.findViewById(R.id.test_time)));
        assertEquals("教师发起", text(older.findViewById(R.id.type_tv)));
    }

    /** Job 66: a manager's grade test reports, filtered by grade and date; finished ones open the web report. */
    @Test
    public void managerReportsFilterByGradeAndDateAndOpenWhenFinished() throws Exception {
        // A grade-4 class for the same teacher, needed for the grade-4 test.
        String grade4 = server.addClass(phone, 4, "1班");
        // Uses the counter without incrementing, so this manager is paired with this test's
        // teacher and school.
        String manager = String.valueOf(13915590000L + teachers);
        // Role 1, which MainJobsTest shows is the 校长 role, in the same school as the teacher.
        server.addTeacher(manager, "pw1234", "钱校长", "3", school, 1, 1, 2);
        // Three grade tests: grade 3 run 60 to 50 days ago, grade 4 run 10 to 3 days ago, and
        // grade 3 started yesterday and ending in 5 days.
        server.addGradeTest(manager, 3, day(-60), day(-50), class1, class2);
        server.addGradeTest(manager, 4, day(-10), day(-3), grade4);
        server.addGradeTest(manager, 3, day(-1), day(5), class1);
        MainActivity main = home(manager);
        click(main.findViewById(R.id.cl_class_manager));
        EvaluationReportActivity reports = open(EvaluationReportActivity.class);
        View list = reports.findViewById(R.id.lrv_base_activity);
        assertTrue(TestApp.await(() -> titles(list).size() == 3));
        // Titles are school, grade, start day and 定级测评, newest start first.
        assertEquals(Arrays.asList(school + "三年级" + day(-1) + "定级测评", school + "四年级" + day(-10) + "定级测评",
                school + "三年级" + day(-60) + "定级测评"), titles(list));

        click(rows(list, R.id.title).get(0));
        // The test still running answers with a toast and opens nothing.
        assertEquals("测评进行中，请您在结束时间后查阅报告~", TestApp.toast());
        click(rows(list, R.id.title).get(1));
        Intent web = TestApp.next(WebActivity.class);
        // A finished test opens the web report, its URL carrying the report id and ending with the
        // session token.
        assertTrue(web.getStringExtra("url").startsWith("https://reading.example/static/testreport/index.html?level_report_id="));
        assertTrue(web.getStringExtra("url").endsWith("&token=" + ((RazApplication) RuntimeEnvironment.getApplication()).userSession.getUserToken()));

        // grade 三年级 only, then the last month only
        click(reports.findViewById(R.id.ll_grade_button));
        // Grade and date options both show in this container, using the same row id.
        View options = reports.findViewById(R.id.attribute_container);
        assertEquals(Arrays.asList("全部年级", "三年级", "四年级"), texts(options, R.id.tv_left_grade));
        click(rows(options, R.id.tv_left_grade).get(1));
        // Picking 三年级 leaves the two grade-3 tests.
        assertTrue(TestApp.await(() -> titles(list).size() == 2));
        click(reports.findViewById(R.id.ll_date_button));
        assertEquals("全部|近一个月|近三个月|近半年|近一年", String.join("|", texts(options, R.id.tv_left_grade)));
        click(rows(options, R.id.tv_left_grade).get(1));
        // Both filters hold at once: grade 3 within the last month leaves only the test started
        // yesterday.
        assertTrue(TestApp.await(() -> titles(list).equals(Arrays.asList(school + "三年级" + day(-1) + "定级测评"))));
        assertEquals("近一个月", text(reports.findViewById(R.id.tv_date_name)));
    }

    // ---- helpers ----

    /** 测评管理 from the home tile, then the first test's report. */
    private TestOnceReportActivity openReport(String reportId) throws Exception {
        // Opens the report through the home tile, as a user would.
        MainActivity main = home(phone);
        click(main.findViewById(R.id.cl_test_manager));
        TestManagerActivity manager = open(TestManagerActivity.class);
        View list = manager.findViewById(R.id.lrv_base_activity);
        assertTrue(TestApp.await(() -> rows(list, R.id.tv_finish).size() > 0));
        // Always taps the first row, so the caller's test must be the newest; the reportId check
        // below fails otherwise.
        click(rows(list, R.id.tv_finish).get(0));
        TestOnceReportActivity report = open(TestOnceReportActivity.class);
        assertEquals(reportId, report.getIntent().getStringExtra("reportId"));
        // Waits for the figures, so callers read a loaded report.
        assertTrue(TestApp.await(() -> text(report.findViewById(R.id.tv_finish_rate)).startsWith("完成测评人数")));
        // Applied before returning, ahead of the onScreen checks made by callers.
        layout(report);
        return report;
    }

    /** 学情分析 from the home tile, then the first class's 测评报告. */
    private ClassTestReportActivity openClassReport() throws Exception {
        MainActivity main = home(phone);
        click(main.findViewById(R.id.cl_learn_analysis));
        AnalysisClassOverviewActivity overview = open(AnalysisClassOverviewActivity.class);
        View list = overview.findViewById(R.id.lrv_base_activity);
        // One report button per class, two for this teacher.
        assertTrue(TestApp.await(() -> rows(list, R.id.btn_report).size() == 2));
        click(rows(list, R.id.btn_report).get(0).findViewById(R.id.btn_report));
        ClassTestReportActivity report = open(ClassTestReportActivity.class);
        // The first class row must be class1, the class the seeded tests target.
        assertEquals(class1, report.getIntent().getStringExtra("classCode"));
        return report;
    }

    /**
     * Polls the rows until the named student's text starts with "最新测评 A", so the new result has
     * loaded, and returns that text through a one-element array because the lambda cannot assign a
     * local. If the wait runs out, the last text seen (or null) is returned and the caller's
     * assertEquals shows it.
     */
    private static String levelOf(View students, String name) throws InterruptedException {
        String[] out = new String[1];
        TestApp.await(() -> {
            for (View row : rows(students, R.id.tea_name_tv)) {
                if (name.equals(text(row.findViewById(R.id.tea_name_tv)))) out[0] = text(row.findViewById(R.id.level_tv));
            }
            return out[0] != null && out[0].startsWith("最新测评 A");
        });
        return out[0];
    }

    private static String day(int offset) {
        // Now plus offset days, as yyyy-MM-dd in the default time zone; the L suffix makes the
        // product a long, e.g. -60 gives the date 60 days back.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    /**
     * One row as "title|target|finish", so a whole list can be compared as strings.
     */
    private static String summary(View row) {
        return text(row.findViewById(R.id.title)) + "|" + text(row.findViewById(R.id.tv_target)) + "|"
                + text(row.findViewById(R.id.tv_finish));
    }

    private static List<String> titles(View list) {
        return texts(list, R.id.title);
    }

    /**
     * The text of view id in each row, in row order.
     */
    private static List<String> texts(View list, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list, id)) out.add(text(row.findViewById(id)));
        return out;
    }
}
