/*
 * Robolectric tests that drive the teacher app's book screens against a local server and check the
 * rules behind them. The rules covered are which teachers may open locked books, how many textbook
 * volumes and basket books may be picked, that the basket counts only the teacher's subject, when
 * a download starts or is blocked, a list picture shown once, and how blank or unmatched searches
 * end. startServer seeds four teacher accounts once for the class, and before() calls
 * DownloadJobsTest.device() ahead of every test. Each test then logs in as one account through
 * helpers shared with BookRoomJobsTest and DownloadJobsTest, taps through screens and asserts on
 * what is shown, toasted or started.
 */
package com.syrorio.razT;

import static com.syrorio.razT.BookRoomJobsTest.PASSWORD;
import static com.syrorio.razT.BookRoomJobsTest.bookRoom;
import static com.syrorio.razT.BookRoomJobsTest.find;
import static com.syrorio.razT.BookRoomJobsTest.inRow;
import static com.syrorio.razT.BookRoomJobsTest.open;
import static com.syrorio.razT.BookRoomJobsTest.openLink;
import static com.syrorio.razT.BookRoomJobsTest.see;
import static com.syrorio.razT.BookRoomJobsTest.shown;
import static com.syrorio.razT.BookRoomJobsTest.tap;
import static com.syrorio.razT.BookRoomJobsTest.tapRow;
import static com.syrorio.razT.BookRoomJobsTest.text;
import static com.syrorio.razT.BookRoomJobsTest.waitFor;
import static com.syrorio.razT.DownloadJobsTest.STORAGE;
import static com.syrorio.razT.DownloadJobsTest.book;
import static com.syrorio.razT.DownloadJobsTest.network;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.karumi.dexter.DexterActivity;
import com.syrorio.razT.ui.activity.BookBasketActivity;
import com.syrorio.razT.ui.activity.BookDetailActivity;
import com.syrorio.razT.ui.activity.BookDetailChineseActivity;
import com.syrorio.razT.ui.activity.BookRoomChineseActivity;
import com.syrorio.razT.ui.activity.BookRoomEnglishActivity;
import com.syrorio.razT.ui.activity.FrequencyBooksActivity;
import com.syrorio.razT.ui.activity.IdentificationSelectorActivity;
import com.syrorio.razT.ui.activity.MainActivity;
import com.syrorio.razT.ui.activity.MaterialBooksActivity;
import com.syrorio.razT.ui.activity.NewBooksActivity;
import com.syrorio.razT.ui.activity.PhonicsBooksActivity;
import com.syrorio.razT.ui.activity.QuizCNActivity;
import com.syrorio.razT.ui.activity.SearchActivity;
import com.syrorio.razT.ui.activity.SetMaterialActivity;
import com.syrorio.razT.ui.fragment.MainHomeFragment;

import java.util.Arrays;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the book room jobs rest on: locked books and the teacher's certification, the limits of the textbook
 * choice and of the basket, the subject the basket counts, the download's network and permission checks, a book with
 * no download, a top list's picture shown once, and searches that find nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class BookRulesTest {

    /**
     * Login phones of the four seeded teachers. Each test picks one, so the account's state
     * decides which rule it meets: UNCERTIFIED and PENDING differ in certification state, while EN
     * and CN are the English and Chinese accounts the later tests use.
     */
    static final String UNCERTIFIED = "13900000131";
    static final String PENDING = "13900000132";
    static final String EN = "13900000133";
    static final String CN = "13900000134";

    /**
     * Runs once before any test of the class, so every test can log in to these accounts without
     * adding them again.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer server = TestApp.server();
        // an account that is not active yet and has not applied for certification
        server.addTeacher(UNCERTIFIED, PASSWORD, "卫老师", "3", "", 0, 0, 0);
        server.addClass(UNCERTIFIED, 2, "1班");
        // Differs from UNCERTIFIED only in the last two arguments (1, 1 instead of 0, 0), and the
        // locked-book test expects this account to get the waiting message rather than the
        // certification offer.
        server.addTeacher(PENDING, PASSWORD, "蒋老师", "3", "", 0, 1, 1);
        server.addClass(PENDING, 2, "2班");
        // EN and CN carry 1, 2 in those positions, and the tests expect both to open books,
        // download and use the basket with no certification dialog in the way.
        server.addTeacher(EN, PASSWORD, "沈老师", "3", "", 0, 1, 2);
        server.addClass(EN, 4, "1班");
        // Differs from EN in the fourth argument ("1" against "3") and in its class; the basket,
        // top-list and search tests rely on it being handled as a Chinese-subject teacher.
        server.addTeacher(CN, PASSWORD, "韩老师", "1", "", 0, 1, 2);
        server.addClass(CN, 1, "3班");
    }

    @Before
    public void before() {
        // Gives each test the same device setup, so the denied permission and changed network of
        // one test don't carry into the next.
        DownloadJobsTest.device();
    }

    /** Graded reading on level D, whose books are locked for teachers who are not certified. */
    static BookRoomEnglishActivity levelD(String phone) throws Exception {
        // The first list must show The Big Cat before the level picker is touched. After that,
        // grade 二年级 is picked and then level D, and the last check proves the list holds the two
        // level-D books the locking test taps.
        MainActivity main = bookRoom(phone);
        tap(main.findViewById(R.id.bt_english_book));
        BookRoomEnglishActivity room = open(BookRoomEnglishActivity.class);
        see(room, R.id.txt_book_name, "The Big Cat");
        tap(room.findViewById(R.id.tv_level));
        tapRow(room, R.id.tvOption, "二年级");
        tapRow(room, R.id.tv, "D");
        see(room, R.id.txt_book_name, "Grandma's Garden", "The Lost Dog");
        return room;
    }

    /**
     * Finds the dialog on the screen through its dialog_message view and fails the test with "no
     * dialog" when none is shown, so callers can read the message with no null check.
     */
    static Dialog dialog(Activity screen) {
        Dialog dialog = TestApp.shownDialog(screen, R.id.dialog_message);
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    @Test
    public void lockedBooksSendUncertifiedTeachersToCertificationAndTellPendingOnesToWait() throws Exception {
        BookRoomEnglishActivity room = levelD(UNCERTIFIED);
        // The lock icon in The Lost Dog's row must already be visible before any tap, so the lock
        // is shown up front and not only as a refusal.
        assertEquals(View.VISIBLE, inRow(room, R.id.txt_book_name, "The Lost Dog", R.id.basket_lock_iv2).getVisibility());
        tapRow(room, R.id.txt_book_name, "The Lost Dog");
        // The tap must start no activity: the book stays closed and only the dialog answers.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Dialog certify = dialog(room);
        assertEquals("认证教师资格，免费开通所有读本使用权限！", text(certify.findViewById(R.id.dialog_message)));
        // The positive button is the way to certification, proved by the next started activity
        // being IdentificationSelectorActivity.
        tap(certify.findViewById(R.id.dialog_positive_button));
        assertNotNull(TestApp.next(IdentificationSelectorActivity.class));

        // Same path for the PENDING account, but its tap must end in the waiting message and again
        // start nothing.
        BookRoomEnglishActivity pending = levelD(PENDING);
        tapRow(pending, R.id.txt_book_name, "Grandma's Garden");
        assertEquals("您的教师资格正在认证中，通过后将开启全部读本，请耐心等待！", text(dialog(pending).findViewById(R.id.dialog_message)));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aTextbookTakesAtMostSixVolumesAndOnceChosenTheTileOpensItsBooks() throws Exception {
        MainActivity main = bookRoom(EN);
        tap(main.findViewById(R.id.bt_material));
        SetMaterialActivity set = open(SetMaterialActivity.class);
        see(set, R.id.checkbox, "人教PEP版", "外研版");
        // Choosing the general textbook lists its seven volumes, one more than the limit of six.
        tap(set.findViewById(R.id.checkBox_set_materil_common));
        String[] volumes = {"一年级上册", "一年级下册", "二年级上册", "二年级下册", "三年级上册", "三年级下册", "四年级上册"};
        see(set, R.id.checkbox, volumes);
        // All seven are tapped in order. The seventh, 四年级上册, goes past six, so the limit toast
        // appears and that box stays unchecked.
        for (String volume : volumes) tap(find(set, R.id.checkbox, volume));
        assertEquals("您最多可选择6个哦", TestApp.toast());
        assertFalse(((CheckBox) find(set, R.id.checkbox, "四年级上册")).isChecked());
        // Finishing saves the choice with the six accepted volumes, and the book list opens.
        tap(set.findViewById(R.id.tv_set_material_finish));

        MaterialBooksActivity books = open(MaterialBooksActivity.class);
        see(books, 0, "通用版", "一年级上册", "三年级下册");
        // the general textbook filters by difficulty, starting at its easiest level
        see(books, R.id.tv_book_name, "The Big Cat", "My Family");
        // The Little Duck is reachable by this same account on the high-frequency list (see the
        // basket test), so its absence here comes from the level filter and not from a missing
        // book.
        assertFalse(shown(books, R.id.tv_book_name).contains("The Little Duck"));

        // After a textbook is saved, the same tile on a fresh login goes straight to
        // MaterialBooksActivity and skips the picker.
        MainActivity again = bookRoom(EN);
        tap(again.findViewById(R.id.bt_material));
        assertNotNull(TestApp.next(MaterialBooksActivity.class));
    }

    @Test
    public void downloadsStartAtOnceOnWifiAndNotAtAllWhenMobileDataOrStorageIsRefused() throws Exception {
        BookRoomEnglishActivity room = DownloadJobsTest.englishRoom(EN);
        BookDetailActivity refused = DownloadJobsTest.detail(room, "My Family").get();
        // On the starting network the first download tap brings up a dialog. Its negative button
        // declines, and nothing may be downloaded after it.
        tap(refused.findViewById(R.id.rlDownload));
        tap(DownloadJobsTest.dialogOf(refused).findViewById(R.id.dialog_negative_button));
        // With storage denied, the second tap goes to Dexter's permission screen instead of the
        // network dialog.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        tap(refused.findViewById(R.id.rlDownload));
        DexterActivity ask = open(DexterActivity.class);
        // The permission result is delivered by hand with both STORAGE entries denied, since no
        // real system prompt runs under Robolectric.
        ask.onRequestPermissionsResult(42, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Time is let pass so the denial reaches the app before the toast is read.
        TestApp.idleFor(20);
        assertEquals("下载需要存储权限", TestApp.toast());
        TestApp.settle();
        // After both refusals, neither the unpacked cover of book_102_ nor its zip may exist.
        assertFalse(book("book_102_", "pic/cover.png").exists());
        assertFalse(book("", "book_102_.zip").exists());

        // With storage granted and Wi-Fi on, another book (The Big Cat, unpacked as 101) must
        // start downloading with no dialog at all and end unpacked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        network(ConnectivityManager.TYPE_WIFI);
        BookDetailActivity wifi = DownloadJobsTest.detail(room, "The Big Cat").get();
        tap(wifi.findViewById(R.id.rlDownload));
        assertNull(TestApp.shownDialog(wifi, R.id.dialog_message));
        assertTrue(waitFor(() -> DownloadJobsTest.unpacked(101)));
        // Once unpacked, the progress label must read 开始学习, the label of a book ready to open.
        assertEquals("开始学习", text(wifi.findViewById(R.id.tvPb)));
    }

    @Test
    public void aChineseBookReadOnPaperOnlyOffersItsQuizInsteadOfADownload() throws Exception {
        BookDetailChineseActivity detail = DownloadJobsTest.chineseDetail(CN, "童话", "西游记（青少版）");
        // The read button of this long book offers no download, only a dialog pointing to the
        // printed book; the answer button still opens QuizCNActivity.
        tap(detail.findViewById(R.id.tvRead));
        assertEquals("此读本篇幅较长，建议购买实体书籍阅读，如已阅读完毕，请点击“开始答题”完成读本学习",
                text(dialog(detail).findViewById(R.id.dialog_message)));
        tap(detail.findViewById(R.id.tvAnswer));
        assertNotNull(TestApp.next(QuizCNActivity.class));
    }

    @Test
    public void aTopListShowsItsPictureOnlyTheFirstTimeItIsOpened() throws Exception {
        MainActivity main = bookRoom(CN);
        // list is the picture view in the home row titled 二年级寓言书单. The same view is tapped twice
        // because the main activity stays open underneath.
        View list = inRow(main, R.id.tv_book_right, "二年级寓言书单", R.id.iv_book_right);
        tap(list);
        BookRoomChineseActivity first = open(BookRoomChineseActivity.class);
        // On the first opening, the picture dialog (found through iv_image) pops up on its own.
        assertNotNull(TestApp.shownDialog(first, R.id.iv_image));
        tap(list);
        BookRoomChineseActivity second = open(BookRoomChineseActivity.class);
        // On the second opening of the same list no dialog may appear, so the app keeps track of
        // the first showing across openings.
        assertNull(TestApp.shownDialog(second, R.id.iv_image));
        // the picture stays one tap away
        tap(second.findViewById(R.id.img_dialog));
        assertNotNull(TestApp.shownDialog(second, R.id.iv_image));
    }

    @Test
    public void theBasketCountsOnlyTheTeachersSubjectAndTakesAtMostFiveAtOnce() throws Exception {
        MainActivity main = bookRoom(EN);
        openLink("NewBooksActivity");
        NewBooksActivity fresh = open(NewBooksActivity.class);
        // For the EN account, ticking the Chinese book leaves the basket count at 0, while the
        // English one raises it to 1.
        tap(inRow(fresh, R.id.txt_book_name, "小猫钓鱼", R.id.cb_check));
        assertEquals("0", text(fresh.findViewById(R.id.tv_book_basket_num)));
        tap(inRow(fresh, R.id.txt_book_name, "The Big Cat", R.id.cb_check));
        assertEquals("1", text(fresh.findViewById(R.id.tv_book_basket_num)));

        // Three phonics and two high-frequency books are added from screens reached through the
        // main activity still behind. The count goes from 1 to 6, so adding books is not held to
        // five.
        tap(main.findViewById(R.id.rl_phonics));
        PhonicsBooksActivity phonics = open(PhonicsBooksActivity.class);
        for (String name : new String[]{"My Family", "Red Apples", "At School"}) {
            tap(inRow(phonics, R.id.name, name, R.id.toggleButton));
        }
        tap(main.findViewById(R.id.rl_high_frequency));
        FrequencyBooksActivity frequency = open(FrequencyBooksActivity.class);
        for (String name : new String[]{"The Little Duck", "Rainy Day"}) {
            tap(inRow(frequency, R.id.name, name, R.id.toggleButton));
        }
        assertEquals("6", text(frequency.findViewById(R.id.tv_book_basket_num)));
        tap(frequency.findViewById(R.id.tvBookBasket));
        BookBasketActivity basket = open(BookBasketActivity.class);
        see(basket, R.id.tv_book_name, "Rainy Day", "The Big Cat");
        // The basket lists all six English books and not the Chinese one ticked earlier.
        assertEquals(6, shown(basket, R.id.tv_book_name).size());
        assertFalse(shown(basket, R.id.tv_book_name).contains("小猫钓鱼"));
        // Every row is ticked in turn. The sixth tick is refused with a dialog, and the summary is
        // textbook_basket_desc formatted with 5 and 5.
        for (String name : shown(basket, R.id.tv_book_name)) tap(inRow(basket, R.id.tv_book_name, name, R.id.cb_item));
        assertEquals("一次最多只能选择5个读本哦～", text(dialog(basket).findViewById(R.id.dialog_message)));
        assertEquals(String.format(basket.getString(R.string.textbook_basket_desc), 5, 5),
                text(basket.findViewById(R.id.tv_selected_book_size)));
    }

    @Test
    public void aChineseTeacherOffTheSchoolTerminalGetsNoBasketEvenAfterTheHomeReloads() throws Exception {
        MainActivity main = bookRoom(CN);
        openLink("NewBooksActivity");
        NewBooksActivity fresh = open(NewBooksActivity.class);
        // For the CN account on this list, the row check box and the basket bar are both GONE from
        // the start.
        assertEquals(View.GONE, inRow(fresh, R.id.txt_book_name, "小猫钓鱼", R.id.cb_check).getVisibility());
        assertEquals(View.GONE, fresh.findViewById(R.id.sl_book_basket).getVisibility());
        // the home's pull-to-refresh reloads the teacher, and the reload tells the open book list
        ((MainHomeFragment) main.getSupportFragmentManager().findFragmentByTag("MainHomeFragment")).onRefresh();
        TestApp.settle();
        // Both views are checked again after settle(), so the hiding must survive the teacher
        // reload that onRefresh starts.
        assertEquals(View.GONE, fresh.findViewById(R.id.sl_book_basket).getVisibility());
        assertEquals(View.GONE, inRow(fresh, R.id.txt_book_name, "小猫钓鱼", R.id.cb_check).getVisibility());
    }

    @Test
    public void aSearchForNothingSendsNoRequestAndOneWithoutHitsSaysSo() throws Exception {
        MainActivity main = bookRoom(CN);
        tap(main.findViewById(R.id.rl_book));
        SearchActivity search = open(SearchActivity.class);
        EditText box = search.findViewById(R.id.search_edit);
        // A query of two spaces: after the search action and settle(), no empty-result text may
        // appear and trunkated_text must stay empty.
        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.settle();
        assertFalse(shown(search, 0).contains("暂无读本"));
        assertTrue(shown(search, R.id.trunkated_text).isEmpty());

        // A real term with no hits shows 暂无读本, and trunkated_text then holds exactly that one
        // term.
        box.setText("孙悟空");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        see(search, 0, "暂无读本");
        assertEquals(Arrays.asList("孙悟空"), shown(search, R.id.trunkated_text));
    }
}
