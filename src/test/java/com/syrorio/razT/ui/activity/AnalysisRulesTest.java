/*
 * Drives the learning-analysis screens from the home tile, with teachers, classes and homework
 * added to the local server, and checks their empty-state messages and the lock on book
 * recordings. Each teacher gets a new phone and a school name carrying the same counter, so data
 * added in one test does not appear in another. The Screens helpers click views, open the activity
 * a click started and find views by their text. studyInfo walks from the home tile through the
 * class and student overviews to one student's study page, and the recording tests tap the first
 * book row there and read the newest dialog.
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
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.syrorio.razT.R;
import com.syrorio.razT.TestApp;

import java.util.Arrays;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rules the learning-analysis screens rest on: nothing to analyse yet, and who may listen to recordings. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisRulesTest {
    private static LocalServer server;
    private static int teachers;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApp.server();
    }

    /**
     * Arguments go to addTeacher in the order subject, role, isActive, authStatus. The first call
     * gives phone 13915800001 and school h15分析小学1.
     */
    private static String teacher(String subject, int role, int isActive, Integer authStatus) {
        String phone = String.valueOf(13915800000L + ++teachers);
        server.addTeacher(phone, "pw1234", "林老师", subject, "h15分析小学" + teachers, role, isActive, authStatus);
        return phone;
    }

    private static boolean shows(android.app.Activity screen, String message) {
        // True when any view under the screen's decor view shows the message, that is when
        // findText returns non-null.
        return findText(screen.getWindow().getDecorView(), message) != null;
    }

    @Test
    public void withoutClassesTheAnalysisOffersToCreateOne() throws Exception {
        // Subject "3" leads to AnalysisClassOverviewActivity, subject "1" below to
        // AnalysisClassCNActivity; both show the no-class message with a create-class action.
        click(home(teacher("3", 0, 1, 2)).findViewById(R.id.cl_learn_analysis));
        AnalysisClassOverviewActivity english = open(AnalysisClassOverviewActivity.class);
        assertTrue(TestApp.await(() -> shows(english, "还没有创建班级哦")));
        click(findText(english.getWindow().getDecorView(), "创建班级"));
        assertNotNull(TestApp.next(CreateKlassActivity.class));

        click(home(teacher("1", 0, 1, 2)).findViewById(R.id.cl_learn_analysis));
        AnalysisClassCNActivity chinese = open(AnalysisClassCNActivity.class);
        assertTrue(TestApp.await(() -> shows(chinese, "还没有创建班级哦")));
        click(findText(chinese.getWindow().getDecorView(), "创建班级"));
        assertNotNull(TestApp.next(CreateKlassActivity.class));
    }

    @Test
    public void aManagerOfASchoolWithoutClassesSeesNoFigures() throws Exception {
        // Role 3 opens MangerAnalysisActivity instead of the class overview; both empty messages
        // must show.
        click(home(teacher("3", 3, 1, 2)).findViewById(R.id.cl_learn_analysis));
        MangerAnalysisActivity analysis = open(MangerAnalysisActivity.class);
        assertTrue(TestApp.await(() -> shows(analysis, "暂无数据") && shows(analysis, "还没有学情")));
    }

    @Test
    public void aStudentWithoutHomeworkHasNoBooksYet() throws Exception {
        String phone = teacher("3", 0, 1, 2);
        String klass = server.addClass(phone, 3, "1班");
        server.addClass(phone, 3, "2班");
        // The homework goes to the first class added, while classRow 1 opens the overview's second
        // row, whose student has no finished book.
        StudentStudyInfoActivity info = studyInfo(phone, klass, 1);
        assertTrue(TestApp.await(() -> shows(info, "暂时还没有读完的书～")));
        // The book list is hidden, not just left empty, when the message shows.
        assertEquals(View.GONE, info.findViewById(R.id.lrv_base_activity).getVisibility());
    }

    @Test
    public void listeningToRecordingsNeedsAnActiveAccount() throws Exception {
        // isActive 0 with authStatus 1 shows the lock icon, and tapping a book shows the
        // certification-pending message.
        String pending = teacher("3", 0, 0, 1);
        StudentStudyInfoActivity info = studyInfo(pending, server.addClass(pending, 3, "1班"), 0);
        // The first book row, identified by its progress view.
        View book = rows(info.findViewById(R.id.lrv_base_activity), R.id.pb).get(0);
        assertEquals(View.VISIBLE, book.findViewById(R.id.ivPortLock).getVisibility());
        click(book.findViewById(R.id.pb));
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertNotNull(findText(waiting.getWindow().getDecorView(), "您的教师资格正在认证中，通过后将开启全部读本，请耐心等待！"));

        // With authStatus 0 the dialog offers certification instead, and its button leads to
        // IdentificationSelectorActivity.
        String uncertified = teacher("3", 0, 0, 0);
        StudentStudyInfoActivity other = studyInfo(uncertified, server.addClass(uncertified, 3, "1班"), 0);
        click(rows(other.findViewById(R.id.lrv_base_activity), R.id.pb).get(0).findViewById(R.id.pb));
        View certify = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findText(certify, "认证教师资格，免费开通所有读本使用权限！"));
        click(findText(certify, "马上认证"));
        assertNotNull(TestApp.next(IdentificationSelectorActivity.class));
    }

    /**
     * After homework of one book to a class, the study page of the best reader of the class at a row of the class
     * overview; reached from the home tile, the class overview, its 详情 and the student list.
     */
    private static StudentStudyInfoActivity studyInfo(String phone, String klass, int classRow) throws Exception {
        // Adds homework of book 101 to the class before any screen is opened, so the overview has
        // the class to list.
        server.addHomework(phone, Arrays.asList(101), klass);
        click(home(phone).findViewById(R.id.cl_learn_analysis));
        AnalysisClassOverviewActivity overview = open(AnalysisClassOverviewActivity.class);
        View classes = overview.findViewById(R.id.lrv_base_activity);
        // At least one class row must exist before the row at classRow is indexed.
        assertTrue(TestApp.await(() -> rows(classes, R.id.btn_detail).size() > 0));
        click(rows(classes, R.id.btn_detail).get(classRow).findViewById(R.id.btn_detail));
        AnalysisStudentOverviewActivity students = open(AnalysisStudentOverviewActivity.class);
        View list = students.findViewById(R.id.flContainer).findViewById(R.id.lrv);
        // Waits for all six student rows; the first row is the one opened.
        assertTrue(TestApp.await(() -> rows(list, R.id.tv_name).size() == 6));
        click(rows(list, R.id.tv_name).get(0));
        StudentStudyInfoActivity info = open(StudentStudyInfoActivity.class);
        View books = info.findViewById(R.id.lrv_base_activity);
        // The result is not asserted here: callers check whichever of book rows or the empty
        // message they expect.
        TestApp.await(() -> rows(books, R.id.pb).size() > 0 || shows(info, "暂时还没有读完的书～"));
        return info;
    }
}
