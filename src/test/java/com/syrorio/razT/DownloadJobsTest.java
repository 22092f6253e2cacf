/*
 * Robolectric tests that drive the book rooms from a logged-in teacher against the shared local
 * server, then check what the detail screens leave behind: files under the reading cache, rows in
 * the downloads and basket tables, started activities and service commands. The two teachers are
 * seeded once for the whole class, and every test first resets the device through device().
 * Navigation comes from BookRoomJobsTest's helpers. englishRoom pauses the choreographer, and only
 * the next device() call unpauses it. Downloads run on mobile data, so each passes through the
 * prompt that dialogOf checks.
 */
package com.syrorio.razT;

import static com.syrorio.razT.BookRoomJobsTest.bookRoom;
import static com.syrorio.razT.BookRoomJobsTest.open;
import static com.syrorio.razT.BookRoomJobsTest.see;
import static com.syrorio.razT.BookRoomJobsTest.tap;
import static com.syrorio.razT.BookRoomJobsTest.tapRow;
import static com.syrorio.razT.BookRoomJobsTest.text;
import static com.syrorio.razT.BookRoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;

import com.syrorio.app.util.CacheDirUtil;
import com.syrorio.app.util.FileUtil;
import com.syrorio.razT.di.AppComponent;
import com.syrorio.razT.ui.activity.BookDetailActivity;
import com.syrorio.razT.ui.activity.BookDetailChineseActivity;
import com.syrorio.razT.ui.activity.BookRoomChineseActivity;
import com.syrorio.razT.ui.activity.BookRoomEnglishActivity;
import com.syrorio.razT.ui.activity.ChReadActivity;
import com.syrorio.razT.ui.activity.PublishTaskTestActivity;
import com.syrorio.razT.ui.service.BackgroundMusicService;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import localserver.LocalServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import raz.talcloud.razcommonlib.db.BookBasketEntity;
import raz.talcloud.razcommonlib.db.BookBasketEntityDao;
import raz.talcloud.razcommonlib.db.DownloadEntity;

/**
 * The book detail screens and what they start: the book's zip fetched through the app's download manager and the
 * download engine from the server, unzipped where the readers look, the downloads database, the basket, publishing,
 * and the background music of the English detail.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {

    /**
     * Login phones of the two teachers seeded in startServer; English screens are opened as EN,
     * Chinese ones as CN, and the download test expects EN as the stored username.
     */
    static final String EN = "13900000121";
    static final String CN = "13900000122";
    /**
     * Granted to the application before each test by device(), so the download paths run as for a
     * teacher who has already allowed storage.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @BeforeClass
    public static void startServer() throws Exception {
        // The server comes from TestApp and is shared with other test classes. No test here
        // registers its own teacher, so these two are reused by every test.
        LocalServer server = TestApp.server();
        server.addTeacher(EN, BookRoomJobsTest.PASSWORD, "冯老师", "3", "", 0, 1, 2);
        server.addClass(EN, 2, "1班");
        server.addTeacher(CN, BookRoomJobsTest.PASSWORD, "陈老师", "1", "", 0, 1, 2);
        server.addClass(CN, 1, "1班");
    }

    @Before
    public void before() {
        // Runs before each test, so every test starts with storage granted, on mobile data, with
        // media info known and frames unpaused, whatever the test before it left.
        device();
    }

    /** A teacher who has allowed storage, on mobile data; players know the length of what they open. */
    static void device() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Mobile data is what makes the detail screens show the download prompt that
        // continueOnMobileData answers.
        network(ConnectivityManager.TYPE_MOBILE);
        // Every data source reports a duration of 1000 ms and no preparation delay. Without a
        // provider, the shadow player has no media info for a source the screens or the music
        // service set.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Undoes the pause that englishRoom sets in an earlier test.
        ShadowChoreographer.setPaused(false);
    }

    static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Subtype 0, available, and both states CONNECTED, so any connectivity check sees a live
        // network of the given type.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Logs in and opens graded reading (level A). From here on frames come only as the clock moves, so the book detail's
     * ever-pulsing step cards don't keep the main looper busy.
     */
    static BookRoomEnglishActivity englishRoom(String phone) throws Exception {
        tap(bookRoom(phone).findViewById(R.id.bt_english_book));
        // Paused after the tap that starts the room and before the room is built. From then on the
        // room and any detail opened from it draw only when the clock moves.
        ShadowChoreographer.setPaused(true);
        return open(BookRoomEnglishActivity.class);
    }

    /** Opens the detail of the book of graded reading with this name. */
    static ActivityController<BookDetailActivity> detail(BookRoomEnglishActivity room, String name) throws Exception {
        tapRow(room, R.id.txt_book_name, name);
        // The detail is built through a controller rather than open(), so callers can drive its
        // lifecycle. The music test pauses and resumes it this way.
        Intent intent = TestApp.next(BookDetailActivity.class);
        assertNotNull(intent);
        ActivityController<BookDetailActivity> detail = Robolectric.buildActivity(BookDetailActivity.class, intent).setup();
        // Checks the shown title, so a wrong row or intent fails here rather than in a later
        // assertion.
        see(detail.get(), R.id.tvName, name);
        return detail;
    }

    /** Logs in and opens a Chinese book from a theme of the Chinese room. */
    static BookDetailChineseActivity chineseDetail(String phone, String theme, String name) throws Exception {
        // Unlike English, the Chinese room is reached from a theme row on the book room itself.
        tapRow(bookRoom(phone), R.id.course_name, theme);
        tapRow(open(BookRoomChineseActivity.class), R.id.txt_book_name, name);
        BookDetailChineseActivity detail = open(BookDetailChineseActivity.class);
        see(detail, R.id.tvBookName, name);
        return detail;
    }

    static AppComponent component() {
        // The same application component the screens use, so its DAOs read exactly what the
        // screens wrote.
        return ((RazApplication) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    static File book(String folder, String file) {
        // With an empty folder the path holds a double slash, as in book("", "book_102_.zip"), and
        // java.io.File folds it to the zip at the cache root.
        return new File(CacheDirUtil.getCacheDir("/bookReading") + "/" + folder + "/" + file);
    }

    /** Whether the downloads list holds the book as unzipped (status 4). */
    static boolean unpacked(long bid) {
        DownloadEntity entity = component().getDownloadDao().load(bid);
        // load takes the book id as key and returns null for a book never downloaded. The equals
        // call compares without unboxing a status that may be null.
        return entity != null && Integer.valueOf(4).equals(entity.getStatus());
    }

    /** The prompt the app shows before downloading over mobile data. */
    static Dialog dialogOf(Activity screen) {
        // Takes the dialog with a dialog_message view shown on this screen, then checks its text,
        // so any other message dialog fails as the wrong prompt.
        Dialog prompt = TestApp.shownDialog(screen, R.id.dialog_message);
        assertNotNull("no mobile data prompt", prompt);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dialog_tips_download_2G),
                text(prompt.findViewById(R.id.dialog_message)));
        return prompt;
    }

    /** Confirms the prompt the app shows before downloading over mobile data. */
    static void continueOnMobileData(Activity screen) {
        tap(dialogOf(screen).findViewById(R.id.dialog_positive_button));
    }

    @Test
    public void englishDetailShowsTheBookAndTakesItToTheBasketAndToPublishing() throws Exception {
        BookDetailActivity detail = detail(englishRoom(EN), "The Big Cat").get();
        assertEquals("A 级别", text(detail.findViewById(R.id.tvLevel)));
        assertEquals("动物", text(detail.findViewById(R.id.tvSubject)));
        // The word-count label is the string resource, a space, and the count 12 that the server
        // has for this book.
        assertEquals(detail.getString(R.string.word_count) + " 12", text(detail.findViewById(R.id.tvSmallWordCount)));
        assertEquals("加入作业筐", text(detail.findViewById(R.id.cbBookBasket)));

        // rlBookBasket toggles: this tap adds the book, with a toast and a label change, and the
        // tap further on takes it out again.
        tap(detail.findViewById(R.id.rlBookBasket));
        assertEquals("已添加至作业筐", TestApp.toast());
        assertEquals("移出作业筐", text(detail.findViewById(R.id.cbBookBasket)));
        BookBasketEntityDao basket = component().getBookBasketDao();
        // The basket table is queried by book id, and the row must exist once.
        assertEquals(1, basket.queryBuilder().where(BookBasketEntityDao.Properties.Bid.eq(101)).count());

        tap(detail.findViewById(R.id.tvTask));
        // The publish screen receives the basket as the serializable "books" extra; its first
        // entry is checked by name.
        Intent publish = TestApp.next(PublishTaskTestActivity.class);
        List<?> books = (List<?>) publish.getSerializableExtra("books");
        assertEquals("The Big Cat", ((BookBasketEntity) books.get(0)).book_name);

        tap(detail.findViewById(R.id.rlBookBasket));
        assertEquals("已从作业筐移出", TestApp.toast());
        // After the second tap the count is back to 0.
        assertEquals(0, basket.queryBuilder().where(BookBasketEntityDao.Properties.Bid.eq(101)).count());
    }

    @Test
    public void aDownloadedEnglishBookIsUnzippedWhereTheReadersLookAndRecordedAsDone() throws Exception {
        BookDetailActivity detail = detail(englishRoom(EN), "My Family").get();
        // Before downloading, the download button is shown and FileUtil still reports book 102 as
        // incomplete.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rlDownload).getVisibility());
        assertFalse(FileUtil.isBookDownloadComplete(102));

        tap(detail.findViewById(R.id.rlDownload));
        continueOnMobileData(detail);
        // once unpacked the downloads list holds the book as done and the zip is removed
        assertTrue(waitFor(() -> unpacked(102)));
        // The zip at the cache root is deleted once the book is unpacked into its own folder.
        assertFalse(book("", "book_102_.zip").exists());
        assertTrue(FileUtil.isBookDownloadComplete(102));
        assertEquals("开始学习", text(detail.findViewById(R.id.tvPb)));
        // One or more files from each of the pic, mp3 and quiz folders must exist as regular
        // files.
        for (String file : new String[]{"pic/p1.png", "pic/p3.png", "mp3/p1.mp3", "mp3/p3.mp3", "quiz/q0.mp3", "quiz/q1_1.mp3"}) {
            assertTrue(file, book("book_102_", file).isFile());
        }
        String lrc = new String(Files.readAllBytes(book("book_102_", "lrc.json").toPath()), StandardCharsets.UTF_8);
        // Checks the content of lrc.json and not only its presence: it must hold a word entry of
        // the book's text.
        assertTrue(lrc, lrc.contains("\"word_text\":\"family.\""));
        DownloadEntity done = component().getDownloadDao().load(102L);
        assertEquals("My Family", done.getBook_name());
        // The download row stores the name of the teacher who was logged in.
        assertEquals(EN, done.getUsername());

        // opened again, the book goes straight to its practice steps
        BookDetailActivity again = Robolectric.buildActivity(BookDetailActivity.class, detail.getIntent()).setup().get();
        // A fresh detail built from the same intent reads the stored download and shows the small
        // detail in place of the large one.
        see(again, R.id.tvName, "My Family");
        assertEquals(View.VISIBLE, again.findViewById(R.id.smallBookDetail).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.largeBookDetail).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void chineseDetailDownloadsTheBookAndOpensTheReader() throws Exception {
        // The qualifiers give a phone-sized 360x640 dp xxhdpi screen, which the on-screen and
        // tap-target checks below are measured against.
        BookDetailChineseActivity detail = chineseDetail(CN, "童话", "小猫钓鱼");
        ImageView cover = detail.findViewById(R.id.rivPortraitPic);
        // The cover image arrives asynchronously, so the test waits for a drawable rather than
        // reading it at once.
        assertTrue("the cover", waitFor(() -> cover.getDrawable() != null));
        assertTrue("the answer button is on the screen", Screens.onScreen(detail, detail.findViewById(R.id.tvAnswer)));
        assertEquals(new ArrayList<String>(), ScreensOpenTest.blankTapTargets(detail));
        assertEquals("童话", text(detail.findViewById(R.id.tvTheme)));
        assertTrue(text(detail.findViewById(R.id.tvWordCount)).startsWith("字数："));
        // No cover file exists before reading starts; the assertion after the download shows it is
        // saved then.
        assertFalse(FileUtil.hasBookCover(201));
        // The running-task list is set to one task whose top activity is this detail, as on a
        // device where the detail stays in front while the book downloads.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(detail, BookDetailChineseActivity.class);
        ActivityManager manager = (ActivityManager) detail.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(top));

        // tvRead on a book not yet downloaded starts the download first. The mobile-data prompt
        // must be confirmed before the reader opens.
        tap(detail.findViewById(R.id.tvRead));
        continueOnMobileData(detail);
        Intent reader = TestApp.next(ChReadActivity.class);
        assertNotNull(reader);
        assertNull("the reader opens once", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(FileUtil.hasBookCover(201));
        for (String file : new String[]{"pic/p1.png", "pic/p3.png", "mp3/p2.mp3", "lrc.json"}) {
            assertTrue(file, book("book_201", file).isFile());
        }
        // The read button stays visible after the reader has been started.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvRead).getVisibility());

        tap(detail.findViewById(R.id.tvAddBasket));
        assertEquals("已添加至作业筐", TestApp.toast());
        // The basket label flips to its remove text after the add.
        assertEquals("移出作业筐", text(detail.findViewById(R.id.tvAddBasket)));

        tap(detail.findViewById(R.id.tvAssignTask));
        List<?> books = (List<?>) TestApp.next(PublishTaskTestActivity.class).getSerializableExtra("books");
        assertEquals("小猫钓鱼", ((BookBasketEntity) books.get(0)).book_name);
    }

    @Test
    public void backgroundMusicLoopsWhileTheEnglishDetailIsShownAndPausesWhenItIsLeft() throws Exception {
        // The controller is kept so the test can pause and resume the detail and watch the service
        // commands each step sends.
        ActivityController<BookDetailActivity> detail = detail(englishRoom(EN), "The Big Cat");
        Intent play = musicCommand();
        // The detail's first command carries state 1 and the raw track the service should play.
        assertEquals(1, play.getIntExtra("state", 0));
        assertEquals(R.raw.book_detail_bg_music, play.getIntExtra("temResId", 0));
        // The started service is not run by itself. The test builds it and feeds it each captured
        // command by hand, with startIds 1, 2 and 3 in order.
        ServiceController<BackgroundMusicService> service = Robolectric.buildService(BackgroundMusicService.class, play).create()
                .startCommand(0, 1);
        MediaPlayer player = player(service.get());
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());

        // Pausing the detail sends a command with state 2, and feeding it to the service stops
        // playback.
        detail.pause();
        Intent pause = musicCommand();
        assertEquals(2, pause.getIntExtra("state", 0));
        service.withIntent(pause).startCommand(0, 2);
        assertFalse(player.isPlaying());

        detail.resume();
        // The command sent on resume brings the same player back to playing.
        service.withIntent(musicCommand()).startCommand(0, 3);
        assertTrue(player.isPlaying());
        // Destroying the service must leave its player in the END state, that is, released.
        service.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /** The next command the app sent to the background music service. */
    private static Intent musicCommand() {
        Intent intent;
        // Drains the started-service queue and skips any intent for another service. A music
        // command that is followed by others is not lost, but anything before it is consumed.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(BackgroundMusicService.class.getName())) return intent;
        }
        throw new AssertionError("no command to the background music service");
    }

    private static MediaPlayer player(BackgroundMusicService service) throws ReflectiveOperationException {
        // The player is read reflectively from the service's private field mediaPlayer, so
        // renaming that field breaks this lookup.
        Field field = BackgroundMusicService.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(service);
    }
}
