/*
 * Robolectric tests that drive the teacher screens for classes, groups and students against the
 * fake `server` from the support class. Each test first seeds teachers, classes or groups on that
 * server and then opens the screens. It moves between screens by clicking and by building the
 * activity the click started. It then checks toasts, dialog messages, checked states and row
 * texts. `started` keeps each launching intent in a one-element array, so a test can later hand a
 * result back to the caller with `returnResult` or rebuild the same screen from that intent.
 */
package com.syrorio.razT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.karumi.dexter.DexterActivity;
import com.syrorio.razT.ui.activity.ClassGroupActivity;
import com.syrorio.razT.ui.activity.ClassGroupCreateActivity;
import com.syrorio.razT.ui.activity.ClassInfoChangeActivity;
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
import com.syrorio.razT.ui.activity.TestManagerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import raz.syrorio.razcommonlib.entity.KlassEntity;

/** The rules, refusals and branches under the class, group and student jobs. */
@RunWith(RobolectricTestRunner.class)
public class ClassRulesTest extends ClassTestSupport {

    /** The texts of every toast shown so far, oldest first. */
    static List<String> toasts() {
        // Reads each toast's own `R.id.text` view from its custom layout. When a toast has no
        // view, or no such child, it falls back to the text of the latest toast instead.
        List<String> out = new ArrayList<>();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView text = t.getView() == null ? null : t.getView().findViewById(R.id.text);
            out.add(text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast());
        }
        return out;
    }

    /** Taps a view and lets the list's change animations end. */
    static void tap(View v) {
        v.performClick();
        // Idles for 1000 ms, so rows looked up right after a tap come from the rebound list rather
        // than views still being animated.
        TestApp.idleFor(1000);
    }

    <A extends Activity> A started(Class<A> screen, Intent[] intent) throws InterruptedException {
        // The array works as an out-parameter: the caller keeps `intent[0]` to return a result to
        // the opener or to rebuild the screen, as the detail test does. `setup()` then takes the
        // new activity through create, start and resume before it is returned.
        intent[0] = TestApp.next(screen);
        return Robolectric.buildActivity(screen, intent[0]).setup().get();
    }

    @Test
    public void aTeacherWithoutClassesIsOfferedToCreateOne() throws Exception {
        // Parsing the shared phone as a `long` and adding 500000 gives a different number, so this
        // teacher is a fresh account without the support class's classes. A leading zero in the
        // phone would be lost here.
        phone = String.valueOf(Long.parseLong(phone) + 500000);
        server.addTeacher(phone, "pw1234", "王老师", "3", "朝阳实验小学", 0, 1, 2);
        KlassesActivity list = classList();
        // The class list loads asynchronously, so the test waits until the empty-state button
        // exists before reading its texts.
        assertTrue(TestApp.await(() -> list.findViewById(R.id.btn_retry) != null));
        assertEquals("还没有创建班级哦", text(list, R.id.text));
        assertEquals("创建班级", text(list, R.id.btn_retry));
        // In the empty state, the retry button is labelled for creating a class and opens the
        // create screen instead of reloading.
        click(list, R.id.btn_retry);
        assertTrue(TestApp.next(CreateKlassActivity.class) != null);
    }

    @Test
    public void classCreationNeedsAChoiceKeepsItPerGradeAndShowsTheServersRefusal() throws Exception {
        KlassesActivity list = classList();
        click(list, R.id.btn_add);
        CreateKlassActivity create = open(CreateKlassActivity.class);
        // Waits for all 9 grade rows; index 2 is the third grade, which matches the chosen label
        // checked below.
        List<View> grades = awaitRows(create, create.findViewById(R.id.rv), R.id.checkbox, 9);
        ViewGroup tags = create.findViewById(R.id.flKlass);
        ViewGroup chosen = create.findViewById(R.id.flSelectedKlass);

        // Pressing Next with nothing chosen only raises a toast.
        click(create, R.id.tvNext);
        assertEquals("请选择要创建的班级", TestApp.toast());
        grades.get(2).performClick();
        // Tapping the same class tag twice toggles it on and off again, so the chosen-class area
        // ends up empty.
        tags.getChildAt(1).performClick();
        tags.getChildAt(1).performClick();
        assertEquals(0, chosen.getChildCount());
        tags.getChildAt(0).performClick();
        // Class tags are remembered per grade. Tag 0 was chosen under grade 2, so it shows
        // unchecked under grade 4 and checked again after returning to grade 2. The chosen chip
        // reads as grade 3, class 1.
        grades.get(4).performClick();
        assertFalse(((Checkable) tags.getChildAt(0)).isChecked());
        grades.get(2).performClick();
        assertTrue(((Checkable) tags.getChildAt(0)).isChecked());
        assertEquals("三年级1班", ((TextView) ((ViewGroup) chosen.getChildAt(0)).getChildAt(0)).getText().toString());

        click(create, R.id.tvNext);
        // The class already exists on the fake server, so the server's refusal text is shown as a
        // toast and the create screen stays open.
        assertTrue(TestApp.await(() -> "三年级1班已存在".equals(TestApp.toast())));
        assertFalse(create.isFinishing());
    }

    @Test
    public void tenGroupsAreTheMostAndCancellingADeleteKeepsTheGroup() throws Exception {
        // Seeds exactly ten groups, each with 0 members, which reaches the group limit.
        for (int i = 1; i <= 10; i++) server.addGroup(phone, class1, "第" + i + "组", 0);
        ClassGroupActivity groups = groups(0);
        RecyclerView rv = groups.findViewById(R.id.group_container);
        List<View> rows = awaitRows(groups, rv, R.id.group_number_tv, 10);

        click(groups, R.id.fab);
        // At ten groups the add button only shows the limit toast and starts no activity.
        assertEquals("最多只能创建10个分组", TestApp.toast());
        assertNull(shadowOf(groups).getNextStartedActivity());
        rows.get(3).findViewById(R.id.delete_tv).performClick();
        // Answering the delete dialog with the negative button keeps the fourth group. The row
        // text combines the name with the member count in brackets, as in the check below.
        answer(R.id.dialog_negative_button);
        TestApp.idleFor(500);
        assertEquals(10, rows(groups, rv, R.id.group_number_tv).size());
        assertEquals("第4组（0人）", text(rows(groups, rv, R.id.group_number_tv).get(3), R.id.group_number_tv));
    }

    @Test
    public void editingAGroupRenamesItAndDropsAMember() throws Exception {
        server.addGroup(phone, class1, "朗读组", 2);
        server.addGroup(phone, class1, "拼写组", 3);
        ClassGroupActivity groups = groups(0);
        RecyclerView rv = groups.findViewById(R.id.group_container);
        // Clicking a group's name opens the edit screen for that group, here the 3-member spelling
        // group.
        awaitRows(groups, rv, R.id.group_number_tv, 2).get(1).findViewById(R.id.group_number_tv).performClick();
        Intent[] started = new Intent[1];
        ClassGroupCreateActivity edit = started(ClassGroupCreateActivity.class, started);
        assertEquals("设置分组", text(edit, R.id.tvTitleTitle));
        assertEquals("拼写组", text(edit, R.id.et_group_name_input));
        assertEquals("分组学生（3）", text(edit, R.id.tv_student_num));
        RecyclerView members = edit.findViewById(R.id.student_container);
        // Removing a member only changes the local list: the count header drops from 3 to 2 before
        // anything is submitted.
        awaitRows(edit, members, R.id.tea_name_tv, 3).get(0).findViewById(R.id.delete_tv).performClick();
        assertEquals("分组学生（2）", text(edit, R.id.tv_student_num));

        EditText name = edit.findViewById(R.id.et_group_name_input);
        // With an empty name, submitting leaves the edit screen open.
        name.setText("");
        click(edit, R.id.ll_right_wrapper);
        assertFalse(edit.isFinishing());
        name.setText("拼写组");
        click(edit, R.id.tv_title_cancel);
        // Cancel asks whether to submit the edit. The negative answer finishes with
        // RESULT_CANCELED, so the removed member is not saved and the reopened screen below still
        // waits for 3 members.
        assertEquals("提交本次编辑？", message());
        answer(R.id.dialog_negative_button);
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());

        awaitRows(groups, rv, R.id.group_number_tv, 2).get(1).findViewById(R.id.group_number_tv).performClick();
        edit = started(ClassGroupCreateActivity.class, started);
        awaitRows(edit, edit.findViewById(R.id.student_container), R.id.tea_name_tv, 3).get(0)
                .findViewById(R.id.delete_tv).performClick();
        ((EditText) edit.findViewById(R.id.et_group_name_input)).setText("拼读组");
        // This time the group is renamed and loses one member. The list must then show the new
        // name with 3 − 1 = 2 members, while the reading group stays at 2.
        click(edit, R.id.ll_right_wrapper);
        ClassGroupCreateActivity edited = edit;
        assertTrue(TestApp.await(edited::isFinishing));
        assertEquals("设置分组成功", TestApp.toast());
        // Hands the finished edit screen's result back to the group list through the intent kept
        // by `started`.
        returnResult(edit, groups, started[0]);
        assertTrue(TestApp.await(() -> texts(groups, rv, R.id.group_number_tv).equals(Arrays.asList("朗读组（2人）", "拼读组（2人）"))));
    }

    @Test
    public void pickingStudentsOfAnotherGroupAsksBeforeMovingThem() throws Exception {
        server.addGroup(phone, class1, "朗读组", 2);
        ClassGroupActivity groups = groups(0);
        click(groups, R.id.fab);
        Intent[] createIntent = new Intent[1];
        ClassGroupCreateActivity create = started(ClassGroupCreateActivity.class, createIntent);
        ((EditText) create.findViewById(R.id.et_group_name_input)).setText("拼写组");
        click(create, R.id.tv_student_add);
        Intent[] pickIntent = new Intent[1];
        GroupAddStudentsActivity pick = started(GroupAddStudentsActivity.class, pickIntent);
        RecyclerView list = pick.findViewById(R.id.studentContainerRV);
        // The class has 6 students. The confirm button stays unclickable until at least one
        // student is picked.
        List<View> students = awaitRows(pick, list, R.id.rl_student, 6);
        assertFalse(pick.findViewById(R.id.tvTitleRight).isClickable());
        View grouped = null;
        // Looks for the row marked as already belonging to the reading group; if several match,
        // the last one wins.
        for (View row : students) if ("已在朗读组".equals(text(row, R.id.tv_already))) grouped = row;
        String name = text(grouped, R.id.tv_name);
        grouped.findViewById(R.id.rl_student).performClick();
        assertTrue(pick.findViewById(R.id.tvTitleRight).isClickable());

        click(pick, R.id.tvTitleRight);
        // Confirming a student who already has a group first asks whether to move them out of
        // their old group.
        assertEquals("已有分组的学生将从原有组移出，加入新建组，是否确定继续？", message());
        answer(R.id.dialog_positive_button);
        returnResult(pick, create, pickIntent[0]);
        // The moved student becomes the first member row on the create screen.
        assertEquals(name, text(rows(create, create.findViewById(R.id.student_container), R.id.tea_name_tv).get(0), R.id.tea_name_tv));
        click(create, R.id.ll_right_wrapper);
        assertTrue(TestApp.await(create::isFinishing));
        returnResult(create, groups, createIntent[0]);
        RecyclerView rv = groups.findViewById(R.id.group_container);
        // After saving, the reading group drops from 2 to 1 and the new group has that 1 student.
        assertTrue(TestApp.await(() -> texts(groups, rv, R.id.group_number_tv).equals(Arrays.asList("朗读组（1人）", "拼写组（1人）"))));
    }

    @Test
    public void renamingNeedsANameAndCancelKeepsTheOldOne() throws Exception {
        // Goes from the class list to the first class's students, opens the manage menu and then
        // the name-editing screen.
        click(manager(students(classList(), 0)), R.id.edit_student);
        ClassInfoChangeActivity edit = open(ClassInfoChangeActivity.class);
        RecyclerView rv = edit.findViewById(R.id.rv_student_container);
        View row = awaitRows(edit, rv, R.id.tvName, 6).get(0);
        String name = text(row, R.id.tvName);
        row.findViewById(R.id.item_profile_student_edit_name_tv).performClick();
        // The rename dialog starts with the current name filled in.
        EditText input = dialog().findViewById(R.id.et_input);
        assertEquals(name, input.getText().toString());
        dialog().findViewById(R.id.iv_clear_input).performClick();
        assertFalse(dialog().findViewById(R.id.tv_confirm).isEnabled());
        input.setText("  ");
        // Input made only of spaces keeps confirm disabled, just like empty input, so the name is
        // checked after trimming.
        assertFalse(dialog().findViewById(R.id.tv_confirm).isEnabled());
        dialog().findViewById(R.id.tv_cancel).performClick();
        TestApp.idleFor(500);
        assertFalse(dialog().isShowing());
        // Cancelling closes the dialog and leaves the row's name unchanged.
        assertEquals(name, text(rows(edit, rv, R.id.tvName).get(0), R.id.tvName));
    }

    @Test
    public void removingTheLastPhoneUserTakesTheSectionHeadersAway() throws Exception {
        click(manager(students(classList(), 0)), R.id.remove_student);
        ClassStudentDeleteActivity remove = open(ClassStudentDeleteActivity.class);
        RecyclerView rv = remove.findViewById(R.id.student_container);
        awaitRows(remove, rv, R.id.tvName, 6);
        // Deletes the top row twice: with `left` = 1 the list must shrink to 5 rows, then with
        // `left` = 0 to 4.
        for (int left = 1; left >= 0; left--) {
            rows(remove, rv, R.id.tvName).get(0).findViewById(R.id.tvEdit).performClick();
            answer(R.id.dialog_positive_button);
            awaitRows(remove, rv, R.id.tvName, 4 + left);
        }
        // The adapter's item count equals the 4 student rows, so no section header items remain.
        // None of the remaining rows shows the online marker.
        assertEquals(4, rv.getAdapter().getItemCount());
        for (View row : rows(remove, rv, R.id.tvName)) {
            assertEquals(View.GONE, row.findViewById(R.id.ivOnline).getVisibility());
        }
    }

    @Test
    public void transferSearchNeedsInputAndStudentsOfThisClassStay() throws Exception {
        // Adds a second class in grade 4, so searches can return students from more than the
        // current class.
        server.addClass(phone, 4, "1班");
        StudentsActivity students = students(classList(), 0);
        KlassEntity klass = students.getIntent().getParcelableExtra("klass");
        click(manager(students), R.id.enter_student);
        IntoStudentActivity into = open(IntoStudentActivity.class);
        RecyclerView rv = into.findViewById(R.id.rvStudentContainer);

        // A query made only of spaces is refused with a toast and no search is run.
        search(into, "  ");
        assertEquals("请输入学生姓名或阅读号", TestApp.toast());
        search(into, "查无此人");
        // A search with no match shows the empty text and hides the result list.
        assertTrue(TestApp.await(() -> into.findViewById(R.id.tvEmptyText).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, rv.getVisibility());

        search(into, klass.students.get(0).name);
        assertTrue(TestApp.await(() -> rows(into, rv, R.id.tvInto).size() > 1));
        View own = null;
        // Finds the result row whose code equals the first student's username, which is that
        // student's entry in this class.
        for (View row : rows(into, rv, R.id.tvInto)) if (text(row, R.id.tvCode).equals(klass.students.get(0).username)) own = row;
        assertEquals("三年级1班", text(own, R.id.tvGradeClass));
        own.findViewById(R.id.tvInto).performClick();
        // Trying to transfer a student into the class they are already in is refused with a toast.
        assertEquals("该学生已在本班", TestApp.toast());
        ((EditText) into.findViewById(R.id.etInputName)).setText(klass.students.get(0).name + "x");
        // Editing the search text clears the shown results without running a new search.
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void theWholeClassGroupShowsAsUngroupedAndTakesTheStudentOutOfHisGroup() throws Exception {
        // Puts all 6 students of the class into one group, so the first student starts out in it.
        server.addGroup(phone, class1, "朗读组", 6);
        StudentsActivity students = students(classList(), 0);
        KlassEntity klass = students.getIntent().getParcelableExtra("klass");
        StudentStudyAnalysisActivity.start(students, class1, klass.students.get(0));
        Intent[] detailIntent = new Intent[1];
        StudentStudyAnalysisActivity detail = started(StudentStudyAnalysisActivity.class, detailIntent);
        assertTrue(TestApp.await(() -> "朗读组".equals(text(detail, R.id.tv_group_name))));

        openGroupPicker(detail);
        // Picks option −1 in the group picker; per the test's name, this is the whole-class
        // choice. The detail screen then shows the student as ungrouped.
        TestApp.pickOption(-1);
        assertTrue(TestApp.await(() -> "未分组".equals(text(detail, R.id.tv_group_name))));
        // Rebuilding the screen from the saved intent makes it load again, which shows the change
        // was stored and not only displayed.
        StudentStudyAnalysisActivity again = Robolectric.buildActivity(StudentStudyAnalysisActivity.class, detailIntent[0]).setup().get();
        assertTrue(TestApp.await(() -> "未分组".equals(text(again, R.id.tv_group_name))));
    }

    @Test
    public void inviteNeedsStorageAndTellsWhenTheAppIsMissing() throws Exception {
        click(students(classList(), 0), R.id.iv_rightIcon);
        InviteStudentActivity invite = open(InviteStudentActivity.class);
        Application app = invite.getApplication();
        click(invite, R.id.btn_share);
        // The share button asks for storage permissions through Dexter's own activity, which
        // receives the permission result here.
        Activity ask = open(DexterActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        // Denies both requested permissions: sharing stops with a toast and no share-choice dialog
        // appears.
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        TestApp.idleFor(500);
        assertEquals("您拒绝给予权限，分享将无法正常使用", TestApp.toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(invite, R.id.btn_share);
        assertTrue(TestApp.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        // With both permissions granted, the share choices appear. Choosing item 2 reports that
        // the target app is not installed, and no ACTION_SEND intent is started.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("没有安装该应用", toasts().get(toasts().size() - 1));
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertTrue(sent == null || !Intent.ACTION_SEND.equals(sent.getAction()));
    }

    @Test
    public void aGroupChoiceKeepsOneGroupAndTheWholeClassStandsAlone() throws Exception {
        // Ten groups; only the first has members (2), the rest have 0.
        for (int i = 1; i <= 10; i++) server.addGroup(phone, class1, "第" + i + "组", i == 1 ? 2 : 0);
        MainActivity main = TestApp.login(phone, "pw1234");
        assertTrue(TestApp.await(() -> "王老师".equals(text(main, R.id.tv_name))));
        click(main, R.id.cl_test_manager);
        click(open(TestManagerActivity.class), R.id.tv_publish_test);
        PublishTaskTestActivity publish = open(PublishTaskTestActivity.class);
        RecyclerView classes = publish.findViewById(R.id.rvClassContainer);
        // Waits until the publish screen lists two classes, then opens the group picker of the
        // first one.
        assertTrue(TestApp.await(() -> classes.getAdapter().getItemCount() == 2));
        TestApp.row(classes, 0).findViewById(R.id.tv_group_name).performClick();
        GroupChooseActivity choose = open(GroupChooseActivity.class);
        RecyclerView groups = choose.findViewById(R.id.rvGroupContainer);
        // Waits for 11 choice rows: the ten groups plus one more at index 0.
        List<View> rows = awaitRows(choose, groups, R.id.tv_group_name, 11);

        // Tapping the already checked row 0 keeps it checked and asks for at least one choice, so
        // the selection can never become empty.
        tap(rows.get(0).findViewById(R.id.cb_select));
        assertTrue(checked(rows.get(0)));
        assertEquals("请至少选择一个分组", TestApp.toast());
        // Checking a group unchecks row 0, and checking row 0 again unchecks that group. Only one
        // choice holds at a time, and the selected ids end as just "0".
        tap(rows.get(1).findViewById(R.id.cb_select));
        rows = rows(choose, groups, R.id.tv_group_name);
        assertFalse(checked(rows.get(0)));
        assertTrue(checked(rows.get(1)));
        tap(rows.get(0).findViewById(R.id.cb_select));
        rows = rows(choose, groups, R.id.tv_group_name);
        assertTrue(checked(rows.get(0)));
        assertFalse(checked(rows.get(1)));
        assertEquals(Arrays.asList("0"), choose.getSelectedGroupIds());

        // Adapter position 11 comes after the 11 choice rows. With ten groups already, its student
        // button only shows the limit toast and starts no activity.
        TestApp.row(groups, 11).findViewById(R.id.iv_student).performClick();
        assertEquals("分组数量已达上限", TestApp.toast());
        assertNull(shadowOf(choose).getNextStartedActivity());
    }
}
