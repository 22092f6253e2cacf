package com.syrorio.razT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.syrorio.app.util.SessionCache;
import com.syrorio.razT.ui.activity.BookBasketActivity;
import com.syrorio.razT.ui.activity.BookDetailActivity;
import com.syrorio.razT.ui.activity.BookDetailChineseActivity;
import com.syrorio.razT.ui.activity.BookRoomChineseActivity;
import com.syrorio.razT.ui.activity.BookRoomEnglishActivity;
import com.syrorio.razT.ui.activity.FrequencyBooksActivity;
import com.syrorio.razT.ui.activity.MainActivity;
import com.syrorio.razT.ui.activity.MaterialBooksActivity;
import com.syrorio.razT.ui.activity.NewBooksActivity;
import com.syrorio.razT.ui.activity.PhonicsBooksActivity;
import com.syrorio.razT.ui.activity.PublishTaskTestActivity;
import com.syrorio.razT.ui.activity.SearchActivity;
import com.syrorio.razT.ui.activity.SetMaterialActivity;
import com.syrorio.razT.ui.activity.SubjectActivity;
import com.syrorio.razT.ui.activity.SubjectSearchActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import raz.talcloud.razcommonlib.db.BookBasketEntity;

/**
 * The book room jobs, each from the login: the English and Chinese rooms of the book tab, graded reading, phonics and
 * high-frequency shelves, choosing a textbook and its synced books, search, new books, subject browsing and the
 * homework basket.
 */
@RunWith(RobolectricTestRunner.class)
public class BookRoomJobsTest {

    static final String EN = "13900000101";
    static final String CN = "13900000102";
    static final String EN_NEW = "13900000103";
    static final String PASSWORD = "pass1234";

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer server = TestApp.server();
        server.addTeacher(EN, PASSWORD, "周老师", "3", "", 0, 1, 2);
        server.addClass(EN, 3, "1班");
        server.addTeacher(CN, PASSWORD, "吴老师", "1", "", 0, 1, 2);
        server.addClass(CN, 1, "2班");
        server.addTeacher(EN_NEW, PASSWORD, "郑老师", "3", "", 0, 1, 2);
        server.addClass(EN_NEW, 3, "2班");
    }

    /** Opens the app from a link carrying a banner that routes to a screen by name, as pushes and web pages do. */
    static void openLink(String route) throws Exception {
        String banner = "{\"type\":1,\"route\":\"" + route + "\"}";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("razt://open?extra=" + Uri.encode(banner)));
        Robolectric.buildActivity(MainActivity.class, link).setup();
    }

    /**
     * Logs in, lets the home tab fetch the teacher's profile, opens the app again as a returning teacher (the English
     * room shows its textbook tile by the profile's grades when it is built) and goes to the book tab.
     */
    static MainActivity bookRoom(String phone) throws Exception {
        TestApp.login(phone, PASSWORD);
        assertTrue(TestApp.await(() -> SessionCache.getCurrentTeacher() != null));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rbMyMission).performClick();
        TestApp.idleFor(1);
        TestApp.settle();
        return main;
    }

    /** Builds the activity the app has just started. */
    static <T extends Activity> T open(Class<T> type) throws Exception {
        Intent intent = TestApp.next(type);
        assertNotNull(type.getSimpleName() + " was not started", intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The texts of the shown text views with this id (any id: 0), in layout order. */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (TextView v : textViews(root, id)) out.add(v.getText().toString());
        return out;
    }

    static List<TextView> textViews(View v, int id) {
        List<TextView> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if ((id == 0 || v.getId() == id) && v instanceof TextView) out.add((TextView) v);
        for (View child : children(v)) out.addAll(textViews(child, id));
        return out;
    }

    /** The children a user can see: of a pager only its current page. */
    static List<View> children(View v) {
        List<View> out = new ArrayList<>();
        if (!(v instanceof ViewGroup)) return out;
        ViewGroup group = (ViewGroup) v;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (!(group instanceof ViewPager) || child.getLeft() == group.getScrollX()) out.add(child);
        }
        return out;
    }

    /** The texts with this id the screen shows, scrolling every list through its rows as a user would. */
    static List<String> shown(Activity a, int id) {
        List<String> out = new ArrayList<>(texts(root(a), id));
        for (RecyclerView list : lists(root(a))) {
            rewind(list);
            while (true) {
                for (String t : texts(list, id)) if (!out.contains(t)) out.add(t);
                if (!scroll(list)) break;
            }
            rewind(list);
        }
        return out;
    }

    static List<RecyclerView> lists(View v) {
        List<RecyclerView> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        for (View child : children(v)) out.addAll(lists(child));
        return out;
    }

    /**
     * Lays the list out on a phone-sized area at its start: the screens' lists share their screen with other views and
     * may get no room of their own.
     */
    static void rewind(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + 1080, list.getTop() + 1920);
        list.scrollBy(-1000000, -1000000);
    }

    /** Scrolls the list on by most of its size; false at its end. */
    static boolean scroll(RecyclerView list) {
        int before = list.computeVerticalScrollOffset() + list.computeHorizontalScrollOffset();
        if (list.canScrollVertically(1)) list.scrollBy(0, Math.max(1, list.getHeight() * 3 / 4));
        else if (list.canScrollHorizontally(1)) list.scrollBy(Math.max(1, list.getWidth() * 3 / 4), 0);
        return list.computeVerticalScrollOffset() + list.computeHorizontalScrollOffset() != before;
    }

    /**
     * TestApp.await with the main looper's clock moving on as it waits, so frames come (the detail screens pause the
     * Choreographer, and a pending layout holds back the app's main-thread results until its frame) and delays run.
     */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return TestApp.await(() -> {
            TestApp.idleFor(20);
            return condition.getAsBoolean();
        });
    }

    /** Waits until the screen shows all these texts in views with this id (any id: 0). */
    static void see(Activity a, int id, String... expected) throws InterruptedException {
        waitFor(() -> texts(root(a), id).containsAll(Arrays.asList(expected))
                || shown(a, id).containsAll(Arrays.asList(expected)));
        assertTrue(shown(a, id) + " lacks " + Arrays.toString(expected), shown(a, id).containsAll(Arrays.asList(expected)));
    }

    /** Waits until the screen shows this text in a view with this id (any id: 0), and returns that view, scrolled into view. */
    static TextView find(Activity a, int id, String text) throws InterruptedException {
        see(a, id, text);
        for (TextView v : textViews(root(a), id)) if (v.getText().toString().equals(text)) return v;
        for (RecyclerView list : lists(root(a))) {
            rewind(list);
            do {
                for (TextView v : textViews(list, id)) if (v.getText().toString().equals(text)) return v;
            } while (scroll(list));
        }
        throw new AssertionError("no '" + text + "' in " + shown(a, id));
    }

    /** The list row that holds the view. */
    static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The view of this id in the list row that shows the text. */
    static View inRow(Activity a, int id, String text, int viewId) throws InterruptedException {
        return row(find(a, id, text)).findViewById(viewId);
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** Taps the list row showing this text, and lets the tap through the click debounce. */
    static void tapRow(Activity a, int id, String text) throws InterruptedException {
        tap(row(find(a, id, text)));
    }

    /** Lets the screen's animations run to their end and draws a frame, which moves paged views to their new page. */
    static void settle(Activity a) {
        TestApp.idleFor(1000);
        root(a).draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
    }

    /** Taps the view and lets a frame pass, which lets the tap through the click debounce. */
    static void tap(View v) {
        v.performClick();
        TestApp.idleFor(20);
    }

    @Test
    public void englishRoomFiltersGradedReadingByLevelThemeAndStatusAndFillsTheBasket() throws Exception {
        // the textbook tile shows for a teacher of a primary grade (the class is in grade 3), from the first login
        MainActivity first = TestApp.login(EN, PASSWORD);
        assertTrue(TestApp.await(() -> first.findViewById(R.id.shadow_calss_book).getVisibility() == View.VISIBLE));
        MainActivity main = bookRoom(EN);
        see(main, 0, "英语读本馆");
        tap(main.findViewById(R.id.bt_english_book));
        BookRoomEnglishActivity room = open(BookRoomEnglishActivity.class);
        see(room, R.id.txt_book_name, "The Big Cat", "My Family");
        see(room, R.id.tv_search_title, "读本搜索结果（2）");
        assertEquals("Level A", text(room.findViewById(R.id.tv_level)));

        tap(room.findViewById(R.id.tv_level));
        tapRow(room, R.id.tvOption, "二年级");
        tapRow(room, R.id.tv, "C");
        see(room, R.id.txt_book_name, "The Little Duck", "Rainy Day");
        assertEquals("Level C", text(room.findViewById(R.id.tv_level)));

        tap(room.findViewById(R.id.tv_theme));
        tapRow(room, R.id.text, "动物");
        tap(room.findViewById(R.id.tv_confirm));
        TestApp.await(() -> shown(room, R.id.txt_book_name).equals(Arrays.asList("The Little Duck")));
        assertEquals(Arrays.asList("The Little Duck"), shown(room, R.id.txt_book_name));
        assertEquals("筛选(1)", text(room.findViewById(R.id.tv_theme)));

        // two books into the basket from the grid
        tap(room.findViewById(R.id.tv_theme));
        tap(room.findViewById(R.id.tv_reset));
        tap(room.findViewById(R.id.tv_confirm));
        see(room, R.id.txt_book_name, "The Little Duck", "Rainy Day");
        for (String name : new String[]{"The Little Duck", "Rainy Day"}) {
            tap(inRow(room, R.id.txt_book_name, name, R.id.card_view_basket));
        }
        assertEquals("2", text(room.findViewById(R.id.tv_book_basket_num)));
        assertEquals(room.getString(R.string.basket_is_saved),
                text(inRow(room, R.id.txt_book_name, "Rainy Day", R.id.card_view_basket)));

        // nothing of this level was assigned yet
        tap(room.findViewById(R.id.tv_books_selector));
        tapRow(room, R.id.text, "布置过");
        see(room, 0, "暂无您布置过的读本");

        tap(room.findViewById(R.id.tv_books_selector));
        tapRow(room, R.id.text, "全部");
        tapRow(room, R.id.txt_book_name, "The Little Duck");
        Intent detail = TestApp.next(BookDetailActivity.class);
        assertEquals(105, detail.getIntExtra("bid", 0));
    }

    @Test
    public void phonicsAndHighFrequencyShelvesListTheirSectionsAndOpenABook() throws Exception {
        MainActivity main = bookRoom(EN);
        tap(main.findViewById(R.id.rl_phonics));
        PhonicsBooksActivity phonics = open(PhonicsBooksActivity.class);
        see(phonics, R.id.name, "The Big Cat", "My Family", "Red Apples", "At School");
        tap(inRow(phonics, R.id.name, "Red Apples", R.id.toggleButton));
        assertEquals("1", text(phonics.findViewById(R.id.tv_book_basket_num)));
        tapRow(phonics, R.id.name, "My Family");
        assertEquals(102, TestApp.next(BookDetailActivity.class).getIntExtra("bid", 0));

        tap(main.findViewById(R.id.rl_high_frequency));
        FrequencyBooksActivity frequency = open(FrequencyBooksActivity.class);
        see(frequency, R.id.name, "The Little Duck", "Rainy Day", "Grandma's Garden", "The Lost Dog");
        tapRow(frequency, R.id.name, "The Lost Dog");
        assertEquals(108, TestApp.next(BookDetailActivity.class).getIntExtra("bid", 0));
    }
    @Test
    public void choosingATextbookAndItsVolumesOpensTheSyncedBooks() throws Exception {
        MainActivity main = bookRoom(EN_NEW);
        tap(main.findViewById(R.id.bt_material));
        SetMaterialActivity set = open(SetMaterialActivity.class);
        see(set, R.id.checkbox, "人教PEP版", "外研版");
        assertEquals("通用版", text(set.findViewById(R.id.checkBox_set_materil_common)));
        assertFalse(set.findViewById(R.id.tv_set_material_finish).isEnabled());

        tap(find(set, R.id.checkbox, "人教PEP版"));
        see(set, R.id.checkbox, "三年级上册", "三年级下册");
        tap(find(set, R.id.checkbox, "三年级上册"));
        tap(find(set, R.id.checkbox, "三年级下册"));
        assertTrue(set.findViewById(R.id.tv_set_material_finish).isEnabled());
        tap(set.findViewById(R.id.tv_set_material_finish));

        MaterialBooksActivity books = open(MaterialBooksActivity.class);
        assertTrue(set.isFinishing());
        see(books, 0, "人教PEP版", "三年级上册", "三年级下册");
        // the first volume opens on its first unit and the easiest level of its books
        see(books, R.id.tv_book_name, "At School");
        tap(books.findViewById(R.id.tv_knowledge));
        tapRow(books, R.id.tv_title, "Unit 2  Colours");
        see(books, R.id.tv_book_name, "Red Apples");
        tapRow(books, R.id.tv_book_name, "Red Apples");
        assertEquals(103, TestApp.next(BookDetailActivity.class).getIntExtra("bid", 0));
    }

    @Test
    public void chineseRoomOpensThemesAndTopListsWithTheirBooks() throws Exception {
        // a first login: the book tab turns to the Chinese room once the home tab has the teacher's profile
        MainActivity main = TestApp.login(CN, PASSWORD);
        tap(main.findViewById(R.id.rbMyMission));
        see(main, 0, "语文读本馆");
        see(main, R.id.course_name, "童话", "寓言", "诗歌");
        see(main, 0, "一年级必读书单", "二年级寓言书单");

        tapRow(main, R.id.course_name, "寓言");
        BookRoomChineseActivity theme = open(BookRoomChineseActivity.class);
        see(theme, 0, "寓言", "童话故事", "寓言故事", "古诗启蒙");
        find(theme, 0, "寓言故事").performClick();
        settle(theme);
        see(theme, R.id.txt_book_name, "狐狸和乌鸦", "守株待兔");
        tapRow(theme, R.id.txt_book_name, "守株待兔");
        assertEquals(204, TestApp.next(BookDetailChineseActivity.class).getIntExtra("bid", 0));

        tap(inRow(main, R.id.tv_book_right, "二年级寓言书单", R.id.iv_book_right));
        BookRoomChineseActivity list = open(BookRoomChineseActivity.class);
        see(list, 0, "二年级寓言书单", "寓言故事");
        see(list, R.id.txt_book_name, "狐狸和乌鸦", "守株待兔");
    }

    @Test
    public void searchSuggestsTitlesFindsBooksFiltersByLevelAndKeepsTheHistory() throws Exception {
        MainActivity main = bookRoom(EN);
        tap(main.findViewById(R.id.rl_book));
        SearchActivity search = open(SearchActivity.class);
        EditText box = search.findViewById(R.id.search_edit);
        box.setText("the");
        see(search, R.id.tv_commend_subject_child, "The Big Cat", "The Little Duck", "The Lost Dog");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        see(search, R.id.tv_bookCat_name, "The Big Cat", "The Little Duck", "The Lost Dog");
        see(search, R.id.cb_item, "级别A", "级别C", "级别D");
        find(search, R.id.cb_item, "级别C").performClick();
        TestApp.await(() -> shown(search, R.id.tv_bookCat_name).size() == 1);
        assertEquals(Arrays.asList("The Little Duck"), shown(search, R.id.tv_bookCat_name));
        see(search, R.id.trunkated_text, "the");
        // a suggestion tapped is searched on its own, the level filter cleared, and the suggestions stay closed
        box.setText("lost");
        tapRow(search, R.id.tv_commend_subject_child, "The Lost Dog");
        see(search, R.id.tv_bookCat_name, "The Lost Dog");
        assertEquals(View.GONE, search.findViewById(R.id.edting_rv).getVisibility());

        box.setText("zebra");
        // the titles it suggests come in before the teacher searches
        TestApp.settle();
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        see(search, 0, "暂无读本");
    }

    @Test
    public void chineseSearchCountsTheBooksFound() throws Exception {
        MainActivity main = bookRoom(CN);
        tap(main.findViewById(R.id.rl_book));
        SearchActivity search = open(SearchActivity.class);
        EditText box = search.findViewById(R.id.search_edit);
        box.setText("兔");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        see(search, R.id.tv_bookCat_name, "守株待兔");
        assertEquals("共为您搜到1本", TestApp.toast());
        tapRow(search, R.id.tv_bookCat_name, "守株待兔");
        assertEquals(204, TestApp.next(BookDetailChineseActivity.class).getIntExtra("bid", 0));
    }

    @Test
    public void aLinkToNewBooksListsTheNewBooksOfEverySubject() throws Exception {
        bookRoom(EN);
        openLink("NewBooksActivity");
        NewBooksActivity books = open(NewBooksActivity.class);
        see(books, R.id.txt_book_name, "The Big Cat", "The Little Duck", "小猫钓鱼");
        tap(inRow(books, R.id.txt_book_name, "The Little Duck", R.id.cb_check));
        assertEquals("1", text(books.findViewById(R.id.tv_book_basket_num)));
        tapRow(books, R.id.txt_book_name, "小猫钓鱼");
        assertEquals(201, TestApp.next(BookDetailChineseActivity.class).getIntExtra("bid", 0));
    }

    @Test
    public void aLinkToCategoriesBrowsesTheBooksOfAKind() throws Exception {
        bookRoom(EN);
        openLink("SubjectActivity");
        SubjectActivity subjects = open(SubjectActivity.class);
        see(subjects, R.id.text, "A", "B", "动物", "家庭");
        tapRow(subjects, R.id.text, "B");
        tapRow(subjects, R.id.text, "自然");
        SubjectSearchActivity books = open(SubjectSearchActivity.class);
        see(books, 0, "自然");
        see(books, R.id.tv_portrait_book_title, "Red Apples");
        tapRow(books, R.id.tv_portrait_book_title, "Red Apples");
        assertEquals(103, TestApp.next(BookDetailActivity.class).getIntExtra("bid", 0));
    }

    @Test
    public void theBasketListsTheSavedBooksOfTheTeachersSubjectAndPublishesTheChosenOnes() throws Exception {
        MainActivity main = bookRoom(EN);
        tap(main.findViewById(R.id.rl_phonics));
        PhonicsBooksActivity phonics = open(PhonicsBooksActivity.class);
        for (String name : new String[]{"The Big Cat", "Red Apples", "At School"}) {
            tap(inRow(phonics, R.id.name, name, R.id.toggleButton));
        }
        tap(phonics.findViewById(R.id.tv_book_basket));
        BookBasketActivity basket = open(BookBasketActivity.class);
        see(basket, R.id.tv_book_name, "The Big Cat", "Red Apples", "At School");
        // newest first
        assertEquals("At School", shown(basket, R.id.tv_book_name).get(0));
        assertFalse(basket.findViewById(R.id.textbook_basket_commit).isEnabled());

        tap(inRow(basket, R.id.tv_book_name, "Red Apples", R.id.iv_delete));
        assertEquals(Arrays.asList("At School", "The Big Cat"), shown(basket, R.id.tv_book_name));
        for (String name : new String[]{"At School", "The Big Cat"}) {
            tap(inRow(basket, R.id.tv_book_name, name, R.id.cb_item));
        }
        assertEquals(String.format(basket.getString(R.string.textbook_basket_desc), 2, 5),
                text(basket.findViewById(R.id.tv_selected_book_size)));
        tap(basket.findViewById(R.id.textbook_basket_commit));
        Intent publish = TestApp.next(PublishTaskTestActivity.class);
        assertNotNull(publish);
        assertEquals(1, publish.getIntExtra("type", 0));
        List<String> names = new ArrayList<>();
        for (Object book : (List<?>) publish.getSerializableExtra("books")) names.add(((BookBasketEntity) book).book_name);
        assertEquals(Arrays.asList("At School", "The Big Cat"), names);
    }
}
