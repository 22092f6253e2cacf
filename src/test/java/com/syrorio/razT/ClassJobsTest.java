/*
 * Robolectric tests for the jobs behind the class tile: listing and creating classes, a class's
 * student page, the management menu, groups, renaming, password reset, removal and transfer of
 * students, the student detail page, invitations, and picking groups for a test. Each test seeds
 * or reuses data on the shared server for the account phone and its classes class1 and class2,
 * then walks the screens with the helpers of ClassTestSupport. Many tests check that a change made
 * on one screen also shows on screens still open underneath, such as the class list and the
 * student page. Screens started by intent are built with Robolectric.buildActivity from that
 * intent, so their extras reach them, and returnResult is called where a picked or created result
 * must get back to the screen that started it.
 */
package com.syrorio.razT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrorio.razT.ui.activity.ClassGroupActivity;
import com.syrorio.razT.ui.activity.ClassGroupCreateActivity;
import com.syrorio.razT.ui.activity.ClassInfoChangeActivity;
import com.syrorio.razT.ui.activity.ClassManagerActivity;
import com.syrorio.razT.ui.activity.ClassStudentDeleteActivity;
import com.syrorio.razT.ui.activity.CreateKlassActivity;
import com.syrorio.razT.ui.activity.GroupAddStudentsActivity;
import com.syrorio.razT.ui.activity.GroupChooseActivity;
import com.syrorio.razT.ui.activity.IntoStudentActivity;
import com.syrorio.razT.ui.activity.InviteStudentActivity;
import com.syrorio.razT.ui.activity.KlassesActivity;
import com.syrorio.razT.ui.activity.MainActivity;
import com.syrorio.razT.ui.activity.PublishTaskTestActivity;
import com.syrorio.razT.ui.activity.StudentStudyAnalysisActivity;
import com.syrorio.razT.ui.activity.StudentsActivity;
import com.syrorio.razT.ui.activity.StudentsInGroupActivity;
import com.syrorio.razT.ui.activity.TestManagerActivity;
import com.syrorio.razT.ui.activity.WebActivity;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import raz.syrorio.razcommonlib.entity.KlassEntity;
import raz.talcloud.razcommonlib.entity.StudentEntity;

/** Classes, groups and students: each job from the home page's class tile, as a teacher goes. */
@RunWith(RobolectricTestRunner.class)
public class ClassJobsTest extends ClassTestSupport {

    @Test
    public void classListShowsTheClassesAndOpensOne() throws Exception {
        KlassesActivity list = classList();
        assertEquals("班级管理", text(list, R.id.tvTitleTitle));
        RecyclerView rv = list.findViewById(R.id.lrv_base_activity);
        // Rows are read only after awaitRows has found two, since the list loads from the server.
        List<View> rows = awaitRows(list, rv, R.id.tvTitle, 2);
        assertEquals(Arrays.asList("三年级1班", "三年级2班"), texts(list, rv, R.id.tvTitle));
        assertEquals("班级人数：6人", text(rows.get(1), R.id.tvStatus));
        // The second class must show six students and a visible ivRedPoint.
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.ivRedPoint).getVisibility());

        // Clicking that row starts StudentsActivity with the class as a KlassEntity under "klass",
        // carrying class2 and all six students.
        rows.get(1).performClick();
        KlassEntity klass = TestApp.next(StudentsActivity.class).getParcelableExtra("klass");
        assertEquals(class2, klass.class_code);
        assertEquals(6, klass.students.size());
    }

    @Test
    public void createClassesOfTwoGrades() throws Exception {
        KlassesActivity list = classList();
        click(list, R.id.btn_add);
        CreateKlassActivity create = open(CreateKlassActivity.class);
        RecyclerView grades = create.findViewById(R.id.rv);
        // Nine grade rows are listed, starting with 一年级.
        List<View> gradeRows = awaitRows(create, grades, R.id.checkbox, 9);
        assertEquals("一年级", text(gradeRows.get(0), R.id.checkbox));
        assertNoLoading();
        ViewGroup tags = create.findViewById(R.id.flKlass);

        // Taps run in this order: grade row 2 then tag 2, then grade row 3 then tags 0 and 1,
        // leaving three chosen classes. The expected list after saving adds 三年级3班, 四年级1班 and
        // 四年级2班, so row 2 is grade three, row 3 is grade four, and tag index n is class n+1.
        gradeRows.get(2).performClick();
        tags.getChildAt(2).performClick();
        gradeRows.get(3).performClick();
        tags.getChildAt(0).performClick();
        tags.getChildAt(1).performClick();
        ViewGroup chosen = create.findViewById(R.id.flSelectedKlass);
        assertEquals(3, chosen.getChildCount());
        // tvNext submits. The create screen must finish with the success toast, and the list still
        // open behind it reloads to five rows in grade-then-class order.
        click(create, R.id.tvNext);

        assertTrue(TestApp.await(create::isFinishing));
        assertEquals("创建班级成功！", TestApp.toast());
        RecyclerView rv = list.findViewById(R.id.lrv_base_activity);
        awaitRows(list, rv, R.id.tvTitle, 5);
        assertEquals(Arrays.asList("三年级1班", "三年级2班", "三年级3班", "四年级1班", "四年级2班"),
                texts(list, rv, R.id.tvTitle));
    }

    @Test
    public void classStudentsShowInTheirSectionsAndOpenTheirPages() throws Exception {
        StudentsActivity students = students(classList(), 0);
        assertEquals("三年级1班", text(students, R.id.tvTitleTitle));
        assertEquals("邀请学生", text(students, R.id.tvTitleRight));
        RecyclerView sections = students.findViewById(R.id.student_container);
        // There are two sections. The first (未激活) counts 1 of 6 and the second 5 of 6, split
        // inside its row between phoneUserContainer (2) and loginContainer (3), which add up to
        // the 5.
        List<View> rows = awaitRows(students, sections, R.id.tvStudentNum, 2);
        assertEquals("未激活：", text(rows.get(0), R.id.tvStudentNumTitle));
        assertEquals("1/6人", text(rows.get(0), R.id.tvStudentNum));
        assertEquals("5/6人", text(rows.get(1), R.id.tvStudentNum));
        RecyclerView phoneUsers = rows.get(1).findViewById(R.id.phoneUserContainer);
        RecyclerView others = rows.get(1).findViewById(R.id.loginContainer);
        assertEquals(2, phoneUsers.getChildCount());
        assertEquals(3, others.getChildCount());

        // Clicking the second student of loginContainer starts StudentStudyAnalysisActivity with
        // this class's code and a student of the same name.
        String name = text(others.getChildAt(1), R.id.tvName);
        others.getChildAt(1).performClick();
        Intent detail = TestApp.next(StudentStudyAnalysisActivity.class);
        assertEquals(class1, detail.getStringExtra("classCode"));
        assertEquals(name, ((StudentEntity) detail.getParcelableExtra("student")).name);

        // The share-code link passes class_code and isAll=1 to WebActivity, and iv_rightIcon opens
        // InviteStudentActivity.
        click(students, R.id.tv_shareReadCode);
        assertEquals("https://reading.example/static/sharelink/reading/code.html?class_code=" + class1 + "&isAll=1",
                TestApp.next(WebActivity.class).getStringExtra("url"));
        click(students, R.id.iv_rightIcon);
        assertNotNull(TestApp.next(InviteStudentActivity.class));
    }

    @Test
    public void classManagementMenuOpensItsFourScreens() throws Exception {
        // The menu is reached from the second class. Each of its four entries starts a screen with
        // the class passed on: classCode for groups, the whole KlassEntity as classData for edit
        // and remove, and classCode with gradeClassName for transfer.
        ClassManagerActivity menu = manager(students(classList(), 1));
        assertEquals("三年级2班", text(menu, R.id.tv_grade_class));

        click(menu, R.id.class_group);
        assertEquals(class2, TestApp.next(ClassGroupActivity.class).getStringExtra("classCode"));
        click(menu, R.id.edit_student);
        KlassEntity edited = TestApp.next(ClassInfoChangeActivity.class).getParcelableExtra("classData");
        assertEquals(class2, edited.class_code);
        click(menu, R.id.remove_student);
        KlassEntity removed = TestApp.next(ClassStudentDeleteActivity.class).getParcelableExtra("classData");
        assertEquals(6, removed.students.size());
        click(menu, R.id.enter_student);
        Intent into = TestApp.next(IntoStudentActivity.class);
        assertEquals(class2, into.getStringExtra("classCode"));
        assertEquals("三年级2班", into.getStringExtra("gradeClassName"));
    }

    @Test
    public void groupsOfAClassListAndOneIsDeleted() throws Exception {
        // Two groups of 2 and 3 members are added before any screen opens, so the group list shows
        // them on its first load.
        server.addGroup(phone, class1, "朗读组", 2);
        server.addGroup(phone, class1, "拼写组", 3);
        ClassManagerActivity menu = manager(students(classList(), 0));
        click(menu, R.id.class_group);
        ClassGroupActivity groups = open(ClassGroupActivity.class);
        assertEquals("班级分组", text(groups, R.id.tvTitleTitle));
        RecyclerView rv = groups.findViewById(R.id.group_container);
        List<View> rows = awaitRows(groups, rv, R.id.group_number_tv, 2);
        assertEquals(Arrays.asList("朗读组（2人）", "拼写组（3人）"), texts(groups, rv, R.id.group_number_tv));

        // Deleting the first group asks for confirmation, and after the positive answer only the
        // group of three remains.
        rows.get(0).findViewById(R.id.delete_tv).performClick();
        assertEquals("确定删除该分组吗？", message());
        answer(R.id.dialog_positive_button);
        awaitRows(groups, rv, R.id.group_number_tv, 1);
        assertEquals(Arrays.asList("拼写组（3人）"), texts(groups, rv, R.id.group_number_tv));
    }

    @Test
    public void createAGroupWithStudentsPickedByLevel() throws Exception {
        ClassGroupActivity groups = groups(0);
        click(groups, R.id.fab);
        Intent createIntent = TestApp.next(ClassGroupCreateActivity.class);
        // Built from the intent the fab started, so its extras reach the screen and the same
        // intent can go to returnResult afterwards.
        ClassGroupCreateActivity create =
                Robolectric.buildActivity(ClassGroupCreateActivity.class, createIntent).setup().get();
        assertEquals("新建分组", text(create, R.id.tvTitleTitle));
        ((TextView) create.findViewById(R.id.et_group_name_input)).setText("朗读组");

        click(create, R.id.tv_student_add);
        Intent pickIntent = TestApp.next(GroupAddStudentsActivity.class);
        GroupAddStudentsActivity pick =
                Robolectric.buildActivity(GroupAddStudentsActivity.class, pickIntent).setup().get();
        RecyclerView list = pick.findViewById(R.id.studentContainerRV);
        // Six student rows load, with level header rows (tvSelectAll) among them. There is more
        // than one level, and the first is named from "Level ".
        List<View> students = awaitRows(pick, list, R.id.rl_student, 6);
        List<View> levels = rows(pick, list, R.id.tvSelectAll);
        assertTrue(levels.size() > 1);
        String level = text(levels.get(0), R.id.tv_level_name);
        assertTrue(level, level.startsWith("Level "));
        // Select-all on the first level ticks that level's students. inLevel counts the ticked
        // rows afterwards, so the test works whatever the level's size.
        levels.get(0).findViewById(R.id.tvSelectAll).performClick();
        int inLevel = 0;
        for (View row : rows(pick, list, R.id.rl_student)) {
            if (checked(row)) inLevel++;
        }
        List<View> last = rows(pick, list, R.id.rl_student);
        // The last student is ticked too. The expected inLevel + 1 holds because, with more than
        // one level, this student lies outside the first one: with 2 in the first level the label
        // reads 分组学生（3）.
        last.get(last.size() - 1).findViewById(R.id.rl_student).performClick();
        click(pick, R.id.tvTitleRight);
        returnResult(pick, create, pickIntent);
        assertEquals("分组学生（" + (inLevel + 1) + "）", text(create, R.id.tv_student_num));

        // ll_right_wrapper saves the group. The screen finishes with a toast, and once its result
        // reaches the group list, that list shows the one new group with the same member count.
        click(create, R.id.ll_right_wrapper);
        assertTrue(TestApp.await(create::isFinishing));
        assertEquals("新建分组成功", TestApp.toast());
        returnResult(create, groups, createIntent);
        RecyclerView rv = groups.findViewById(R.id.group_container);
        awaitRows(groups, rv, R.id.group_number_tv, 1);
        assertEquals(Arrays.asList("朗读组（" + (inLevel + 1) + "人）"), texts(groups, rv, R.id.group_number_tv));
    }

    @Test
    public void renameAStudentAndResetAnotherOnesPassword() throws Exception {
        StudentsActivity students = students(classList(), 0);
        ClassManagerActivity menu = manager(students);
        click(menu, R.id.edit_student);
        ClassInfoChangeActivity edit = open(ClassInfoChangeActivity.class);
        assertEquals("班级人数：6人", text(edit, R.id.tv_student_num));
        RecyclerView rv = edit.findViewById(R.id.rv_student_container);
        List<View> rows = awaitRows(edit, rv, R.id.tvName, 6);

        // Renaming the second student goes through a dialog with et_input and tv_confirm. The new
        // name must show in this list and also on the student page opened earlier.
        rows.get(1).findViewById(R.id.item_profile_student_edit_name_tv).performClick();
        ((TextView) dialog().findViewById(R.id.et_input)).setText("林小雨");
        dialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(TestApp.await(() -> "林小雨".equals(text(rows(edit, rv, R.id.tvName).get(1), R.id.tvName))));
        KlassEntity klass = students.getIntent().getParcelableExtra("klass");
        boolean shown = false;
        // The student page is searched across every section and all three grids, since the renamed
        // student could sit in any of them.
        for (View section : rows(students, students.findViewById(R.id.student_container), R.id.tvStudentNum)) {
            for (int id : new int[]{R.id.noLoginContainer, R.id.phoneUserContainer, R.id.loginContainer}) {
                RecyclerView grid = section.findViewById(id);
                // A section row may lack one of the containers, so grid is checked for null before
                // its children are read.
                for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
                    shown |= "林小雨".equals(text(grid.getChildAt(i), R.id.tvName));
                }
            }
        }
        assertTrue("the class's student page shows the new name", shown);

        // Resetting the third student's password shows a dialog with the name, the account taken
        // from the KlassEntity's student at index 2, and a new six-digit password.
        String name = text(rows.get(2), R.id.tvName);
        rows.get(2).findViewById(R.id.item_profile_student_reset_password_tv).performClick();
        assertTrue(TestApp.await(() -> dialog().findViewById(R.id.tv_password) != null));
        View account = dialog().getWindow().getDecorView();
        assertEquals("已经将学生 " + name, text(account, R.id.tv_student_name));
        assertEquals("账号 " + klass.students.get(2).username, text(account, R.id.tv_account));
        assertTrue(text(account, R.id.tv_password), text(account, R.id.tv_password).matches("密码重置为 \\d{6}"));
    }

    @Test
    public void removeAStudentFromTheClass() throws Exception {
        KlassesActivity list = classList();
        StudentsActivity students = students(list, 0);
        click(manager(students), R.id.remove_student);
        ClassStudentDeleteActivity remove = open(ClassStudentDeleteActivity.class);
        assertEquals("三年级1班", text(remove, R.id.tvTitleTitle));
        RecyclerView rv = remove.findViewById(R.id.student_container);
        List<View> rows = awaitRows(remove, rv, R.id.tvName, 6);
        // The RecyclerView holds eight children against six student rows, so two rows are not
        // students.
        assertEquals(8, rv.getChildCount());

        // The fourth student is removed after confirming. Then the list drops to five without that
        // name, the student page's first section must end in /5人, and the class list's first row
        // must read 5 people.
        String name = text(rows.get(3), R.id.tvName);
        rows.get(3).findViewById(R.id.tvEdit).performClick();
        assertEquals("是否确定将学生从班级内移除", message());
        answer(R.id.dialog_positive_button);
        rows = awaitRows(remove, rv, R.id.tvName, 5);
        for (View row : rows) assertFalse(name.equals(text(row, R.id.tvName)));
        RecyclerView sections = students.findViewById(R.id.student_container);
        assertTrue(TestApp.await(() -> {
            List<String> counts = texts(students, sections, R.id.tvStudentNum);
            return counts.size() == 2 && counts.get(0).endsWith("/5人");
        }));
        RecyclerView classes = list.findViewById(R.id.lrv_base_activity);
        assertTrue(TestApp.await(() -> "班级人数：5人".equals(text(rows(list, classes, R.id.tvStatus).get(0), R.id.tvStatus))));

        // tvDelete on the first remaining row starts StudentStudyAnalysisActivity for that row's
        // student; it does not remove anyone.
        rows.get(0).findViewById(R.id.tvDelete).performClick();
        StudentEntity opened = TestApp.next(StudentStudyAnalysisActivity.class).getParcelableExtra("student");
        assertEquals(text(rows.get(0), R.id.tvName), opened.name);
    }

    @Test
    public void transferAStudentOfAnotherSchoolIntoTheClass() throws Exception {
        KlassesActivity list = classList();
        StudentsActivity students = students(list, 0);
        click(manager(students), R.id.enter_student);
        IntoStudentActivity into = open(IntoStudentActivity.class);
        assertEquals("转入学生", text(into, R.id.tvTitleTitle));
        RecyclerView rv = into.findViewById(R.id.rvStudentContainer);

        // The search finds one student of another school, and blankTapTargets must report nothing
        // on this screen.
        search(into, "马可欣");
        List<View> found = awaitRows(into, rv, R.id.tvInto, 1);
        assertNoLoading();
        assertEquals(new ArrayList<String>(), ScreensOpenTest.blankTapTargets(into));
        assertEquals("马可欣", text(found.get(0), R.id.tvName));
        assertEquals("朝阳实验小学", text(found.get(0), R.id.tvSchool));
        assertEquals("三年级5班", text(found.get(0), R.id.tvGradeClass));
        // The reading number shown in tvCode is quoted in the confirmation message, which names
        // both the source class and the target class.
        String number = text(found.get(0), R.id.tvCode);
        found.get(0).findViewById(R.id.tvInto).performClick();
        String message = message();
        assertTrue(message, message.startsWith("您确认将 三年级5班 马可欣（阅读号" + number + "）移入您的 三年级1班 吗?"));
        answer(R.id.dialog_positive_button);

        // After the positive answer, the result list empties, the student page gains a section
        // reading 6/7人, and the class list shows 7, one more than the seeded six.
        assertTrue(TestApp.await(() -> "转入成功".equals(TestApp.toast())));
        assertEquals(0, rv.getAdapter().getItemCount());
        RecyclerView sections = students.findViewById(R.id.student_container);
        assertTrue(TestApp.await(() -> texts(students, sections, R.id.tvStudentNum).contains("6/7人")));
        RecyclerView classes = list.findViewById(R.id.lrv_base_activity);
        assertEquals("班级人数：7人", text(rows(list, classes, R.id.tvStatus).get(0), R.id.tvStatus));
    }

    @Test
    public void studentDetailShowsTheSummaryChangesTheGroupAndRemoves() throws Exception {
        server.addGroup(phone, class1, "朗读组", 0);
        server.addGroup(phone, class1, "拼写组", 0);
        // Two empty groups and homework of books 101 and 102 are added first. The detail is
        // expected to show a read volume of 2, a 100% pass rate and no group.
        server.addHomework(phone, Arrays.asList(101, 102), class1);
        StudentsActivity students = students(classList(), 0);
        RecyclerView sections = students.findViewById(R.id.student_container);
        RecyclerView others = awaitRows(students, sections, R.id.tvStudentNum, 2).get(1).findViewById(R.id.loginContainer);
        String name = text(others.getChildAt(0), R.id.tvName);
        others.getChildAt(0).performClick();
        Intent detailIntent = TestApp.next(StudentStudyAnalysisActivity.class);
        // Built from the started intent. A second build from the same intent later must show the
        // new group, so the change outlasts the first screen.
        StudentStudyAnalysisActivity detail = Robolectric.buildActivity(StudentStudyAnalysisActivity.class, detailIntent).setup().get();
        String number = ((StudentEntity) detailIntent.getParcelableExtra("student")).username;

        assertEquals(name, text(detail, R.id.tv_name));
        assertEquals("阅读号：" + number, text(detail, R.id.tv_read_code));
        assertTrue(TestApp.await(() -> "2".equals(text(detail, R.id.tv_read_volume))));
        assertTrue(text(detail, R.id.tv_correct_rate).endsWith("%"));
        assertEquals("100%", text(detail, R.id.tv_pass_rate));
        assertEquals("未分组", text(detail, R.id.tv_group_name));
        assertEquals(new ArrayList<String>(), ScreensOpenTest.blankTapTargets(detail));

        openGroupPicker(detail);
        // Picker option 2 must set the group to 拼写组.
        TestApp.pickOption(2);
        assertTrue(TestApp.await(() -> "拼写组".equals(text(detail, R.id.tv_group_name))));
        StudentStudyAnalysisActivity again = Robolectric.buildActivity(StudentStudyAnalysisActivity.class, detailIntent).setup().get();
        assertTrue(TestApp.await(() -> "拼写组".equals(text(again, R.id.tv_group_name))));

        // Removing from the detail screen asks first, then finishes the screen with a toast. The
        // student came from the 5/6 section, which then reads 4/5人.
        click(detail, R.id.tv_delete);
        assertEquals("确定将该学生从班级内移除？", message());
        answer(R.id.dialog_positive_button);
        assertTrue(TestApp.await(detail::isFinishing));
        assertEquals("移除学生成功", TestApp.toast());
        assertTrue(TestApp.await(() -> texts(students, sections, R.id.tvStudentNum).contains("4/5人")));
    }

    @Test
    public void inviteStudentsSharesTheJoinPageToTheChosenApp() throws Exception {
        StudentsActivity students = students(classList(), 0);
        click(students, R.id.iv_rightIcon);
        InviteStudentActivity invite = open(InviteStudentActivity.class);
        assertEquals("邀请加入", text(invite, R.id.tvTitleTitle));
        assertEquals("任课教师：王老师", text(invite, R.id.tv_name));
        assertEquals("手机号：" + phone, text(invite, R.id.tv_class_code));
        Application app = invite.getApplication();
        // Storage is granted and a package with the share target's name is installed, so the share
        // board can send to it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);

        click(invite, R.id.btn_share);
        assertTrue(TestApp.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("微信", "朋友圈", "QQ", "新浪微博"), itemsOf(board));
        // Clicking the first of the four board items must send ACTION_SEND to that package. The
        // text ends in the join link carrying an encoded name parameter, the teacher's phone and
        // source=WEIXIN, and the success toast follows.
        shadowOf(board).clickOnItem(0);
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("同学们，快加⼊我的班级吧!\n加入班级可以收到我布置的作业，和同学们一起学习。\n"
                + "https://edu-portal.example/static/share/join.html?name=%E7%8E%8B%E8%80%81%E5%B8%88&phone=" + phone
                + "&source=WEIXIN", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("分享成功", TestApp.toast());
    }

    @Test
    public void pickGroupsForATestAndSeeAGroupsMembers() throws Exception {
        server.addGroup(phone, class1, "朗读组", 2);
        server.addGroup(phone, class1, "拼写组", 3);
        // Logs in and waits for the teacher's name on the home screen before using the
        // test-manager tile.
        MainActivity main = TestApp.login(phone, "pw1234");
        assertTrue(TestApp.await(() -> "王老师".equals(text(main, R.id.tv_name))));
        click(main, R.id.cl_test_manager);
        TestManagerActivity tests = open(TestManagerActivity.class);
        click(tests, R.id.tv_publish_test);
        PublishTaskTestActivity publish = open(PublishTaskTestActivity.class);
        RecyclerView classes = publish.findViewById(R.id.rvClassContainer);
        assertTrue(TestApp.await(() -> classes.getAdapter().getItemCount() == 2));
        // The first class row starts with 全班, the whole class; tapping it opens the group chooser
        // for that class.
        View row = TestApp.row(classes, 0);
        assertEquals("全班", text(row, R.id.tv_group_name));
        row.findViewById(R.id.tv_group_name).performClick();

        Intent chooseIntent = TestApp.next(GroupChooseActivity.class);
        GroupChooseActivity choose =
                Robolectric.buildActivity(GroupChooseActivity.class, chooseIntent).setup().get();
        assertEquals("三年级1班", text(choose, R.id.tvTitleTitle));
        RecyclerView groups = choose.findViewById(R.id.rvGroupContainer);
        List<View> groupRows = awaitRows(choose, groups, R.id.tv_group_name, 3);
        assertNoLoading();
        assertEquals(Arrays.asList("全班", "朗读组", "拼写组"), texts(choose, groups, R.id.tv_group_name));
        assertEquals("（3）", text(groupRows.get(2), R.id.tv_group_student_count));
        assertEquals(new ArrayList<String>(), ScreensOpenTest.blankTapTargets(choose));
        // 全班 is checked at first. After both groups are ticked it must be unchecked.
        assertTrue(checked(groupRows.get(0)));
        groupRows.get(1).findViewById(R.id.cb_select).performClick();
        groupRows.get(2).findViewById(R.id.cb_select).performClick();
        groupRows = rows(choose, groups, R.id.tv_group_name);
        assertFalse(checked(groupRows.get(0)));

        // The member icon of the third row opens that group's members, three as seeded, under the
        // group's name.
        groupRows.get(2).findViewById(R.id.iv_student).performClick();
        StudentsInGroupActivity members = open(StudentsInGroupActivity.class);
        RecyclerView grid = members.findViewById(R.id.student_container_rv);
        assertEquals(3, awaitRows(members, grid, R.id.tvName, 3).size());
        assertEquals("拼写组", text(members, R.id.tvTitleTitle));

        // Finishing sends the choice back, and the class row then lists both groups joined by 、.
        click(choose, R.id.tvFinish);
        returnResult(choose, publish, chooseIntent);
        assertEquals("朗读组、拼写组", text(TestApp.row(classes, 0), R.id.tv_group_name));
    }
}
