package com.syrorio.razT;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.syrorio.razT.customview.dialog.LoadingDialog;
import com.syrorio.razT.ui.activity.ClassGroupActivity;
import com.syrorio.razT.ui.activity.ClassManagerActivity;
import com.syrorio.razT.ui.activity.IntoStudentActivity;
import com.syrorio.razT.ui.activity.KlassesActivity;
import com.syrorio.razT.ui.activity.MainActivity;
import com.syrorio.razT.ui.activity.StudentsActivity;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the class, group and student tests share: a teacher registered for each test, and the way to the screens. */
abstract class ClassTestSupport {
    static LocalServer server;
    private static int teachers;

    String phone;
    String class1;
    String class2;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApp.server();
    }

    /** An English teacher with two classes of six seeded students each (one never logged in, two phone users). */
    @Before
    public void registerTeacher() {
        phone = String.valueOf(13911000000L + ++teachers);
        server.addTeacher(phone, "pw1234", "王老师", "3", "朝阳实验小学", 0, 1, 2);
        class1 = server.addClass(phone, 3, "1班");
        class2 = server.addClass(phone, 3, "2班");
    }

    // ---- screens and views ----

    static <A extends Activity> A open(Class<A> screen) throws InterruptedException {
        Intent intent = TestApp.next(screen);
        assertNotNull("no " + screen.getSimpleName() + " started", intent);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void click(Activity a, int id) {
        TestApp.idleFor(1);
        a.findViewById(id).performClick();
        TestApp.idleFor(1);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Lays the screen out as a phone would, so lists make their rows. */
    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    /** The rows of a list that show the view of the given id, in order. */
    static List<View> rows(Activity a, RecyclerView list, int id) {
        layout(a);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) out.add(list.getChildAt(i));
        }
        return out;
    }

    static List<String> texts(Activity a, RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(a, list, id)) out.add(text(row, id));
        return out;
    }

    /** Waits until the list shows n rows with the view of the given id. */
    static List<View> awaitRows(Activity a, RecyclerView list, int id, int n) throws InterruptedException {
        assertTrue("rows of " + a.getClass().getSimpleName(), TestApp.await(() -> rows(a, list, id).size() == n));
        return rows(a, list, id);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** No loading box is left over the screen once its data is shown. */
    static void assertNoLoading() {
        assertFalse("loading still shown", dialog() instanceof LoadingDialog && dialog().isShowing());
    }

    /** The message of the message dialog shown last. */
    static String message() {
        return text(dialog().getWindow().getDecorView(), R.id.dialog_message);
    }

    static boolean checked(View row) {
        return ((CheckBox) row.findViewById(R.id.cb_select)).isChecked();
    }

    /** Taps a button of the message dialog shown last. */
    static void answer(int button) {
        TestApp.idleFor(1);
        dialog().findViewById(button).performClick();
        TestApp.idleFor(1);
    }

    // ---- the way there ----

    KlassesActivity classList() throws Exception {
        MainActivity main = TestApp.login(phone, "pw1234");
        assertTrue(TestApp.await(() -> "王老师".equals(text(main, R.id.tv_name))));
        click(main, R.id.cl_class_manager);
        return open(KlassesActivity.class);
    }

    StudentsActivity students(KlassesActivity list, int index) throws Exception {
        RecyclerView rv = list.findViewById(R.id.lrv_base_activity);
        assertTrue(TestApp.await(() -> rows(list, rv, R.id.tvTitle).size() > index));
        rows(list, rv, R.id.tvTitle).get(index).performClick();
        return open(StudentsActivity.class);
    }

    ClassManagerActivity manager(StudentsActivity students) throws Exception {
        click(students, R.id.tv_classManager);
        return open(ClassManagerActivity.class);
    }

    ClassGroupActivity groups(int index) throws Exception {
        ClassManagerActivity menu = manager(students(classList(), index));
        click(menu, R.id.class_group);
        return open(ClassGroupActivity.class);
    }

    /** Hands the result a screen finished with to the screen that started it for that result. */
    static void returnResult(Activity from, Activity to, Intent started) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        TestApp.idleFor(1);
    }

    /** Taps the student's group until its picker opens: it waits for the class's groups to arrive. */
    static void openGroupPicker(Activity detail) throws InterruptedException {
        assertTrue(TestApp.await(() -> {
            click(detail, R.id.ll_group_button);
            return dialog() != null && dialog().isShowing() && !(dialog() instanceof LoadingDialog);
        }));
    }

    /** Types into the search field and presses the keyboard's search key. */
    static void search(IntoStudentActivity into, String input) {
        EditText field = into.findViewById(R.id.etInputName);
        field.setText(input);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static List<String> itemsOf(AlertDialog dialog) {
        List<String> out = new ArrayList<>();
        for (CharSequence item : shadowOf(dialog).getItems()) out.add(item.toString());
        return out;
    }
}
