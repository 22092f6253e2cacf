/*
 * Robolectric tests of the homework publishing and checking screens. Each test runs as a fresh
 * teacher registered on the shared local server just before it. A test logs in through home(),
 * reaches a screen by a click or a started intent, and builds it with open() from the last intent
 * started for its class. Lists are read through rows(), which measures and lays out the window and
 * the list again on every call, so a RecyclerView binds the rows its data now calls for.
 * Assertions then read row texts, toasts, dialogs and started intents. openEnglishDetail also
 * seeds homework on the server before opening the list.
 */
package com.syrorio.razT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrorio.razT.customview.X5WebView;
import com.syrorio.razT.ui.activity.CommenBookDetailActivity;
import com.syrorio.razT.ui.activity.CommendBookPronounceActivity;
import com.syrorio.razT.ui.activity.CommendCompleteDetailActivity;
import com.syrorio.razT.ui.activity.CommendEnBookDetailActivity;
import com.syrorio.razT.ui.activity.CommendQuizWrongActivity;
import com.syrorio.razT.ui.activity.CommendRemindActivity;
import com.syrorio.razT.ui.activity.CommendSelectKlassActivity;
import com.syrorio.razT.ui.activity.CommendedActivity;
import com.syrorio.razT.ui.activity.MainActivity;
import com.syrorio.razT.ui.activity.PublishTaskTestActivity;
import com.syrorio.razT.ui.activity.SelectTimeActivity;
import com.syrorio.razT.ui.activity.TestPublishActivity;
import com.syrorio.razT.ui.activity.WebActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import raz.talcloud.razcommonlib.db.BookBasketEntity;

/**
 * Publishing homework and tests and checking homework, each from a teacher's login: the teacher has two classes
 * of six seeded students, four of whom hand in every homework they get.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkJobsTest {
    private static LocalServer server;
    /**
     * Static counter, so each test in one run gets its own phone, 13914000001 for the first and so
     * on, and its own school name on the shared server.
     */
    private static int teachers;
    private String phone;
    private String class1;
    private String class2;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApp.server();
    }

    @Before
    public void teacherWithTwoClasses() throws Exception {
        // The counter is incremented before use, so the first test's phone ends in 1.
        phone = String.valueOf(13914000000L + ++teachers);
        server.addTeacher(phone, "pw1234", "何老师", "3", "h14小学" + teachers, 0, 1, 2);
        // The class ids the server returns are kept for expected values, such as the groups JSON
        // of the legacy publish test.
        class1 = server.addClass(phone, 3, "1班");
        class2 = server.addClass(phone, 3, "2班");
    }

    // ---- B6 publishing ----

    @Test
    public void publishHomeworkOfTwoBooksToTwoClasses() throws Exception {
        MainActivity main = home(phone);
        // Starts the publish screen directly with type 1 and basket entries for books 101 and 102,
        // skipping the basket screens.
        PublishTaskTestActivity.startWithBooks(main, 1, books(101, 102));
        PublishTaskTestActivity publish = open(PublishTaskTestActivity.class);
        RecyclerView list = publish.findViewById(R.id.rvClassContainer);
        // The class rows load asynchronously; a row counts once it holds its check box.
        assertTrue(TestApp.await(() -> rows(list, R.id.cb_klass_check).size() == 2));
        assertEquals("三年级1班", text(rows(list, R.id.cb_klass_check).get(0).findViewById(R.id.cb_klass_check)));
        // once the classes are in, no loading dialog is left over them
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // Both the publish button and the class list must lie within the 1080-wide window the
        // screen was laid out in.
        assertTrue(Screens.onScreen(publish, publish.findViewById(R.id.tvPublish)) && Screens.onScreen(publish, list));
        // Publishing with no class checked is refused with a toast and starts nothing.
        click(publish.findViewById(R.id.tvPublish));
        assertEquals("未选择班组", TestApp.toast());

        // Checks every class row, here the two classes registered for this teacher.
        for (View row : rows(list, R.id.cb_klass_check)) {
            click(row.findViewById(R.id.cb_klass_check));
        }
        click(publish.findViewById(R.id.tvPublish));
        Intent web = TestApp.next(WebActivity.class);
        assertEquals("发布作业成功", TestApp.toast());
        // The pub_id differs per run, so only the fixed start of the notice URL is compared.
        assertTrue(web.getStringExtra("url").startsWith("https://web.example/static/task/notice.html?is_batch=1&pub_id="));
        assertTrue(publish.isFinishing());
    }

    @Test
    public void legacyScreensSelectClassesThenTimeAndPublish() throws Exception {
        MainActivity main = home(phone);
        // The legacy class selection is started directly, with type 1 and books 103 and 104 as a
        // parcelable list.
        main.startActivity(new Intent(main, CommendSelectKlassActivity.class).putExtra("type", 1)
                .putParcelableArrayListExtra("books", books(103, 104)));
        CommendSelectKlassActivity select = open(CommendSelectKlassActivity.class);
        RecyclerView list = select.findViewById(R.id.rv_classes);
        assertTrue(TestApp.await(() -> rows(list, R.id.cb_klass_check).size() == 2));
        // Next with nothing checked is refused with a toast.
        click(select.findViewById(R.id.tv_next));
        assertEquals("请选择需要布置的班级", TestApp.toast());

        for (View row : rows(list, R.id.cb_klass_check)) {
            click(row.findViewById(R.id.cb_klass_check));
        }
        click(select.findViewById(R.id.tv_next));
        Intent next = TestApp.next(SelectTimeActivity.class);
        // Both checked classes are passed to the time screen as JSON in list order, each with
        // group 0.
        assertEquals("[{\"class\":" + class1 + ",\"group\":0},{\"class\":" + class2 + ",\"group\":0}]",
                next.getStringExtra("groups"));
        // The time screen is built from the captured intent itself, so its extras are exactly what
        // the selection sent.
        SelectTimeActivity time = Robolectric.buildActivity(SelectTimeActivity.class, next).setup().get();
        assertEquals("发布作业", text(time.findViewById(R.id.tvNext)));
        click(time.findViewById(R.id.tvNext));
        Intent web = TestApp.next(WebActivity.class);
        assertTrue(web.getStringExtra("url").startsWith("https://reading.example/static/task/notice.html?is_batch=1&pub_id="));
        // The selection screen finishes only after the publish result arrives, hence the wait.
        assertTrue(TestApp.await(select::isFinishing));
    }

    @Test
    public void managerPublishesAGradeTestFromTheHomeTile() throws Exception {
        // A class of level 4 gives the teacher a second grade, so the grade list has two rows.
        server.addClass(phone, 4, "2班");
        MainActivity main = home(phone);
        click(main.findViewById(R.id.cl_publish_test));
        TestPublishActivity publish = open(TestPublishActivity.class);
        RecyclerView grades = publish.findViewById(R.id.test_publish_grade_rv);
        RecyclerView classes = publish.findViewById(R.id.test_publish_class_rv);
        assertTrue(TestApp.await(() -> rows(classes, R.id.checkbox).size() == 2));
        assertEquals(Arrays.asList("三年级", "四年级"), labels(grades, R.id.checkbox));
        // the first grade comes with all its classes chosen; the teacher takes them out, then picks the other grade
        for (View row : rows(classes, R.id.checkbox)) {
            // Clicking a class row toggles its check. Doing so for each row of the first grade
            // leaves no class chosen.
            click(row);
        }
        click(publish.findViewById(R.id.test_publish_tv));
        assertEquals("请至少选择一个班级", TestApp.toast());

        // Row 1 of the grade list is the second grade. Choosing it replaces the class list with
        // that grade's single class.
        click(rows(grades, R.id.checkbox).get(1));
        assertEquals(Arrays.asList("四年级2班"), labels(classes, R.id.checkbox));
        click(publish.findViewById(R.id.test_publish_tv));
        // Success is a dialog rather than a toast. Its visible text is read through text(), which
        // joins the texts of the dialog's visible views.
        assertTrue(TestApp.await(() -> ShadowDialog.getLatestDialog() != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发布成功！")));
    }

    // ---- B7 checking homework ----

    @Test
    public void homeworkListFiltersByClassAndDeletes() throws Exception {
        // One homework of books 101 and 102 sent to both classes gives one list row per class.
        server.addHomework(phone, Arrays.asList(101, 102), class1, class2);
        CommendedActivity list = openHomeworkList(home(phone));
        RecyclerView rv = list.findViewById(R.id.lrv_base_activity);
        assertEquals(2, rows(rv, R.id.tv_del).size());
        View first = rows(rv, R.id.tv_del).get(0);
        assertEquals("三年级1班", text(first.findViewById(R.id.tv_commend_book_title)));
        assertEquals("4/6", text(first.findViewById(R.id.tv_place_finish_number)));

        // The title's right view opens a popup of class choices rather than a new screen.
        click(list.findViewById(R.id.tvTitleRight));
        // the class popup: 全部, then the two classes
        TestApp.idleFor(1);
        View popup = latestPopupContent();
        // With -1 every child of the popup's first RecyclerView counts as a row, so index 2 is the
        // second class after 全部.
        List<View> choices = rows(firstRecycler(popup), -1);
        assertEquals(3, choices.size());
        click(choices.get(2));
        // Filtering reloads the list, so the test waits until one row is left.
        assertTrue(TestApp.await(() -> rows(rv, R.id.tv_del).size() == 1));
        assertEquals("三年级2班", text(list.findViewById(R.id.tvTitleRight)));

        click(rows(rv, R.id.tv_del).get(0).findViewById(R.id.tv_del));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(text(confirm.getWindow().getDecorView()).contains("您确认要删除该次作业么"));
        // The confirm button is found by its text, since the dialog is searched without ids.
        click(findText(confirm.getWindow().getDecorView(), "确认"));
        assertTrue(TestApp.await(() -> "删除作业成功！".equals(TestApp.toast())));
        // After the deletion the filtered list is empty.
        assertEquals(0, rows(rv, R.id.tv_del).size());
    }

    @Test
    public void englishDetailShowsStudentsByScoreAndQuizStatistics() throws Exception {
        // Homework of books 101 and 102 sent to class1 and opened at the first book.
        CommendEnBookDetailActivity detail = openEnglishDetail(home(phone), phone, class1, 101, 102);
        assertEquals("作业提交人数 4/6", text(detail.findViewById(R.id.tv_commit_count)));
        RecyclerView students = detail.findViewById(R.id.lrv);
        // One row per student who handed in: four of the six.
        assertTrue(TestApp.await(() -> rows(students, R.id.tvName).size() == 4));
        assertEquals("4/6", text(detail.findViewById(R.id.tv_commit_num)));
        List<Integer> scores = new ArrayList<>();
        for (View row : rows(students, R.id.tvName)) {
            scores.add(Integer.valueOf(text(row.findViewById(R.id.tvReadScore))));
        }
        // A copy sorted high to low must equal the shown order, so the rows are in descending
        // score; equal scores pass in any order.
        List<Integer> sorted = new ArrayList<>(scores);
        sorted.sort((a, b) -> b - a);
        assertEquals(sorted, scores);

        // rb_static switches the detail to the per-question statistics.
        click(detail.findViewById(R.id.rb_static));
        RecyclerView quizzes = detail.findViewById(R.id.rv);
        assertTrue(TestApp.await(() -> rows(quizzes, R.id.tv_practice_type).size() == 2));
        View q1 = rows(quizzes, R.id.tv_practice_type).get(0);
        int right = Integer.parseInt(text(q1.findViewById(R.id.tv_correct_total)));
        int wrong = Integer.parseInt(text(q1.findViewById(R.id.tv_wrong_total)));
        // Right plus wrong must equal the four students who handed in, and the two who did not are
        // counted as not answered.
        assertEquals(4, right + wrong);
        assertEquals("2", text(q1.findViewById(R.id.tv_no_answer_total)));

        // swiped to the next book, the list holds that book's questions alone
        ((android.support.v4.view.ViewPager) detail.findViewById(R.id.book_view_pager)).setCurrentItem(1);
        // Swiping loads the second book's questions asynchronously, so the test waits for one of
        // them before comparing the whole list.
        assertTrue(TestApp.await(() -> labels(quizzes, R.id.tv_practice_type).contains("Who is in the family?")));
        assertEquals(Arrays.asList("Who is in the family?", "How many people are named?"), labels(quizzes, R.id.tv_practice_type));
    }

    @Test
    public void chineseDetailListsStudentsAndSendsAReminder() throws Exception {
        // A second teacher for the Chinese case. It reuses the counter without incrementing it, so
        // the prefix 139141 keeps the phone apart from the English teacher's 139140 numbers.
        String cn = String.valueOf(13914100000L + teachers);
        server.addTeacher(cn, "pw1234", "孔老师", "1", "h14小学" + teachers, 0, 1, 2);
        String klass = server.addClass(cn, 3, "3班");
        server.addHomework(cn, Arrays.asList(201, 203), klass);
        CommendedActivity list = openHomeworkList(home(cn));
        RecyclerView rv = list.findViewById(R.id.lrv_base_activity);
        // The row's content area, not its delete view, opens the detail of that homework.
        click(rows(rv, R.id.tv_del).get(0).findViewById(R.id.rl_commend_book_content));
        CommenBookDetailActivity detail = open(CommenBookDetailActivity.class);
        RecyclerView students = detail.findViewById(R.id.lrv_base_activity);
        assertTrue(TestApp.await(() -> rows(students, R.id.tv_state).size() == 4));
        assertEquals("已完成", text(rows(students, R.id.tv_state).get(0).findViewById(R.id.tv_state)));
        assertEquals("阅读情况", text(detail.findViewById(R.id.tv1)));

        click(detail.findViewById(R.id.right_menu));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The reminder dialog counts the two students of six who have not handed in.
        assertTrue(text(confirm.getWindow().getDecorView()).contains("还有 2 个学生未提交作业"));
        click(findText(confirm.getWindow().getDecorView(), "发送提醒"));
        assertTrue(TestApp.await(() -> "发送提醒成功！".equals(TestApp.toast())));
    }

    @Test
    public void quizQuestionShowsWhoAnsweredRightWrongOrNot() throws Exception {
        // A single book whose statistics show three questions.
        CommendEnBookDetailActivity detail = openEnglishDetail(home(phone), phone, class1, 105);
        click(detail.findViewById(R.id.rb_static));
        RecyclerView quizzes = detail.findViewById(R.id.rv);
        assertTrue(TestApp.await(() -> rows(quizzes, R.id.btn_next).size() == 3));
        // Row 1 is the second question, so the wrong-answer screen is titled 第2题.
        click(rows(quizzes, R.id.btn_next).get(1).findViewById(R.id.btn_next));
        CommendQuizWrongActivity quiz = open(CommendQuizWrongActivity.class);
        assertEquals("第2题", text(quiz.findViewById(R.id.tvTitleTitle)));
        RecyclerView groups = quiz.findViewById(R.id.recycler_view);
        assertTrue(TestApp.await(() -> rows(groups, R.id.tv_sum).size() >= 2));
        // Joins each summary row's text so the two expected fragments can be found in any row.
        String all = rows(groups, R.id.tv_sum).stream().map(HomeworkJobsTest::text).collect(java.util.stream.Collectors.joining());
        assertTrue(all, all.contains("未提交作业学生：") && all.contains("2/6"));
    }

    @Test
    public void remindStudentsWhoDidNotSubmit() throws Exception {
        CommendEnBookDetailActivity detail = openEnglishDetail(home(phone), phone, class1, 101, 102);
        // The remind view turns enabled only once the detail's data is in.
        assertTrue(TestApp.await(() -> detail.findViewById(R.id.tv_go_remind).isEnabled()));
        click(detail.findViewById(R.id.tv_go_remind));
        CommendRemindActivity remind = open(CommendRemindActivity.class);
        // Two of six students have not handed in, and the remind list shows one row for each.
        assertTrue(TestApp.await(() -> "2/6人".equals(text(remind.findViewById(R.id.tv_students)))));
        assertEquals(2, rows(remind.findViewById(R.id.rl_students), R.id.tvName).size());
        click(remind.findViewById(R.id.tv_remind));
        assertTrue(TestApp.await(() -> "消息发送成功，学生会收到提醒".equals(TestApp.toast())));
    }

    @Test
    public void completionCountOpensTheStudentsWhoHaveNotFinished() throws Exception {
        CommendEnBookDetailActivity detail = openEnglishDetail(home(phone), phone, class1, 101, 102);
        RecyclerView students = detail.findViewById(R.id.lrv);
        assertTrue(TestApp.await(() -> rows(students, R.id.tvName).size() == 4));
        // The completion count opens the list of students who have not finished; it is titled with
        // the first book's name.
        click(detail.findViewById(R.id.ll_complete_count));
        CommendCompleteDetailActivity unfinished = open(CommendCompleteDetailActivity.class);
        assertEquals("The Big Cat", text(unfinished.findViewById(R.id.tvTitleTitle)));
        assertTrue(TestApp.await(() -> "2".equals(text(unfinished.findViewById(R.id.tv_commend_num)))));
        assertEquals(2, rows(unfinished.findViewById(R.id.recycle_view), R.id.tvStudentInfo).size());
    }

    @Test
    public void pronunciationStressWordsOfTheBook() throws Exception {
        CommendEnBookDetailActivity detail = openEnglishDetail(home(phone), phone, class1, 101, 102);
        // The pronunciation entry is enabled only once the detail's data is in.
        assertTrue(TestApp.await(() -> detail.findViewById(R.id.ll_pronounce).isEnabled()));
        click(detail.findViewById(R.id.ll_pronounce));
        CommendBookPronounceActivity stress = open(CommendBookPronounceActivity.class);
        RecyclerView words = stress.findViewById(R.id.rvWordContainer);
        assertTrue(TestApp.await(() -> rows(words, R.id.tvPronounceWords).size() > 0));
        assertEquals("The Big Cat", text(stress.findViewById(R.id.tvTitleTitle)));
        assertEquals("4", text(stress.findViewById(R.id.tvKeyWordNum)));
        // the class's words are those of its students
        Set<String> students = new TreeSet<>();
        // Each student row lists its words separated by commas. Their union is gathered into a
        // sorted set, so order and repeats do not matter.
        for (String w : labels(words, R.id.tvPronounceWords)) students.addAll(Arrays.asList(w.split(",")));
        String classWords = text(stress.findViewById(R.id.tvClassPronounceWords));
        // The class's word list must be exactly that union, and its count must equal the union's
        // size.
        assertEquals(students, new TreeSet<>(Arrays.asList(classWords.split(","))));
        assertEquals(String.valueOf(students.size()), text(stress.findViewById(R.id.tvPronounceNum)));
    }

    @Test
    public void shareHomeworkSituationToWeChat() throws Exception {
        PackageInfo weChat = new PackageInfo();
        // The share target is installed on the fake device, so the app sees it as present and can
        // address its share intent to that package.
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // Storage is granted, as the share flow may need it before sending.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        CommendEnBookDetailActivity detail = openEnglishDetail(home(phone), phone, class1, 101, 102);
        click(detail.findViewById(R.id.ll_share_task));
        Intent page = TestApp.next(WebActivity.class);
        // The share page URL starts with the first book's id; the pub_id varies per run.
        assertTrue(page.getStringExtra("url").startsWith("https://share.example/static/task/situation.html?bid=101&pub_id="));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();

        // the page asks the app to share through its bridge (displayType 2: the homework share panel)
        String data = "{\"displayType\":2,\"usernames\":\"\",\"url\":\"https://share.example/static/task/situation.html\","
                + "\"title\":\"三年级1班作业情况\",\"content\":\"The Big Cat\",\"image\":\"\"}";
        // The share request is sent as page navigation, a URL whose extra parameter is the
        // URI-encoded JSON of handler name and data.
        bridge(web, "https://deeplink.example/event?extra=" + android.net.Uri.encode(
                "{\"handleName\":\"share\",\"data\":" + data + "}"));
        // The share panel is a dialog that appears asynchronously; btn1 is its first choice.
        assertTrue(TestApp.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn1) != null));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn1));
        // A one-slot array, because the lambda below can only capture an effectively final
        // variable yet must hand the intent out.
        Intent[] sent = new Intent[1];
        assertTrue(TestApp.await(() -> {
            // Drains started activities until one with ACTION_SEND shows up; any other started
            // activities are discarded.
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && Intent.ACTION_SEND.equals(i.getAction())) sent[0] = i;
            return sent[0] != null;
        }));
        assertEquals("com.tencent.mm", sent[0].getPackage());
        String text = sent[0].getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the title, the content, and the page URL with source and share id
        // added, joined by newlines.
        assertTrue(text, text.startsWith("三年级1班作业情况\nThe Big Cat\nhttps://share.example/static/task/situation.html?source=WEIXIN&share_id="));
        assertEquals("分享成功", TestApp.toast());
    }

    // ---- helpers ----

    static ArrayList<BookBasketEntity> books(int... bids) {
        ArrayList<BookBasketEntity> out = new ArrayList<>();
        // Only the book id and subject "3" are set on each entry, which is all these tests pass
        // in.
        for (int bid : bids) {
            BookBasketEntity b = new BookBasketEntity();
            b.bid = bid;
            b.subject = "3";
            out.add(b);
        }
        return out;
    }

    /** Logs in and waits for the home page, whose tiles work once its data is in. */
    static MainActivity home(String phone) throws Exception {
        MainActivity main = TestApp.login(phone, "pw1234");
        // The homework tile becomes enabled once the home data is in, so this wait makes the tile
        // clickable for callers.
        assertTrue(TestApp.await(() -> main.findViewById(R.id.cl_check_task).isEnabled()));
        return main;
    }

    /** Home tile 检查作业, with the list loaded. */
    static CommendedActivity openHomeworkList(MainActivity main) throws Exception {
        click(main.findViewById(R.id.cl_check_task));
        CommendedActivity list = open(CommendedActivity.class);
        RecyclerView rv = list.findViewById(R.id.lrv_base_activity);
        // Waits for at least one homework row, so callers can click row 0 at once.
        assertTrue(TestApp.await(() -> rows(rv, R.id.tv_del).size() > 0));
        return list;
    }

    /** Homework of the books to the class, opened from the homework list. */
    static CommendEnBookDetailActivity openEnglishDetail(MainActivity main, String phone, String klass, Integer... bids)
            throws Exception {
        // Homework is added on the server before the list is opened, so the list's first row is
        // checked and clicked.
        TestApp.server().addHomework(phone, Arrays.asList(bids), klass);
        CommendedActivity list = openHomeworkList(main);
        assertEquals(new ArrayList<String>(), ScreensOpenTest.blankTapTargets(list));
        click(rows(list.findViewById(R.id.lrv_base_activity), R.id.tv_del).get(0).findViewById(R.id.rl_commend_book_content));
        CommendEnBookDetailActivity detail = open(CommendEnBookDetailActivity.class);
        // A non-null summary shows the detail's data has arrived. The layout after it lets the
        // views it filled be measured before the tap-target check.
        assertTrue(TestApp.await(() -> detail.getCurrentSummary() != null));
        layout(detail);
        assertEquals(new ArrayList<String>(), ScreensOpenTest.blankTapTargets(detail));
        return detail;
    }

    static <T extends Activity> T open(Class<T> type) throws Exception {
        Intent intent = TestApp.next(type);
        // TestApp.next returns the intent last started for that class; null means the preceding
        // tap started nothing.
        assertNotNull(type.getSimpleName() + " was not started", intent);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        layout(activity);
        return activity;
    }

    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The window is forced to exactly 1080 by 4000 pixels, tall enough that lists can lay out
        // many rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    /** The rows of a list (laid out anew) that hold a view of the id; -1 for all rows. */
    static List<View> rows(View list, int id) {
        // Lays out the whole window first, then the list alone at 1080 by 4000 from its current
        // top-left. A RecyclerView only makes rows for data it has been laid out with.
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + 1080, list.getTop() + 4000);
        List<View> out = new ArrayList<>();
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            View row = group.getChildAt(i);
            // Only direct children are rows. With -1 every child is kept; otherwise a row needs a
            // descendant with that id.
            if (id == -1 || row.findViewById(id) != null) out.add(row);
        }
        return out;
    }

    /** The text of the view of the id in each row. */
    static List<String> labels(View list, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list, id)) out.add(text(row.findViewById(id)));
        return out;
    }

    static void click(View view) {
        TestApp.idleFor(1);
        view.performClick();
        TestApp.idleFor(1);
    }

    static String text(View view) {
        // A TextView gives its text. A group gives the texts of its visible children, each
        // followed by '|', so children showing A and B give "A|B|". Any other view gives "".
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (g.getChildAt(i).getVisibility() == View.VISIBLE) sb.append(text(g.getChildAt(i))).append('|');
            }
        }
        return sb.toString();
    }

    static View findText(View view, String s) {
        // Depth-first search, returning the first TextView whose text equals s exactly, or null.
        if (view instanceof TextView && s.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), s);
                if (found != null) return found;
            }
        }
        return null;
    }

    static RecyclerView firstRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static View latestPopupContent() {
        // The last popup window the application showed, with its content view returned for
        // searching.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        return popup.getContentView();
    }

    /** What the page's script does: load a URL the web view's client hands to the app's bridge. */
    static void bridge(WebActivity web, String url) {
        // Finds the X5WebView in the screen, then the platform WebView inside it. Its client's URL
        // handler is called directly, as a navigation from the page's script would.
        X5WebView x5 = findView(web.getWindow().getDecorView(), X5WebView.class);
        android.webkit.WebView inner = findView(x5, android.webkit.WebView.class);
        shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, url);
    }

    static <V extends View> V findView(View view, Class<V> type) {
        // Depth-first: the view itself is returned if it is of the type, else the first match
        // among its descendants, or null.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
