/*
 * Robolectric tests drive the teacher app's publish, check and share screens against a shared
 * local server, asserting the toasts, titles, URLs and list orders each rule produces. Before each
 * test a fresh teacher with two grade-3 classes is registered, and each test opens its screens
 * from that teacher's home activity using helpers from HomeworkJobsTest. Screens load
 * asynchronously, so assertions on loaded content poll through TestApp.await, while toasts and
 * started intents are read straight from TestApp. The private helpers at the end find and drag the
 * date picker's wheel and turn score labels into numbers for order checks.
 */
package com.syrorio.razT;

import static com.syrorio.razT.HomeworkJobsTest.books;
import static com.syrorio.razT.HomeworkJobsTest.bridge;
import static com.syrorio.razT.HomeworkJobsTest.click;
import static com.syrorio.razT.HomeworkJobsTest.findText;
import static com.syrorio.razT.HomeworkJobsTest.home;
import static com.syrorio.razT.HomeworkJobsTest.labels;
import static com.syrorio.razT.HomeworkJobsTest.open;
import static com.syrorio.razT.HomeworkJobsTest.openEnglishDetail;
import static com.syrorio.razT.HomeworkJobsTest.openHomeworkList;
import static com.syrorio.razT.HomeworkJobsTest.rows;
import static com.syrorio.razT.HomeworkJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.syrorio.razT.ui.activity.CommendEnBookDetailActivity;
import com.syrorio.razT.ui.activity.CommendSelectKlassActivity;
import com.syrorio.razT.ui.activity.CommendedActivity;
import com.syrorio.razT.ui.activity.MainActivity;
import com.syrorio.razT.ui.activity.PublishTaskTestActivity;
import com.syrorio.razT.ui.activity.SelectTimeActivity;
import com.syrorio.razT.ui.activity.TestManagerActivity;
import com.syrorio.razT.ui.activity.WebActivity;
import com.syrorio.razT.util.event.TabEvent;

import framework.rx.event.bus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import raz.syrorio.razcommonlib.entity.CommendedEntity;

/** The rules and branches publishing and checking homework rest on. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkRulesTest {
    /**
     * Compared with the resource id that a row's star drawable was created from; the test takes a
     * match to mean the row is starred.
     */
    private static final int STARRED = 2131230961;
    /**
     * Started once for the class and shared by every test, so each test must register its own
     * teacher to avoid seeing another test's data.
     */
    private static LocalServer server;
    /**
     * Static counter bumped before each test so every teacher gets a distinct phone and school
     * name on the shared server.
     */
    private static int teachers;
    private String phone;
    /**
     * Class codes returned by the server, used to attach homework to a class in the detail and
     * legacy tests.
     */
    private String class1;
    private String class2;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApp.server();
    }

    @Before
    public void teacherWithTwoClasses() throws Exception {
        // The pre-increment runs before the addition, so the first test uses the base plus one and
        // no two tests reuse a phone.
        phone = String.valueOf(13914200000L + ++teachers);
        server.addTeacher(phone, "pw1234", "何老师", "3", "h14中学" + teachers, 0, 1, 2);
        class1 = server.addClass(phone, 3, "1班");
        class2 = server.addClass(phone, 3, "2班");
    }

    @Test
    public void classTestTakesATypedNameAndOpensItsNotice() throws Exception {
        MainActivity main = home(phone);
        click(main.findViewById(R.id.cl_test_manager));
        TestManagerActivity manager = open(TestManagerActivity.class);
        click(manager.findViewById(R.id.tv_publish_test));
        PublishTaskTestActivity publish = open(PublishTaskTestActivity.class);
        assertEquals("发起班组测评", text(publish.findViewById(R.id.tvTitleTitle)));
        // The default test name only has its ending checked, so the assertion holds whatever the
        // current date is.
        assertTrue(text(publish.findViewById(R.id.tvTestName)).endsWith("日测评"));

        click(publish.findViewById(R.id.clTestName));
        EditText name = publish.findViewById(R.id.etTestNameInput);
        // A whitespace-only name must be refused just like an empty one, so the entered name is
        // evidently trimmed before the check.
        name.setText("  ");
        click(publish.findViewById(R.id.ll_right_wrapper));
        assertEquals("请输入测评名称", TestApp.toast());
        name.setText("三年级阅读测评");
        click(publish.findViewById(R.id.ll_right_wrapper));
        assertEquals("三年级阅读测评", text(publish.findViewById(R.id.tvTestName)));
        assertEquals(View.GONE, publish.findViewById(R.id.llTestNameCover).getVisibility());

        RecyclerView list = publish.findViewById(R.id.rvClassContainer);
        // The class rows load asynchronously; publishing before both rows are bound would test the
        // empty list instead of the no-selection rule.
        assertTrue(TestApp.await(() -> rows(list, R.id.cb_klass_check).size() == 2));
        click(publish.findViewById(R.id.tvPublish));
        assertEquals("未选择班组", TestApp.toast());
        // Only the second class is checked, which is enough to pass the selection rule and let
        // publishing go through.
        click(rows(list, R.id.cb_klass_check).get(1).findViewById(R.id.cb_klass_check));
        click(publish.findViewById(R.id.tvPublish));
        Intent web = TestApp.next(WebActivity.class);
        // Publishing ends in the web notice page; the report id is only required to be numeric
        // because the server assigns it.
        assertTrue(web.getStringExtra("url").matches(
                "https://web\\.example/static/activity/grading/notice\\.html\\?level_report_id=\\d+"));
    }

    @Test
    public void publishRejectsAnEndBeforeTheStart() throws Exception {
        MainActivity main = home(phone);
        PublishTaskTestActivity.startWithBooks(main, 1, books(101));
        PublishTaskTestActivity publish = open(PublishTaskTestActivity.class);
        RecyclerView list = publish.findViewById(R.id.rvClassContainer);
        assertTrue(TestApp.await(() -> rows(list, R.id.cb_klass_check).size() == 2));
        click(rows(list, R.id.cb_klass_check).get(0).findViewById(R.id.cb_klass_check));
        // Both date labels start as today, so this value serves as the expected end and as the
        // base for the shifted start.
        String today = text(publish.findViewById(R.id.tvStartTime));

        // the start goes a year on with the picker's year wheel; the end stays today
        click(publish.findViewById(R.id.clStartTime));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The year wheel is found by type inside the dialog's decor view rather than by id.
        View year = wheel(picker.getWindow().getDecorView());
        // An upward drag of a seventh of the wheel's height is expected to move the year by
        // exactly one.
        drag(year, -year.getHeight() / 7f);
        click(findText(picker.getWindow().getDecorView(), "确定"));
        // The label's first four characters are read as the year; year Y becomes Y plus one and
        // everything after the fourth character stays unchanged.
        int next = Integer.parseInt(today.substring(0, 4)) + 1;
        assertEquals(next + today.substring(4), text(publish.findViewById(R.id.tvStartTime)));
        assertEquals(today, text(publish.findViewById(R.id.tvEndTime)));
        click(publish.findViewById(R.id.tvPublish));
        assertEquals("结束时间不能小于开始时间，请重新设置", TestApp.toast());
        // A rejected publish must leave the screen open so the teacher can correct the dates.
        assertFalse(publish.isFinishing());
    }

    @Test
    public void withoutClassesOrHomeworkTheScreensSayWhatToDo() throws Exception {
        // Uses a different base than the per-test teachers and no increment, so it stays unique
        // because the counter has already moved for this test.
        String bare = String.valueOf(13914300000L + teachers);
        server.addTeacher(bare, "pw1234", "新老师", "3", "h14中学" + teachers, 0, 1, 2);
        MainActivity main = home(bare);
        PublishTaskTestActivity.startWithBooks(main, 1, books(101));
        PublishTaskTestActivity publish = open(PublishTaskTestActivity.class);
        // The status view only exists once the empty class list has loaded, so its presence is
        // awaited before its text is read.
        assertTrue(TestApp.await(() -> publish.findViewById(R.id.textStatus) != null));
        assertEquals("暂无班级或班级内无学生，无法发布作业", text(publish.findViewById(R.id.textStatus)));

        List<TabEvent> tabs = new ArrayList<>();
        // Subscribed before the click so the tab event posted when the empty list's button is
        // pressed is captured.
        Disposable subscription = EventBus.getDefault().toObservable(TabEvent.class).subscribe(tabs::add);
        click(main.findViewById(R.id.cl_check_task));
        CommendedActivity list = open(CommendedActivity.class);
        assertTrue(TestApp.await(() -> list.findViewById(R.id.btn_retry) != null));
        assertEquals("还未布置作业\n赶快去布置作业吧！", text(list.findViewById(R.id.text)));
        click(list.findViewById(R.id.btn_retry));
        Intent back = TestApp.next(MainActivity.class);
        subscription.dispose();
        // The return to the home screen carries request code 107, and exactly one tab event must
        // have been posted.
        assertEquals(107, back.getIntExtra("requestCode", 0));
        assertEquals(1, tabs.size());
    }

    @Test
    public void studentsSortByEitherScoreBothWaysAndAStarSticks() throws Exception {
        CommendEnBookDetailActivity detail = openEnglishDetail(home(phone), phone, class1, 101, 102);
        RecyclerView students = detail.findViewById(R.id.lrv);
        assertTrue(TestApp.await(() -> rows(students, R.id.tvName).size() == 4));
        // Read scores arrive in descending order by default; numbers() keeps only the part before
        // a slash.
        List<Integer> read = numbers(labels(students, R.id.tvReadScore));
        assertEquals(sorted(read, true), read);

        click(detail.findViewById(R.id.ll_read_score_sort));
        // A second press on the read-score header reverses the order to ascending.
        assertTrue(TestApp.await(() -> numbers(labels(students, R.id.tvReadScore)).equals(sorted(read, false))));
        click(detail.findViewById(R.id.ll_quiz_rate_sort));
        // The quiz-rate header is pressed for the first time here, so it sorts descending, and the
        // next press sorts ascending.
        assertTrue(TestApp.await(() -> {
            List<Integer> quiz = numbers(labels(students, R.id.tvQuizRate));
            return quiz.equals(sorted(quiz, true));
        }));
        click(detail.findViewById(R.id.ll_quiz_rate_sort));
        assertTrue(TestApp.await(() -> {
            List<Integer> quiz = numbers(labels(students, R.id.tvQuizRate));
            return quiz.equals(sorted(quiz, false));
        }));

        String starred = labels(students, R.id.tvName).get(0);
        click(rows(students, R.id.tvName).get(0).findViewById(R.id.ivLike));
        // Waits for the star request to finish before re-sorting, so the star state comes from the
        // reloaded list.
        TestApp.idleFor(1000);
        click(detail.findViewById(R.id.ll_read_score_sort));
        assertTrue(TestApp.await(() -> {
            // Rows are searched by name because re-sorting may have moved the starred student away
            // from the top.
            for (View row : rows(students, R.id.tvName)) {
                if (starred.equals(text(row.findViewById(R.id.tvName)))) {
                    ImageView star = row.findViewById(R.id.ivLike);
                    return shadowOf(star.getDrawable()).getCreatedFromResId() == STARRED;
                }
            }
            // Returning false when the name is not among the bound rows lets await try again
            // instead of failing at once.
            return false;
        }));
    }

    @Test
    public void anotherBookOfTheHomeworkHasItsOwnSummaryAndOneWithoutWordsNoStressWords() throws Exception {
        // The homework holds books 101 and 201; an enabled pronounce row shows the first book's
        // summary has loaded.
        CommendEnBookDetailActivity detail = openEnglishDetail(home(phone), phone, class1, 101, 201);
        assertTrue(TestApp.await(() -> detail.findViewById(R.id.ll_pronounce).isEnabled()));
        android.support.v4.view.ViewPager books = detail.findViewById(R.id.book_view_pager);
        books.setCurrentItem(1);
        // Paging to the second book must switch the summary to book 201 before its labels are
        // checked.
        assertTrue(TestApp.await(() -> detail.getCurrentSummary().book_detail.bid == 201));
        // The second book shows dashes for pronunciation and disables that row, while its commit
        // count of four out of six is its own.
        assertTrue(TestApp.await(() -> "--/--".equals(text(detail.findViewById(R.id.tv_pronounce_num)))));
        assertFalse(detail.findViewById(R.id.ll_pronounce).isEnabled());
        assertEquals("4/6", text(detail.findViewById(R.id.tv_commit_num)));
    }

    @Test
    public void shareToTheOwnGroupOrToOtherClasses() throws Exception {
        // Storage permissions are granted up front so sharing is not stopped by a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity main = home(phone);
        CommendEnBookDetailActivity detail = openEnglishDetail(main, phone, class1, 101);
        click(detail.findViewById(R.id.ll_share_task));
        WebActivity web = open(WebActivity.class);
        // The deep link carries URI-encoded JSON naming the share handler, and the same link is
        // bridged twice to open the share dialog each time.
        String share = "https://deeplink.example/event?extra=" + Uri.encode("{\"handleName\":\"share\",\"data\":"
                + "{\"displayType\":2,\"usernames\":\"\",\"url\":\"https://share.example/s.html\",\"title\":\"t\"}}");

        // 作业组: shared to the homework's own group, with the app's own message
        bridge(web, share);
        // The dialog's fifth button shares to the homework's own group and ends with the success
        // toast.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn5));
        assertTrue(TestApp.await(() -> "分享成功".equals(TestApp.toast())));

        // 其他组: the publish screen in its share mode
        bridge(web, share);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn6));
        PublishTaskTestActivity publish = open(PublishTaskTestActivity.class);
        assertEquals("选择班组", text(publish.findViewById(R.id.tvTitleTitle)));
        assertEquals("确定分享", text(publish.findViewById(R.id.tvPublish)));
        RecyclerView list = publish.findViewById(R.id.rvClassContainer);
        assertTrue(TestApp.await(() -> rows(list, R.id.cb_klass_check).size() == 2));
        click(publish.findViewById(R.id.tvPublish));
        // In share mode the empty-selection toast names groups, not classes as the publish mode
        // does.
        assertEquals("未选择分组", TestApp.toast());
        click(rows(list, R.id.cb_klass_check).get(1).findViewById(R.id.cb_klass_check));
        click(publish.findViewById(R.id.tvPublish));
        assertTrue(TestApp.await(publish::isFinishing));
        assertEquals("分享成功", TestApp.toast());

        // the homework list now has the homework in both classes
        RecyclerView homework = openHomeworkList(main).findViewById(R.id.lrv_base_activity);
        // Labels are sorted before comparing so the check does not depend on the list's order.
        assertEquals(Arrays.asList("三年级1班", "三年级2班"), sortedLabels(homework, R.id.tv_commend_book_title));
    }

    @Test
    public void legacyScreensRefuseAGroupBeforeItsClassThenShareOrStartATest() throws Exception {
        MainActivity main = home(phone);
        CommendedEntity homework = new CommendedEntity();
        // A real homework is created on the server so its publication id is valid when the legacy
        // share screen sends it.
        homework.pub_id = server.addHomework(phone, Arrays.asList(101), class1);
        homework.class_code = class1;
        homework.group_id = "0";
        // Type 0 opens the legacy screen in share mode for book 101.
        main.startActivity(new Intent(main, CommendSelectKlassActivity.class).putExtra("type", 0).putExtra("bid", 101)
                .putExtra("commendedEntity", homework).putExtra("usernames", ""));
        CommendSelectKlassActivity share = open(CommendSelectKlassActivity.class);
        assertEquals("分享作业", text(share.findViewById(R.id.tv_next)));
        RecyclerView list = share.findViewById(R.id.rv_classes);
        assertTrue(TestApp.await(() -> rows(list, R.id.tv_group_name).size() == 2));
        click(rows(list, R.id.tv_group_name).get(1).findViewById(R.id.tv_group_name));
        // Tapping a group name before its class is checked is refused with a toast, and nothing is
        // selected.
        assertEquals("请先选择班级，再选择分组", TestApp.toast());
        click(rows(list, R.id.cb_klass_check).get(1).findViewById(R.id.cb_klass_check));
        click(share.findViewById(R.id.tv_next));
        assertTrue(TestApp.await(share::isFinishing));
        assertEquals("分享成功", TestApp.toast());

        // Type 2 opens the same screen for choosing classes to start a test, which then goes on to
        // the time screen.
        main.startActivity(new Intent(main, CommendSelectKlassActivity.class).putExtra("type", 2));
        CommendSelectKlassActivity select = open(CommendSelectKlassActivity.class);
        RecyclerView classes = select.findViewById(R.id.rv_classes);
        assertTrue(TestApp.await(() -> rows(classes, R.id.cb_klass_check).size() == 2));
        click(rows(classes, R.id.cb_klass_check).get(0).findViewById(R.id.cb_klass_check));
        click(select.findViewById(R.id.tv_next));
        SelectTimeActivity time = open(SelectTimeActivity.class);
        assertEquals("发布测评", text(time.findViewById(R.id.tvNext)));
        assertTrue(text(time.findViewById(R.id.etTestName)).endsWith("日测评"));
        click(time.findViewById(R.id.tvNext));
        Intent web = TestApp.next(WebActivity.class);
        // This notice URL uses a different host from the one the newer publish screen opens.
        assertTrue(web.getStringExtra("url").matches(
                "https://reading\\.example/static/activity/grading/notice\\.html\\?level_report_id=\\d+"));
        assertTrue(TestApp.await(select::isFinishing));
    }

    // ---- helpers ----

    /** The picker's first wheel (the year). */
    private static View wheel(View view) {
        // Depth-first search matched on the simple class name; it returns the first wheel in child
        // order, or null when there is none.
        if ("WheelView".equals(view.getClass().getSimpleName())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = wheel(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger's drag on a view, by dy pixels. */
    private static void drag(View view, float dy) {
        // The drag starts at the view's vertical middle and keeps x fixed at 10, so only the
        // vertical distance dy matters.
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, y + dy, 0));
        // Lets the wheel settle on its new value before the picker's confirm button is read.
        TestApp.idleFor(200);
    }

    private static List<Integer> numbers(List<String> texts) {
        List<Integer> out = new ArrayList<>();
        // Keeps the number before a slash; for example a label of 85/100 gives 85, and a label
        // with no slash is parsed whole.
        for (String t : texts) out.add(Integer.valueOf(t.split("/")[0]));
        return out;
    }

    private static List<Integer> sorted(List<Integer> values, boolean descending) {
        List<Integer> out = new ArrayList<>(values);
        // The copy is sorted, so the caller's list keeps its order; for example 3, 1, 2 becomes 3,
        // 2, 1 when descending is true.
        out.sort(descending ? (a, b) -> b - a : (a, b) -> a - b);
        return out;
    }

    private static List<String> sortedLabels(View list, int id) {
        // Sorts the list that labels returns in place and hands that same list back.
        List<String> out = labels(list, id);
        out.sort(String::compareTo);
        return out;
    }
}
