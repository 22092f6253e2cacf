/*
 * Drives the level-test screens from home tiles with teachers, classes and tests added to the
 * local server. The tests cover who may publish a test by account state, ten-row paging and
 * refresh of both the class's test list and a student's test history, the empty messages after the
 * last test is deleted or when a class or manager has none, and the report once every student has
 * a result. Paging tests add twelve tests, so the first page shows ten, scrollToEnd brings in the
 * other two and a refresh drops back to the first ten. Rows list newest first: the twelfth test
 * added heads the list and the first ends it.
 */
package com.syrorio.razT.ui.activity;

import static com.syrorio.razT.Screens.click;
import static com.syrorio.razT.Screens.findText;
import static com.syrorio.razT.Screens.home;
import static com.syrorio.razT.Screens.open;
import static com.syrorio.razT.Screens.rows;
import static com.syrorio.razT.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syrorio.razT.R;
import com.syrorio.razT.TestApp;
import com.syrorio.razT.customview.LRecyclerView;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The rules the level-test screens rest on: who may start a test, empty lists, paging, a fully finished test. */
@RunWith(RobolectricTestRunner.class)
public class LevelTestRulesTest {
    private static LocalServer server;
    /**
     * Shared by teacher() and the manager test, so every phone and school name differs across the
     * class.
     */
    private static int teachers;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApp.server();
    }

    /**
     * Subject is always "3" and role 0; authStatus is an Integer so that a teacher with no
     * certification state can be added. The first call gives 13915700001.
     */
    private static String teacher(int isActive, Integer authStatus) {
        String phone = String.valueOf(13915700000L + ++teachers);
        server.addTeacher(phone, "pw1234", "陈老师", "3", "h15规则小学" + teachers, 0, isActive, authStatus);
        return phone;
    }

    private static TestManagerActivity openManager(String phone) throws Exception {
        // The test-manager tile on the home screen of a freshly logged-in teacher.
        click(home(phone).findViewById(R.id.cl_test_manager));
        return open(TestManagerActivity.class);
    }

    @Test
    public void onlyAnActiveOrCertifiedAccountStartsATest() throws Exception {
        // isActive 0 with authStatus 1 is refused: a toast shows and no activity is started.
        TestManagerActivity pending = openManager(teacher(0, 1));
        click(pending.findViewById(R.id.tv_publish_test));
        assertEquals("您的账号暂未认证，前往认证后即可发布测评", TestApp.toast());
        // Confirms the refusal started nothing, not just that the toast appeared.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // an inactive account with no certification state is let through, as is a certified one
        TestManagerActivity unknown = openManager(teacher(0, null));
        click(unknown.findViewById(R.id.tv_publish_test));
        // TestApp.next returns the intent of a started PublishTaskTestActivity.
        assertNotNull(TestApp.next(PublishTaskTestActivity.class));
        TestManagerActivity certified = openManager(teacher(0, 2));
        click(certified.findViewById(R.id.tv_publish_test));
        assertNotNull(TestApp.next(PublishTaskTestActivity.class));
    }

    @Test
    public void testListPagesByTenAndRefreshesFromTheFirstPage() throws Exception {
        String phone = teacher(1, 2);
        String klass = server.addClass(phone, 3, "1班");
        for (int i = 1; i <= 12; i++) {
            server.addLevelTest(phone, "第" + i + "次测评", klass);
        }
        TestManagerActivity manager = openManager(phone);
        LRecyclerView list = manager.findViewById(R.id.lrv_base_activity);
        // The first page holds ten of the twelve tests.
        assertTrue(TestApp.await(() -> rows(list, R.id.tv_finish).size() == 10));
        scrollToEnd(list);
        assertTrue(TestApp.await(() -> rows(list, R.id.tv_finish).size() == 12));
        // Row index 11, the twelfth row, is the first test added, so the second page continued the
        // newest-first order.
        assertEquals("第1次测评", text(rows(list, R.id.tv_finish).get(11).findViewById(R.id.title)));
        // Lets queued work run before the refresh starts.
        TestApp.idleFor(1);
        list.refresh();
        // Refreshing reloads only the first page, so the list falls back from twelve rows to ten.
        assertTrue(TestApp.await(() -> rows(list, R.id.tv_finish).size() == 10));
        assertEquals("第12次测评", text(rows(list, R.id.tv_finish).get(0).findViewById(R.id.title)));
    }

    @Test
    public void deletingTheLastTestShowsTheEmptyMessage() throws Exception {
        String phone = teacher(1, 2);
        server.addLevelTest(phone, "唯一的测评", server.addClass(phone, 3, "1班"));
        TestManagerActivity manager = openManager(phone);
        RecyclerView list = manager.findViewById(R.id.lrv_base_activity);
        assertTrue(TestApp.await(() -> rows(list, R.id.tv_finish).size() == 1));
        // The row's measure icon opens the remove dialog, whose confirm text is clicked.
        click(rows(list, R.id.tv_finish).get(0).findViewById(R.id.iv_measure));
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认移除"));
        View root = manager.getWindow().getDecorView();
        // Both must hold: the list emptied and the no-test message appeared.
        assertTrue(TestApp.await(() -> rows(list, R.id.tv_finish).isEmpty()
                && findText(root, "您还未发起过班级测评，暂无测评历史") != null));
    }

    @Test
    public void whenEveryoneHasTakenTheTestNobodyIsLeftToRemind() throws Exception {
        String phone = teacher(1, 2);
        String klass = server.addClass(phone, 3, "1班");
        // The test id is kept so results can be posted for it below.
        String id = server.addLevelTest(phone, "期中测评", klass);
        TestManagerActivity manager = openManager(phone);
        RecyclerView list = manager.findViewById(R.id.lrv_base_activity);
        assertTrue(TestApp.await(() -> rows(list, R.id.tv_finish).size() == 1));
        click(rows(list, R.id.tv_finish).get(0));
        TestOnceReportActivity report = open(TestOnceReportActivity.class);
        // Opens the unfinished-student view; idleFor(300) gives its loading time to run before the
        // rows are read.
        click(report.findViewById(R.id.tv_unfinished_rate));
        TestApp.idleFor(300);
        View unfinished = report.findViewById(R.id.rv_unfinished_container);
        assertTrue(TestApp.await(() -> rows(unfinished, R.id.tvName).size() == 2));
        for (View row : rows(unfinished, R.id.tvName)) {
            // Posts a D-level result for each unfinished student by the name on the row, so no
            // student is left without a result.
            server.testResult(id, text(row.findViewById(R.id.tvName)), "D", 80, 75, 400);
        }

        // Going back and reopening the report makes it load the new results; the rate text then
        // reads 0 of 6.
        report.onBackPressed();
        click(rows(list, R.id.tv_finish).get(0));
        TestOnceReportActivity again = open(TestOnceReportActivity.class);
        assertTrue(TestApp.await(() -> "0/6人".equals(text(again.findViewById(R.id.tv_unfinished_rate)))));
        click(again.findViewById(R.id.tv_unfinished_rate));
        TestApp.idleFor(300);
        View root = again.getWindow().getDecorView();
        assertTrue(TestApp.await(() -> findText(root, "所有学生都完成了测评") != null));
        // The remind action is INVISIBLE rather than GONE once everyone has finished.
        assertEquals(View.INVISIBLE, again.findViewById(R.id.tv_remind).getVisibility());
    }

    @Test
    public void aClassWithoutTestsHasNoLevelsToShow() throws Exception {
        String phone = teacher(1, 2);
        // One class with no tests, opened through the class's report button.
        server.addClass(phone, 3, "1班");
        click(home(phone).findViewById(R.id.cl_learn_analysis));
        AnalysisClassOverviewActivity overview = open(AnalysisClassOverviewActivity.class);
        RecyclerView classes = overview.findViewById(R.id.lrv_base_activity);
        assertTrue(TestApp.await(() -> rows(classes, R.id.btn_report).size() == 1));
        click(rows(classes, R.id.btn_report).get(0).findViewById(R.id.btn_report));
        ClassTestReportActivity report = open(ClassTestReportActivity.class);
        View root = report.getWindow().getDecorView();
        assertTrue(TestApp.await(() -> findText(root, "暂无测评学情数据") != null));
        // The level section is hidden, not just left empty, along with showing the message.
        assertEquals(View.GONE, report.findViewById(R.id.level_container).getVisibility());
    }

    @Test
    public void studentHistoryLoadsMorePagesAndRefreshesFromTheFirst() throws Exception {
        String phone = teacher(1, 2);
        String klass = server.addClass(phone, 3, "1班");
        for (int i = 1; i <= 12; i++) {
            server.addLevelTest(phone, "第" + i + "次测评", klass);
        }
        click(home(phone).findViewById(R.id.cl_learn_analysis));
        AnalysisClassOverviewActivity overview = open(AnalysisClassOverviewActivity.class);
        RecyclerView classes = overview.findViewById(R.id.lrv_base_activity);
        assertTrue(TestApp.await(() -> rows(classes, R.id.btn_report).size() == 1));
        click(rows(classes, R.id.btn_report).get(0).findViewById(R.id.btn_report));
        ClassTestReportActivity report = open(ClassTestReportActivity.class);
        View students = report.findViewById(R.id.student_container);
        // Four student rows in the class report; the first opens that student's test history.
        assertTrue(TestApp.await(() -> rows(students, R.id.tea_name_tv).size() == 4));
        click(rows(students, R.id.tea_name_tv).get(0));
        StuTestHistoryActivity history = open(StuTestHistoryActivity.class);

        LRecyclerView list = history.findViewById(R.id.lrv_base_activity);
        assertTrue(TestApp.await(() -> rows(list, R.id.tvTestName).size() == 10));
        scrollToEnd(list);
        assertTrue(TestApp.await(() -> rows(list, R.id.tvTestName).size() == 12));
        // As in the test list, row 11 holds the first test added.
        assertEquals("第1次测评", text(rows(list, R.id.tvTestName).get(11).findViewById(R.id.tvTestName)));
        TestApp.idleFor(1);
        list.refresh();
        assertTrue(TestApp.await(() -> rows(list, R.id.tvTestName).size() == 10));
        assertEquals("第12次测评", text(rows(list, R.id.tvTestName).get(0).findViewById(R.id.tvTestName)));
    }

    @Test
    public void aManagerWithoutGradeTestsIsToldSo() throws Exception {
        // Shares the counter with teacher(), so this phone differs from every one it made; role 2
        // reaches EvaluationReportActivity through the class-manager tile.
        String phone = String.valueOf(13915790000L + ++teachers);
        server.addTeacher(phone, "pw1234", "周校长", "3", "h15空白小学", 2, 1, 2);
        click(home(phone).findViewById(R.id.cl_class_manager));
        EvaluationReportActivity reports = open(EvaluationReportActivity.class);
        View root = reports.getWindow().getDecorView();
        assertTrue(TestApp.await(() -> findText(root, "您还未发布过测评哦~") != null));
    }

    /** A finger scrolls the list (on a phone-sized screen) to its last row and lets it come to rest. */
    private static void scrollToEnd(LRecyclerView list) {
        // The list is measured and laid out at a fixed 1080 by 1920 so it has attached rows to
        // scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The last adapter position, which is the adapter item count minus one.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Laid out again so the scroll to the last position is applied before the idle state is
        // reported.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Reports the idle scroll state directly; the asserts that follow expect this to load the
        // next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }
}
