/*
 * Drives each list adapter inside a Robolectric activity through a real RecyclerView, and asserts
 * the texts, visibilities, drawables and colours each row gets, plus what taps hand to listeners.
 * Paged lists wrap the adapter in LRecyclerViewAdapter, which puts a refresh header at row 0, so
 * adapter item i is list row i+1 there. Rows are fetched with TestApp.row, and listener calls are
 * gathered in the handed list for each test to check. A local server started once receives the
 * trackers' requests, and after each test pending work is settled and the session cache refreshed.
 */
package com.syrorio.classroom.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.EventTrackerMembersInjector;
import com.syrorio.app.util.ScreenUtil;
import com.syrorio.app.util.SessionCache;
import com.syrorio.razT.R;
import com.syrorio.razT.RazApplication;
import com.syrorio.razT.TestApp;
import com.syrorio.razT.customview.GridItemDecoration;
import com.syrorio.razT.customview.LRecyclerView;
import com.syrorio.razT.customview.LRecyclerViewAdapter;
import com.syrorio.razT.customview.StickyHeaderDecoration;
import com.syrorio.razT.data.ConfigRemote;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.data.LocalDataStoreFactory;
import com.syrorio.razT.data.LocalDataStoreMembersInjector;
import com.syrorio.razT.ui.activity.BookRoomChineseActivity;
import com.syrorio.razT.ui.bean.ClassEvent;
import com.syrorio.razT.ui.bean.ScoreEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import raz.syrorio.razcommonlib.entity.ClassTestReportEntity;
import raz.syrorio.razcommonlib.entity.FinishedStudentEntity;
import raz.syrorio.razcommonlib.entity.KlassEntity;
import raz.syrorio.razcommonlib.entity.MedalEntity;
import raz.syrorio.razcommonlib.entity.MgrClassAnaEntity;
import raz.syrorio.razcommonlib.entity.TestHistoryEntity;
import raz.talcloud.razcommonlib.db.TeacherEntity;
import raz.talcloud.razcommonlib.entity.BookCHEntity;
import raz.talcloud.razcommonlib.entity.SubjectEntity;

/** What the list rows of the main jobs show for each state of their item, and which item a tap hands back. */
@RunWith(RobolectricTestRunner.class)
public class AdapterRulesTest {
    /**
     * The bare activity whose content view each test replaces with its list, so that rows are laid
     * out and bound.
     */
    private Activity screen;
    /**
     * Passed to the adapters that log events; its repository is wired by hand in open(), using the
     * app's Retrofit.
     */
    private EventTracker tracker;
    /**
     * Records what listeners receive, in call order. JUnit makes a new test object per method, so
     * the list starts empty in each test.
     */
    private final List<Object> handed = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        TestApp.server(); // the trackers' requests go to it
    }

    @Before
    public void open() {
        // setup() takes the activity through create, start and resume, so the content view set
        // later is laid out and its rows exist.
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        tracker = new EventTracker();
        EventTrackerMembersInjector.injectRepository(tracker,
                new ConfigRemote(RazApplication.getInstance().getAppComponent().getRetrofit()));
    }

    @After
    public void settle() throws InterruptedException {
        // Lets pending work finish before the session cache is reset for the next test.
        TestApp.settle();
        SessionCache.refreshCache();
    }

    @Test
    public void aFinishedStudentShowsOnlyWhatHeDidAndAStarHandsBackHisRow() throws Exception {
        FinishedStudentAdapter adapter = new FinishedStudentAdapter(screen, tracker);
        adapter.setOnItemClickListener(new FinishedStudentAdapter.ItemActionListener() {
            @Override public void onAudioPlay(FinishedStudentEntity student, int position) { handed.add(student); }
            @Override public void onStarred(FinishedStudentEntity student, int position) { handed.add(student.name + position); }
        });
        // Row 0 is the refresh header, so the three students sit at rows 1 to 3.
        RecyclerView list = paged(adapter); // behind the refresh header, as the homework's finished list
        // The arguments are name, read duration, read score, quiz count, quiz score, quiz
        // duration, finished flag and star flag.
        FinishedStudentEntity read = student("王小明", 30, 92, 5, 4, 60, 1, 1);
        FinishedStudentEntity none = student("李小红", 0, 0, 5, 0, 0, 0, 0);
        FinishedStudentEntity noQuiz = student("张小刚", 20, 80, 0, 0, 0, 1, 0);
        adapter.replaceItems(Arrays.asList(read, none, noQuiz));

        View row = TestApp.row(list, 1);
        // Score 92, four of five quiz answers, and the read count of 2 that the helper sets for
        // everyone.
        assertEquals(Arrays.asList("92", "4/5", "2次"), texts(row, R.id.tvReadScore, R.id.tvQuizRate, R.id.tvReadTimes));
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE), shown(row, R.id.ivPlay, R.id.tvNoPlay, R.id.ivLike, R.id.dividerLine));
        assertEquals(R.mipmap.ic_audio_paused, resId(row, R.id.ivPlay));
        assertEquals(R.drawable.ic_star_checked, resId(row, R.id.ivLike));
        row = TestApp.row(list, 2);
        // With no score, the score becomes "--" and the quiz numerator "-", while the quiz count 5
        // still shows as the denominator.
        assertEquals(Arrays.asList("--", "-/5"), texts(row, R.id.tvReadScore, R.id.tvQuizRate));
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE), shown(row, R.id.ivPlay, R.id.tvNoPlay, R.id.ivLike, R.id.dividerLine));
        row = TestApp.row(list, 3);
        // A quiz count of 0 turns both sides of the quiz rate into "-".
        assertEquals(Arrays.asList("80", "-/-"), texts(row, R.id.tvReadScore, R.id.tvQuizRate));
        assertEquals(R.drawable.ic_star_unchecked, resId(row, R.id.ivLike));
        // Only the last row hides its divider.
        assertEquals(View.GONE, row.findViewById(R.id.dividerLine).getVisibility());

        // This student has a reading but an empty audios list, so the tap only shows a toast;
        // handed stays without an entry for it.
        row.findViewById(R.id.ivPlay).performClick(); // read, but no recording kept
        assertEquals("该学生没有音频", TestApp.toast());
        // Starring the unstarred row passes the adapter position 2, not the list row 3, sets star
        // to 1 on the entity itself, and swaps the drawable in place.
        row.findViewById(R.id.ivLike).performClick();
        TestApp.row(list, 1).findViewById(R.id.ivLike).performClick(); // already starred: a star is never taken back
        // Only one entry: neither the play tap nor the tap on the row that was already starred
        // reached a listener.
        assertEquals(Arrays.asList("张小刚2"), handed);
        assertEquals(1, noQuiz.star);
        assertEquals(R.drawable.ic_star_checked, resId(row, R.id.ivLike));
    }

    @Test
    public void aClassToPublishToStartsWithItsFirstGroupAndItsBoxesKeepTheOrderTheyWereTicked() {
        KlassChooseAdapter adapter = new KlassChooseAdapter(screen);
        // The cast picks the listener interface for the lambda, which records the position
        // followed by the class name.
        adapter.setOnItemClickListener((KlassChooseAdapter.OnKlassClickListener) (position, item) -> handed.add(position + item.class_name));
        RecyclerView list = list(adapter);
        // Each class carries its groups in class_group, and the row shows the first group's name
        // under the class check box.
        List<KlassEntity> classes = Arrays.asList(json(KlassEntity.class, "{class_name:'三年级1班',class_group:[{group_id:'0',"
                + "group_name:'全班'},{group_id:'1',group_name:'朗读组'}]}"),
                json(KlassEntity.class, "{class_name:'三年级2班',class_group:[{group_id:'0',group_name:'全班'}]}"));
        adapter.replaceItems(classes);

        View first = TestApp.row(list, 0);
        TextView groups = first.findViewById(R.id.tv_group_name);
        assertEquals("三年级1班", ((CheckBox) first.findViewById(R.id.cb_klass_check)).getText().toString());
        assertEquals("全班", groups.getText().toString());
        assertEquals(screen.getResources().getColor(R.color.text_main_2), groups.getCurrentTextColor());
        // The second class is ticked before the first, and getSelectedPositions keeps that tick
        // order, giving [1, 0] rather than a sorted list.
        TestApp.row(list, 1).findViewById(R.id.cb_klass_check).performClick();
        first.findViewById(R.id.cb_klass_check).performClick();
        assertEquals(Arrays.asList(1, 0), adapter.getSelectedPositions());
        // Ticking the first class recolours its group label away from the main text colour.
        assertEquals(screen.getResources().getColor(R.color.background_main_color), groups.getCurrentTextColor());
        // Unticking removes just that position and leaves the other one in place.
        TestApp.row(list, 1).findViewById(R.id.cb_klass_check).performClick();
        assertEquals(Arrays.asList(0), adapter.getSelectedPositions());

        // Tapping a group label hands back the adapter position and the item, here 1 and the
        // second class.
        TestApp.row(list, 1).findViewById(R.id.tv_group_name).performClick();
        assertEquals(Arrays.asList("1三年级2班"), handed);
        // replaceItems clears the selection, and the rebound rows come back unchecked.
        adapter.replaceItems(classes); // a new list: the old positions mean nothing
        assertTrue(adapter.getSelectedPositions().isEmpty());
        assertTrue(!((CheckBox) TestApp.row(list, 0).findViewById(R.id.cb_klass_check)).isChecked());
    }

    @Test
    public void aTeacherMayDeleteOnlyTheTestsSheStartedAndTheDeleteHandsBackTheEntrysIndex() throws Exception {
        LocalDataStore store = LocalDataStoreFactory.newLocalDataStore();
        LocalDataStoreMembersInjector.injectTeacherDao(store, RazApplication.getInstance().getAppComponent().getTeacherDao());
        // The teacher is bound to the session with role 0. For this session, only entries with
        // role 3 get the delete icon, while role 2 and role 1 stay hidden.
        SessionCache.bindTeacher(json(TeacherEntity.class, "{username:'1000',currentRole:0}"), store); // a class teacher
        TestHistoryAdapter adapter = new TestHistoryAdapter(screen, null);
        adapter.setListener((entity, pos) -> handed.add(pos + entity.name));
        RecyclerView list = paged(adapter);
        // The first item is a TYPE_1 event used as the section title, and the tests are TYPE_2
        // events. Behind the refresh header, the title is row 1 and the tests are rows 2 to 4.
        adapter.replaceItems(new ArrayList<>(Arrays.asList(new ScoreEvent(ScoreEvent.TYPE_1, null),
                test("期中测评", 2, 5, 30), test("单元测评", 3, 12, 30), test("自测", 1, 1, 1))));

        assertEquals("测评历史", texts(TestApp.row(list, 1), R.id.tv_original_post).get(0));
        // Role 2 is labelled as started by a manager. The finish text is finish_sum over
        // total_sum.
        assertEquals(Arrays.asList("管理者发起", "5/30人完成"), texts(TestApp.row(list, 2), R.id.tv_visitor, R.id.tv_finish));
        assertEquals(View.GONE, TestApp.row(list, 2).findViewById(R.id.iv_measure).getVisibility());
        View own = TestApp.row(list, 3);
        assertEquals(Arrays.asList("教师发起", "单元测评", "12/30人完成"), texts(own, R.id.tv_visitor, R.id.title, R.id.tv_finish));
        // Only the finished count is drawn in the highlight colour; coloured returns the text
        // under that span.
        assertEquals("12", coloured(own, R.id.tv_finish, 0xffff7400));
        assertEquals(View.VISIBLE, own.findViewById(R.id.iv_measure).getVisibility());
        assertEquals(View.GONE, TestApp.row(list, 4).findViewById(R.id.iv_measure).getVisibility());

        own.findViewById(R.id.iv_measure).performClick();
        // The listener gets adapter index 2, counting the title as 0, which is the index into
        // getItems checked next.
        assertEquals(Arrays.asList("2单元测评"), handed);
        assertEquals("单元测评", ((TestHistoryEntity) adapter.getItems().get(2).getData()).name); // the index the screen removes
    }

    @Test
    public void classAnalysisOpensAndClosesEachGradeAndHeadsItWithItsGrade() {
        ClassAnalysisAdapter adapter = new ClassAnalysisAdapter(screen);
        LRecyclerView list = paged(adapter);
        // The decoration gives the first row of each grade a top offset where its grade header is
        // drawn.
        list.addItemDecoration(new StickyHeaderDecoration(adapter)); // as the class-analysis screen
        // Two grades with three and two classes flatten to adapter rows 1 to 5, after the refresh
        // header.
        adapter.setData(Arrays.asList(json(MgrClassAnaEntity.class, "{grade:'三年级',class_overview:[{class_code:'31',quiz_rate:85},"
                        + "{class_code:'32'},{class_code:'33'}]}"),
                json(MgrClassAnaEntity.class, "{grade:'四年级',class_overview:[{class_code:'41'},{class_code:'42'}]}")));

        // Each entry is list row, arrow drawable, top line visibility and bottom line visibility.
        // The first class of a grade gets ic_down and no top line, the others ic_right, and the
        // last of each grade has no bottom line.
        int[][] looks = {{1, R.drawable.ic_down, View.GONE, View.VISIBLE}, {2, R.drawable.ic_right, View.VISIBLE, View.VISIBLE},
                {3, R.drawable.ic_right, View.VISIBLE, View.GONE}, {4, R.drawable.ic_down, View.GONE, View.VISIBLE},
                {5, R.drawable.ic_right, View.VISIBLE, View.GONE}};
        for (int[] look : looks) {
            View row = TestApp.row(list, look[0]);
            assertEquals(look[1], resId(row, R.id.imageView));
            assertEquals(Arrays.asList(look[2], look[3]), shown(row, R.id.topline, R.id.bottomline));
        }
        // The quiz_rate of 85 is shown with a percent sign; the other classes give none.
        assertEquals("85%", texts(TestApp.row(list, 1), R.id.tv_test_rate).get(0));
        List<String> headed = new ArrayList<>();
        // Walks rows 0 to 5, including the refresh header. A row with a top decoration has a
        // header, which is bound from a new holder to read its grade.
        for (int position = 0; position <= 5; position++) {
            if (list.getLayoutManager().getTopDecorationHeight(TestApp.row(list, position)) > 0) {
                BaseViewHolder header = adapter.createViewHolder(list);
                adapter.bindHeaderViewHolder(header, position);
                headed.add(position + texts(header.itemView, R.id.tv_grade).get(0));
            }
        }
        // the first grade heads the list from its refresh header on
        assertEquals(Arrays.asList("0三年级", "4四年级"), headed);
    }

    @Test
    public void levelColumnsGrowWithTheirStudentsAndTheChosenLevelStandsOut() {
        LevelColumnAdapter adapter = new LevelColumnAdapter(screen);
        RecyclerView list = list(adapter);
        // Horizontal, so all four columns are bound side by side.
        list.setLayoutManager(new LinearLayoutManager(screen, LinearLayoutManager.HORIZONTAL, false)); // a strip of columns
        // Heights scale to 103 dp times students over this maximum: 10 students give 51.5 dp, and
        // 25 give 103 dp, the same as 20.
        adapter.setMaxStudents(20);
        adapter.setSelectedPosition(1);
        // Gson parses an array of four columns, and Arrays.asList turns it into the item list.
        adapter.replaceItems(Arrays.asList(json(ClassTestReportEntity.LevelColumn[].class, "[{level_name:'A',student_num:10},"
                + "{level_name:'B',student_num:20},{level_name:'C',student_num:0},{level_name:'D',student_num:25}]")));

        assertEquals(Arrays.asList("10", "A"), texts(TestApp.row(list, 0), R.id.studentNum, R.id.levelName));
        // Each entry is row, student count used for the height, column background, label colour
        // and label size in sp. The selected column 1 gets the selected background, an orange
        // label and 15 sp; the others get white at 12 sp.
        int[][] looks = {{0, 10, R.drawable.column_normal_bg, 0xffffffff, 12}, {1, 20, R.drawable.column_selected_bg, 0xffff9f00, 15},
                {3, 20, R.drawable.column_normal_bg, 0xffffffff, 12}}; // the last with more than the most: a full bar
        for (int[] look : looks) {
            View row = TestApp.row(list, look[0]);
            TextView label = row.findViewById(R.id.levelName);
            assertEquals(ScreenUtil.dpToPx(103f * look[1] / 20), row.findViewById(R.id.column).getLayoutParams().height);
            assertEquals(look[2], shadowOf(row.findViewById(R.id.column).getBackground()).getCreatedFromResId());
            assertEquals(look[3], label.getCurrentTextColor());
            assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, look[4], screen.getResources().getDisplayMetrics()),
                    label.getTextSize(), 0.01f);
        }
        // A column with no students hides both its bar and its count.
        assertEquals(Arrays.asList(View.GONE, View.GONE), shown(TestApp.row(list, 2), R.id.column, R.id.studentNum));
    }

    @Test
    public void aLockedBookInTheChineseBookRoomOpensNothingAndAnOpenOneOpensItself() throws Exception {
        // Judging by the rows below, is_show 0 marks a locked book and 1 an open one: the first
        // and third books are locked.
        BookCHEntity.BooklistBean[] books = json(BookCHEntity.BooklistBean[].class,
                "[{main_title:'小蝌蚪找妈妈',is_show:0},{main_title:'雪孩子',is_show:1},{main_title:'小猫钓鱼',is_show:0}]");
        // A type 1 event holds two books in one row, and a type 3 event holds a single full-width
        // book.
        RecyclerView list = list(new BookRoomAdapter(screen,
                Arrays.asList(new ClassEvent(1, books[0], books[1]), new ClassEvent(3, books[2])), tracker));

        View pair = TestApp.row(list, 0);
        assertEquals(Arrays.asList("小蝌蚪找妈妈", "雪孩子"), texts(pair, R.id.tv_book_left, R.id.tv_book_right));
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE),
                shown(pair, R.id.iv_lock_left, R.id.v_mask_left, R.id.iv_lock_right, R.id.v_mask_right));
        View single = TestApp.row(list, 1);
        assertEquals("小猫钓鱼", texts(single, R.id.tv_book_title).get(0));
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE), shown(single, R.id.iv_lock_full, R.id.v_mask_left));

        pair.findViewById(R.id.iv_book_left).performClick();
        single.findViewById(R.id.iv_book_full).performClick();
        // Neither tap on a locked book started an activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        pair.findViewById(R.id.iv_book_right).performClick();
        // The open book starts the Chinese reading screen with the book parcelled under
        // booklistBean and fromPage set to CNTop.
        Intent reading = TestApp.next(BookRoomChineseActivity.class);
        assertEquals("雪孩子", ((BookCHEntity.BooklistBean) reading.getParcelableExtra("booklistBean")).main_title);
        assertEquals("CNTop", reading.getStringExtra("fromPage"));
    }

    @Test
    public void anObtainedMedalNamesItsMetalAndColoursOnlyItsScore() {
        ArrayList<MedalEntity> medals = new ArrayList<>();
        // Levels 1 to 3 with scores 40, 80 and 120, each finished on a different day.
        for (int level = 1; level <= 3; level++) {
            medals.add(json(MedalEntity.class, String.format("{medal_name:'阅读之星',medal_level:%d,score:%d,"
                    + "time:'2024-03-0%d 14:30:00'}", level, 40 * level, level)));
        }
        RecyclerView list = list(new MedalAdapter(screen, medals));

        // Level 1 adds the bronze suffix, 2 silver and 3 gold. The finish time is reshown with
        // dots and without seconds.
        assertEquals(Arrays.asList("阅读之星-铜勋章", "累计40成长值", "完成时间：2024.03.01 14:30"),
                texts(TestApp.row(list, 0), R.id.tvMedalName, R.id.tvIncomeValue, R.id.tvObtainedTime));
        assertEquals("阅读之星-银勋章", texts(TestApp.row(list, 1), R.id.tvMedalName).get(0));
        assertEquals("阅读之星-金勋章", texts(TestApp.row(list, 2), R.id.tvMedalName).get(0));
        // Only the number inside the income text is coloured.
        assertEquals("120", coloured(TestApp.row(list, 2), R.id.tvIncomeValue, 0xffff7400));
    }

    @Test
    public void aGridBehindTheRefreshHeaderGivesEachColumnItsShareOfTheGapInAnyLayoutOrder() {
        SubjectSelectAdapter adapter = new SubjectSelectAdapter(screen);
        // the refresh header spans all three columns
        LRecyclerView grid = show(new LRecyclerView(screen), new LRecyclerViewAdapter(adapter), new GridLayoutManager(screen, 3));
        adapter.replaceItems(Arrays.asList(json(SubjectEntity[].class, "[{name:'语文'},{name:'数学'},{name:'英语'},{name:'科学'}]")));
        // Across three columns, each item gets 20 of side inset in total: the first column 0 left
        // and 20 right, the middle 10 and 10, the last 20 and 0. Every item under the header gets
        // 20 at the top. The header gets no inset, and the fourth subject wraps back to the first
        // column's values, so columns are counted from after the header.
        GridItemDecoration gaps = new GridItemDecoration(3, 30, 20, false);
        List<String> insets = new ArrayList<>();
        // Offsets are asked from the last row up, and each is inserted at the front, so the list
        // is in row order. This shows the result does not depend on visiting order.
        for (int position = 4; position >= 0; position--) { // from the bottom up, as when scrolling back
            Rect inset = new Rect();
            gaps.getItemOffsets(inset, TestApp.row(grid, position), grid, new RecyclerView.State());
            insets.add(0, inset.toShortString());
        }
        assertEquals(Arrays.asList("[0,0][0,0]", "[0,20][20,0]", "[10,20][10,0]", "[20,20][0,0]", "[0,20][20,0]"), insets);
    }

    // ---- helpers ----

    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        // A plain list: adapter items start at row 0.
        return show(new RecyclerView(screen), adapter);
    }

    /** A paged list: the adapter behind the wrapper, after its refresh header (row 0). */
    private LRecyclerView paged(RecyclerView.Adapter<?> adapter) {
        return show(new LRecyclerView(screen), new LRecyclerViewAdapter(adapter));
    }

    private <L extends RecyclerView> L show(L list, RecyclerView.Adapter<?> adapter) {
        return show(list, adapter, new LinearLayoutManager(screen));
    }

    /**
     * Sets the layout manager before the adapter, then makes the list the activity's content, so
     * rows are laid out and TestApp.row can find them.
     */
    private <L extends RecyclerView> L show(L list, RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layout) {
        list.setLayoutManager(layout);
        list.setAdapter(adapter);
        screen.setContentView(list);
        return list;
    }

    /** The part of a text in the given colour. */
    private static String coloured(View row, int id, int colour) {
        // Expects at least one ForegroundColorSpan in the text. Checks the first span's colour and
        // returns the characters it covers.
        Spanned text = (Spanned) ((TextView) row.findViewById(id)).getText();
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(colour, span.getForegroundColor());
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    private static List<String> texts(View row, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            // Texts come back in the order of the ids given.
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static List<Integer> shown(View row, int... ids) {
        List<Integer> shown = new ArrayList<>();
        for (int id : ids) {
            // Visibilities come back in id order, as View.VISIBLE, View.GONE and so on.
            shown.add(row.findViewById(id).getVisibility());
        }
        return shown;
    }

    private static int resId(View row, int imageId) {
        // Robolectric's shadow records the resource a drawable was created from, which is compared
        // with R ids.
        return shadowOf(((ImageView) row.findViewById(imageId)).getDrawable()).getCreatedFromResId();
    }

    /** An item as the server's JSON gives it (single quotes for brevity). */
    private static <T> T json(Class<T> type, String json) {
        // Gson reads leniently here, so the unquoted names and single-quoted strings parse.
        return new Gson().fromJson(json, type);
    }

    private static FinishedStudentEntity student(String name, int readDuration, int readScore, int quizCount,
                                                 int quizScore, int quizDuration, int finished, int star) {
        // Every student gets read_times 2 and an empty audios list.
        return json(FinishedStudentEntity.class, String.format("{name:'%s',read_duration:%d,read_score:%d,quiz_count:%d,"
                + "quiz_score:%d,quiz_duration:%d,is_finish:%d,star:%d,read_times:2,audios:[]}",
                name, readDuration, readScore, quizCount, quizScore, quizDuration, finished, star));
    }

    private static ScoreEvent test(String name, int role, int finished, int total) {
        // Wraps a test history entry as a TYPE_2 event; role, finish_sum and total_sum are taken
        // as given.
        return new ScoreEvent(ScoreEvent.TYPE_2, json(TestHistoryEntity.class,
                String.format("{name:'%s',role:%d,finish_sum:%d,total_sum:%d}", name, role, finished, total)));
    }
}
