package com.syrorio.razT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import raz.syrorio.razcommonlib.entity.KlassEntity;

/** The rules, refusals and branches under the class, group and student jobs. */
@RunWith(RobolectricTestRunner.class)
public class ClassRulesTest extends ClassTestSupport {

    /** The texts of every toast shown so far, oldest first. */
    static List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (android.widget.Toast t : shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView text = t.getView() == null ? null : t.getView().findViewById(R.id.text);
            out.add(text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast());
        }
        return out;
    }

    <A extends Activity> A started(Class<A> screen, Intent[] intent) throws InterruptedException {
        intent[0] = TestApp.next(screen);
        return Robolectric.buildActivity(screen, intent[0]).setup().get();
    }

    @Test
    public void aTeacherWithoutClassesIsOfferedToCreateOne() throws Exception {
        phone = String.valueOf(Long.parseLong(phone) + 500000);
        server.addTeacher(phone, "pw1234", "王老师", "3", "朝阳实验小学", 0, 1, 2);
        KlassesActivity list = classList();
        assertTrue(TestApp.await(() -> list.findViewById(R.id.btn_retry) != null));
        assertEquals("还没有创建班级哦", text(list, R.id.text));
        assertEquals("创建班级", text(list, R.id.btn_retry));
        click(list, R.id.btn_retry);
        assertTrue(TestApp.next(CreateKlassActivity.class) != null);
    }


    @Test
    public void tenGroupsAreTheMostAndCancellingADeleteKeepsTheGroup() throws Exception {
        for (int i = 1; i <= 10; i++) server.addGroup(phone, class1, "第" + i + "组", 0);
        ClassGroupActivity groups = groups(0);
        RecyclerView rv = groups.findViewById(R.id.group_container);
        List<View> rows = awaitRows(groups, rv, R.id.group_number_tv, 10);

        click(groups, R.id.fab);
        assertEquals("最多只能创建10个分组", TestApp.toast());
        assertNull(shadowOf(groups).getNextStartedActivity());
        rows.get(3).findViewById(R.id.delete_tv).performClick();
        answer(R.id.dialog_negative_button);
        TestApp.idleFor(500);
        assertEquals(10, rows(groups, rv, R.id.group_number_tv).size());
        assertEquals("第4组（0人）", text(rows(groups, rv, R.id.group_number_tv).get(3), R.id.group_number_tv));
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
        List<View> students = awaitRows(pick, list, R.id.rl_student, 6);
        assertFalse(pick.findViewById(R.id.tvTitleRight).isClickable());
        View grouped = null;
        for (View row : students) if ("已在朗读组".equals(text(row, R.id.tv_already))) grouped = row;
        String name = text(grouped, R.id.tv_name);
        grouped.findViewById(R.id.rl_student).performClick();
        assertTrue(pick.findViewById(R.id.tvTitleRight).isClickable());

        click(pick, R.id.tvTitleRight);
        assertEquals("已有分组的学生将从原有组移出，加入新建组，是否确定继续？", message());
        answer(R.id.dialog_positive_button);
        returnResult(pick, create, pickIntent[0]);
        assertEquals(name, text(rows(create, create.findViewById(R.id.student_container), R.id.tea_name_tv).get(0), R.id.tea_name_tv));
        click(create, R.id.ll_right_wrapper);
        assertTrue(TestApp.await(create::isFinishing));
        returnResult(create, groups, createIntent[0]);
        RecyclerView rv = groups.findViewById(R.id.group_container);
        assertTrue(TestApp.await(() -> texts(groups, rv, R.id.group_number_tv).equals(Arrays.asList("朗读组（1人）", "拼写组（1人）"))));
    }

    @Test
    public void renamingNeedsANameAndCancelKeepsTheOldOne() throws Exception {
        click(manager(students(classList(), 0)), R.id.edit_student);
        ClassInfoChangeActivity edit = open(ClassInfoChangeActivity.class);
        RecyclerView rv = edit.findViewById(R.id.rv_student_container);
        View row = awaitRows(edit, rv, R.id.tvName, 6).get(0);
        String name = text(row, R.id.tvName);
        row.findViewById(R.id.item_profile_student_edit_name_tv).performClick();
        EditText input = dialog().findViewById(R.id.et_input);
        assertEquals(name, input.getText().toString());
        dialog().findViewById(R.id.iv_clear_input).performClick();
        assertFalse(dialog().findViewById(R.id.tv_confirm).isEnabled());
        input.setText("  ");
        assertFalse(dialog().findViewById(R.id.tv_confirm).isEnabled());
        dialog().findViewById(R.id.tv_cancel).performClick();
        TestApp.idleFor(500);
        assertFalse(dialog().isShowing());
        assertEquals(name, text(rows(edit, rv, R.id.tvName).get(0), R.id.tvName));
    }



    @Test
    public void theWholeClassGroupShowsAsUngroupedAndTakesTheStudentOutOfHisGroup() throws Exception {
        server.addGroup(phone, class1, "朗读组", 6);
        StudentsActivity students = students(classList(), 0);
        KlassEntity klass = students.getIntent().getParcelableExtra("klass");
        StudentStudyAnalysisActivity.start(students, class1, klass.students.get(0));
        Intent[] detailIntent = new Intent[1];
        StudentStudyAnalysisActivity detail = started(StudentStudyAnalysisActivity.class, detailIntent);
        assertTrue(TestApp.await(() -> "朗读组".equals(text(detail, R.id.tv_group_name))));

        click(detail, R.id.ll_group_button);
        TestApp.pickOption(-1);
        assertTrue(TestApp.await(() -> "未分组".equals(text(detail, R.id.tv_group_name))));
        StudentStudyAnalysisActivity again = Robolectric.buildActivity(StudentStudyAnalysisActivity.class, detailIntent[0]).setup().get();
        assertTrue(TestApp.await(() -> "未分组".equals(text(again, R.id.tv_group_name))));
    }


}
