/*
 * Robolectric tests that drive the reward screens against the test server shared with
 * RewardJobsTest. Each test creates teachers and their data through API calls, logs in, and opens
 * the bean, medal or ranking screen from the intent the app started. It then checks views, toasts
 * and which activity was started next. After a claim, the tests wait for outstanding requests and
 * open the screen again, so the checks read what the server kept and not only what the view
 * changed.
 */
package com.syrorio.razT;

import static com.syrorio.razT.RewardJobsTest.api;
import static com.syrorio.razT.RewardJobsTest.awaitUi;
import static com.syrorio.razT.RewardJobsTest.openBeans;
import static com.syrorio.razT.RewardJobsTest.openByName;
import static com.syrorio.razT.RewardJobsTest.readBooks;
import static com.syrorio.razT.RewardJobsTest.returningTeacher;
import static com.syrorio.razT.RewardJobsTest.taskRow;
import static com.syrorio.razT.RewardJobsTest.teacher;
import static com.syrorio.razT.RewardJobsTest.text;
import static com.syrorio.razT.RewardJobsTest.texts;
import static com.syrorio.razT.RewardJobsTest.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.karumi.dexter.DexterActivity;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.ui.activity.GardenerBeanActivity;
import com.syrorio.razT.ui.activity.IdentificationSelectorActivity;
import com.syrorio.razT.ui.activity.MainActivity;
import com.syrorio.razT.ui.activity.MedalsActivity;
import com.syrorio.razT.ui.activity.RankActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The rules the reward jobs rest on: how bean tasks are paid, ordered and opened, what a share needs, how the medal
 * wall is filled, and how a book's ranking pages, ends, and shows a teacher who has not read the book.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RewardRulesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Stored in RewardJobsTest's static field, which this class reads for addClass and
        // tokenFor; @BeforeClass makes it exist before any test runs.
        RewardJobsTest.server = TestApp.server();
    }

    /**
     * Titles of the task groups in display order, which is what the group-ordering test compares.
     */
    private static List<String> groupTitles(GardenerBeanActivity beans) {
        return texts(beans.findViewById(R.id.heroTaskContainer), R.id.tvTitle);
    }

    /** A task without a description pays for each completion and then asks for the next one. */
    @Test
    public void aCountedTaskPaysEachCompletionAndAsksForTheNext() throws Exception {
        String token = returningTeacher("100001", "韩老师");
        String classCode = RewardJobsTest.server.addClass("13916100001", 3, "1班");
        // Publishing one book counts as one completion, so the row reads 1/3 and offers a claim
        // before anything is paid.
        api(token, "api/teacher/v2/bookroom/publish", "book_id", "101",
                "groups", "[{\"class\":\"" + classCode + "\",\"group\":\"0\"}]");
        MainActivity main = TestApp.login("13916100001", RewardJobsTest.PASSWORD);
        GardenerBeanActivity beans = openBeans(main);
        View publish = taskRow(beans, "布置3次作业");
        assertEquals("完成次数 1/3", text(publish, R.id.tvTaskDescribe));
        assertEquals("领取", text(publish, R.id.tvButton));

        // Idling lets the claim response land: the row stays with a go-publish button, because two
        // completions remain, and the total reaches 110.
        publish.findViewById(R.id.tvButton).performClick();
        TestApp.idleFor(20);
        assertEquals("去布置", text(taskRow(beans, "布置3次作业"), R.id.tvButton));
        assertEquals("110", text(beans, R.id.tv_total_value));

        // Waiting for pending requests before reopening makes the second screen load from the
        // server, proving the claim and the total were kept.
        RewardJobsTest.awaitRequests();
        GardenerBeanActivity again = openBeans(main);
        assertEquals("去布置", text(taskRow(again, "布置3次作业"), R.id.tvButton));
        assertEquals("完成次数 1/3", text(taskRow(again, "布置3次作业"), R.id.tvTaskDescribe));
        assertEquals("110", text(again, R.id.tv_total_value));
    }

    /** The new-teacher group leads until all of its tasks are received, then goes below the teaching tasks. */
    @Test
    public void theNewTeacherGroupGoesBelowOnceAllOfItIsReceived() throws Exception {
        String token = returningTeacher("100002", "曹老师");
        api(token, "api/passport/v1/user/update-teacher-info", "name", "曹老师", "school_id", "1011", "subject", "3");
        api(token, "api/passport/v1/teacher/cert-apply", "name", "曹老师", "id_card", "110101198001010011");
        RewardJobsTest.server.addClass("13916100002", 3, "2班");
        MainActivity main = TestApp.login("13916100002", RewardJobsTest.PASSWORD);
        GardenerBeanActivity beans = openBeans(main);
        // Before any claim the new-teacher group is listed first.
        assertEquals(Arrays.asList("新手任务", "教学任务"), groupTitles(beans));

        // Each of the three new-teacher tasks is claimed in turn, idling after every click so each
        // response lands before the next tap.
        for (String task : new String[]{"完善个人资料", "完成教师认证", "创建班级"}) {
            taskRow(beans, task).findViewById(R.id.tvButton).performClick();
            TestApp.idleFor(20);
        }
        // The reorder follows the claim responses, so it is polled with awaitUi rather than
        // checked at once.
        assertTrue(awaitUi(() -> groupTitles(beans).equals(Arrays.asList("教学任务", "新手任务"))));
        assertEquals("200", text(beans, R.id.tv_total_value));

        RewardJobsTest.awaitRequests();
        GardenerBeanActivity again = openBeans(main);
        assertEquals(Arrays.asList("教学任务", "新手任务"), groupTitles(again));
        assertEquals("200", text(again, R.id.tv_total_value));
    }

    /** A task still to do opens its link: another screen by name, or the main screen, which closes this one. */
    @Test
    public void aTaskToDoOpensItsLink() throws Exception {
        returningTeacher("100003", "彭老师");
        MainActivity main = TestApp.login("13916100003", RewardJobsTest.PASSWORD);
        GardenerBeanActivity beans = openBeans(main);

        // The certification task opens IdentificationSelectorActivity by name, while the publish
        // task goes to the main screen and finishes the bean screen.
        taskRow(beans, "完成教师认证").findViewById(R.id.tvButton).performClick();
        assertNotNull(TestApp.next(IdentificationSelectorActivity.class));
        taskRow(beans, "布置3次作业").findViewById(R.id.tvButton).performClick();
        assertTrue(beans.isFinishing());
    }

    /** The wall fills its rows with blanks that open nothing, and a share needs the storage permission and the app. */
    @Test
    public void theMedalWallPadsItsRowsAndAShareNeedsPermissionAndTheApp() throws Exception {
        String token = returningTeacher("100004", "蒋老师");
        // Receiving medal 1 gives the wall exactly one medal; the bean screen then shows the
        // view-medals title and hides the unreceived hint.
        api(token, "api/teacher/v1/teacher-medal/receive-medal", "user_medal_id", "1");
        GardenerBeanActivity beans = openBeans(TestApp.login("13916100004", RewardJobsTest.PASSWORD));
        assertEquals("查看勋章", text(beans, R.id.tv_receive_medal_title));
        assertEquals(View.GONE, beans.findViewById(R.id.tv_unreceive_medal).getVisibility());
        beans.findViewById(R.id.btn_bean_shop).performClick();
        MedalsActivity medals = Robolectric.buildActivity(MedalsActivity.class, TestApp.next(MedalsActivity.class)).setup().get();
        RecyclerView wall = medals.findViewById(R.id.lrv_base_activity);
        assertTrue(awaitUi(() -> texts(wall, R.id.tv_medal_title).contains("阅读萌芽")));
        // one medal and two blanks fill the row of three (after the list's refresh header)
        assertEquals(3, ((LRecyclerViewAdapter) wall.getAdapter()).getInnerAdapter().getItemCount());
        assertEquals(View.GONE, medals.findViewById(R.id.llWaitingPick).getVisibility());
        // Adapter position 0 is the header, 1 the medal, and 2 and 3 the blanks, so 3 is the last
        // blank; tapping it must start nothing.
        View blank = wall.findViewHolderForAdapterPosition(3).itemView;
        blank.performClick();
        TestApp.idleFor(20);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // refused: the share stops with the app's message
        medals.findViewById(R.id.tvMedalShare).performClick();
        // With the permission not yet granted, the share goes through Dexter's permission
        // activity, whose result is fed in here as a denial of both storage permissions.
        Intent check = TestApp.next(DexterActivity.class);
        ActivityController<DexterActivity> dexter = Robolectric.buildActivity(DexterActivity.class, check).setup();
        TestApp.idleFor(20);
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        dexter.get().onRequestPermissionsResult(42, storage,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        TestApp.idleFor(20);
        assertEquals("您拒绝给予权限，分享将无法正常使用", toastText());

        // granted, but the chosen app is not on the phone
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        medals.findViewById(R.id.tvMedalShare).performClick();
        TestApp.idleFor(20);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        TestApp.idleFor(20);
        assertEquals("分享失败", toastText());
        // Drains every started intent: none may be a send, so the failure toast appears without
        // any share being handed off.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_SEND, started.getAction());
        }
    }

    /** A book's ranking comes ten to a page; loading past the last page says so (on a phone the list overfills). */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aBookRankingPagesAndSaysWhenItEnds() throws Exception {
        // Eleven teachers read book 107 with 60 to 70; reader10 has the largest value and ranks
        // first, and reader0 the smallest and ranks last.
        for (int i = 0; i < 11; i++) {
            String phone = teacher(String.format("1101%02d", i), "读者" + i);
            readBooks(RewardJobsTest.server.tokenFor(phone), 60 + i, 107);
        }
        MainActivity main = TestApp.login("13916110110", RewardJobsTest.PASSWORD);
        main.startActivity(new Intent().setClassName(main, RankActivity.class.getName()).putExtra("bid", 107));
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, TestApp.next(RankActivity.class)).setup().get();
        RecyclerView list = rank.findViewById(R.id.lrv_base_activity);
        RecyclerView.Adapter<?> rows = ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        // The first page holds ten of the eleven readers; the logged-in teacher's own row shows
        // rank 1.
        assertTrue(awaitUi(() -> rows.getItemCount() == 10));
        assertEquals("读者10", texts(list, R.id.tv_title).get(0));
        assertEquals("1", text(rank, R.id.tv_rank));

        // The first scroll to the end loads the second page, which holds only the last reader.
        scrollToEnd(list);
        assertTrue(awaitUi(() -> rows.getItemCount() == 11));
        // A second scroll finds no further page: the toast appears and the count stays at 11.
        scrollToEnd(list);
        List<String> shown = texts(list, R.id.tv_title);
        assertEquals("读者0", shown.get(shown.size() - 1));
        assertTrue(awaitUi(() -> "没有更多排名了".equals(toastText())));
        assertEquals(11, rows.getItemCount());
    }

    /** A drag to the bottom of the list that comes to rest there. */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, 100000);
        TestApp.idleFor(20);
        // scrollBy alone does not report the list coming to rest, so the idle state is delivered
        // directly; the page load is expected on that state.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /**
     * A teacher who has not read the book is offered to start instead of a rank; opened by name without a book, the
     * ranking shows the server's message.
     */
    @Test
    public void aBookRankingWithoutTheTeachersReading() throws Exception {
        // Only teacher 100005 has read book 106, so the ranking has one row and the viewer has
        // none.
        readBooks(RewardJobsTest.server.tokenFor(teacher("100005", "叶老师")), 77, 106);
        String me = teacher("100006", "魏老师");
        MainActivity main = TestApp.login(me, RewardJobsTest.PASSWORD);
        main.startActivity(new Intent().setClassName(main, RankActivity.class.getName()).putExtra("bid", 106));
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, TestApp.next(RankActivity.class)).setup().get();
        assertTrue(awaitUi(() -> texts(rank.findViewById(R.id.lrv_base_activity), R.id.tv_title).contains("叶老师")));
        // The header row holds the viewing teacher's name, with the start button shown in place of
        // a rank.
        assertEquals("魏老师", text(rank, R.id.tv_title));
        assertEquals(View.VISIBLE, rank.findViewById(R.id.tv_start).getVisibility());
        assertEquals(View.GONE, rank.findViewById(R.id.rl_rank).getVisibility());
        rank.findViewById(R.id.tv_start).performClick();
        assertTrue(rank.isFinishing());

        // Opened by name with no bid extra, the screen gets the server's book-not-found message
        // and hides the list.
        openByName("RankActivity");
        RankActivity byName = Robolectric.buildActivity(RankActivity.class, TestApp.next(RankActivity.class)).setup().get();
        assertTrue(awaitUi(() -> "绘本不存在".equals(toastText())));
        assertEquals(View.GONE, byName.findViewById(R.id.lrv_base_activity).getVisibility());
    }
}
