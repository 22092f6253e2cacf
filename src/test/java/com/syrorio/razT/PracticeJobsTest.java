package com.syrorio.razT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syrorio.app.util.CacheDirUtil;
import com.syrorio.razT.callback.DownloadCallback;
import com.syrorio.razT.ui.activity.BookDetailActivity;
import com.syrorio.razT.ui.activity.BookDetailChineseActivity;
import com.syrorio.razT.ui.activity.ChEndActivity;
import com.syrorio.razT.ui.activity.ChReadActivity;
import com.syrorio.razT.ui.activity.ChTextActivity;
import com.syrorio.razT.ui.activity.MainActivity;
import com.syrorio.razT.ui.activity.QuizActivity;
import com.syrorio.razT.ui.activity.QuizCNActivity;
import com.syrorio.razT.ui.activity.QuizCNResultActivity;
import com.syrorio.razT.ui.activity.QuizExamineActivity;
import com.syrorio.razT.ui.activity.ReadTextPreviewActivity;
import com.syrorio.razT.ui.activity.TranslateDialogActivity;
import com.syrorio.razT.ui.activity.WordCardActivity;
import com.syrorio.razT.ui.activity.WordPractiseActivity;
import com.syrorio.razT.ui.activity.WordPractiseResultActivity;
import com.syrorio.razT.ui.activity.WordSummaryActivity;
import com.syrorio.razT.ui.activity.listenlookpracitse.ListenLookPractiseActivity;
import com.syrorio.razT.util.download.DownloadManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import localserver.LocalServer;

import me.solidev.library.GetWordTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Trying a book as students do (jobs 41-50): a teacher opens a book's detail screen and goes through its practice
 * screens: listening, reading aloud with scoring, word cards, word practice, the quiz and its preview, the text
 * preview, the dictionary, the Chinese reader and quiz, and the content error report.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeJobsTest {

    static final String EN = "13913000001";
    static final String CN = "13913000002";
    static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestApp.server();
        server.addTeacher(EN, "pass1234", "林老师", "3", "", 0, 1, 2);
        server.addTeacher(CN, "pass1234", "陈老师", "1", "", 0, 1, 2);
    }

    /** The screens a test opened (the practice screens keep their state in static fields and on the one event bus). */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Closes the screens the test opened, the last first, as a user leaving them does. */
    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        opened.clear();
    }

    @Before
    public void devices() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(playTime(source.toString()), 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    // ---- the way in ----

    /** Logs in and opens the English book's detail screen with its content downloaded. */
    static BookDetailActivity englishDetail(int bid) throws Exception {
        MainActivity main = TestApp.login(EN, "pass1234");
        downloadBook(bid, "book_" + bid + "_");
        // frames come as the clock moves, so the detail's pulsing step cards don't keep the looper busy
        ShadowChoreographer.setPaused(true);
        BookDetailActivity.start(main, bid, 1, "bookstore");
        BookDetailActivity detail = open(BookDetailActivity.class);
        TextView score = detail.findViewById(R.id.tvReadScore);
        assertTrue(waitFor(() -> score.getText().length() > 0));
        return detail;
    }

    /** Logs in as the Chinese teacher and opens the Chinese book's detail screen with its content downloaded. */
    static BookDetailChineseActivity chineseDetail(int bid) throws Exception {
        MainActivity main = TestApp.login(CN, "pass1234");
        downloadBook(bid, "book_" + bid);
        ShadowChoreographer.setPaused(true);
        BookDetailChineseActivity.start(main, bid, "bookstore");
        BookDetailChineseActivity detail = open(BookDetailChineseActivity.class);
        TextView name = detail.findViewById(R.id.tvBookName);
        assertTrue(waitFor(() -> name.getText().length() > 0));
        return detail;
    }

    /** Saves the book's zip from the server where the download puts it and unzips it the app's way. */
    static void downloadBook(int bid, String key) throws Exception {
        File zip = new File(CacheDirUtil.getCacheDir("/bookReading") + "/" + key + ".zip");
        try (OutputStream out = new FileOutputStream(zip)) {
            out.write(fetch(server.url() + "/files/book/" + bid + ".zip"));
        }
        boolean[] done = new boolean[1];
        DownloadManager.getInstance().unzip(key, new DownloadCallback() {
            @Override public void onProgress(int progress) { }
            @Override public void onSuccess() { done[0] = true; }
            @Override public void onFailure() { }
        });
        assertTrue("unzip", TestApp.await(() -> done[0]));
    }

    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    // ---- the clock, screens and taps ----

    /**
     * How long a source plays: a local MP3 file (the server's are 128 kbit/s) or WAV recording (16 kHz, 16 bit, mono)
     * for as long as its data lasts, anything else a second.
     */
    static int playTime(String source) {
        File file = new File(source);
        if (source.endsWith(".mp3") && file.exists()) return (int) (file.length() * 8 / 128);
        if (source.endsWith(".wav") && file.exists()) return (int) ((file.length() - 44) / 32);
        return 1000;
    }

    /**
     * Like TestApp.await, but the clock moves on as it waits, so frames are drawn (a drawn frame lifts the layout
     * barrier that holds the main thread's messages) and the app's delays and players run their course.
     */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return waitFor(10000, condition);
    }

    static boolean waitFor(long millis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            TestApp.idleFor(20);
            if (condition.getAsBoolean()) return true;
            Thread.sleep(10);
        }
        return false;
    }

    /** Lets the given time pass, on the looper's clock and the wall clock (which the screens time practice by). */
    static void pass(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 20) {
            TestApp.idleFor(20);
            Thread.sleep(20);
        }
    }

    /** Like TestApp.next, with the clock moving (see waitFor). */
    static Intent next(Class<? extends Activity> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static <T extends Activity> T open(Class<T> type) throws Exception {
        Intent intent = next(type);
        assertNotNull(type.getSimpleName() + " not started", intent);
        return launch(type, intent);
    }

    /** Starts the screen from the intent as the system hands it over: through a parcel. */
    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, TestApp.delivered(intent)).setup();
        opened.add(screen);
        return screen.get();
    }

    /** Taps the view and lets a frame pass (a layout it asks for holds the main thread's messages till then). */
    static void tap(View v) {
        v.performClick();
        TestApp.idleFor(20);
    }

    /** Taps the list's row at the position, laid out on a phone-sized screen. */
    static void tapRow(RecyclerView list, int position) {
        tap(TestApp.row(list, position));
    }

    /** The texts of the shown text views below root, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    static void assertShows(Activity a, String... expected) throws InterruptedException {
        assertShows(a.getWindow().getDecorView(), expected);
    }

    /** Waits until the texts below root include the expected ones, and fails with what is shown if they don't. */
    static void assertShows(View root, String... expected) throws InterruptedException {
        assertTrue(String.valueOf(texts(root)), waitFor(() -> texts(root).containsAll(Arrays.asList(expected))));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the shown text, or the nearest view around it that takes taps. */
    static void tapText(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no " + text + " in " + texts(root), v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text.trim()));
    }

    /** The shown view below root that matches, the one drawn on top (last) where several do. */
    static View find(View root, Predicate<View> matches) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof ViewGroup) {
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) root).getChildAt(i), matches);
                if (found != null) return found;
            }
        }
        return matches.test(root) ? root : null;
    }

    /** The view of this id beside the text (in the same parent): a question's option list. */
    static <T extends View> T beside(View root, String text, int id) {
        return ((View) withText(root, text).getParent()).findViewById(id);
    }

    /** Hands the screen's result back to the screen that started it, as the system does when it closes. */
    static void returnResult(Activity from, Activity to, Intent started) {
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        TestApp.idleFor(1);
    }

    // ---- the practice screen ----

    /** The word text view of the page shown, in a practice screen. */
    static GetWordTextView pageText(ListenLookPractiseActivity look) {
        String content = ListenLookPractiseActivity.bookPages.get(ListenLookPractiseActivity.currentPage).page_content;
        return (GetWordTextView) find(look.getWindow().getDecorView(), v -> v instanceof GetWordTextView && withText(v, content) != null);
    }

    /** Whether some words of the text view are coloured as the audio reaches them. */
    static boolean highlighted(TextView view) {
        return view.getText() instanceof Spanned
                && ((Spanned) view.getText()).getSpans(0, view.length(), ForegroundColorSpan.class).length > 0;
    }

    /** Taps the word in the text view, where it is drawn (the first point of its line that falls inside it). */
    static void tapWord(TextView view, String word) {
        int start = view.getText().toString().indexOf(word);
        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(start);
        float y = view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        float x = 0;
        for (int at; x < view.getWidth() && ((at = view.getOffsetForPosition(x, y)) <= start || at >= start + word.length()); ) x += 0.5f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestApp.idleFor(1);
    }

    /** Clears the two guides the practice screen shows over its first page, as a user taps them away. */
    static void dismissGuides(ListenLookPractiseActivity look) throws InterruptedException {
        assertTrue("word guide", waitFor(() -> look.findViewById(R.id.hint) != null));
        tap(look.findViewById(R.id.hint));
        assertTrue("work guide", waitFor(() -> look.findViewById(R.id.hint_work) != null));
        tap(look.findViewById(R.id.hint_work));
    }

    /**
     * A reader's voice at the microphone: a short pause, then a quarter second of voice per word of the text with a
     * tenth between words, then quiet, ten seconds in all (16 kHz, 16 bit); after that the room stays quiet, the
     * samples coming as fast as they are recorded.
     */
    static void speak(String text) {
        int rate = 16000;
        short[] clip = new short[rate * 10];
        int at = rate / 2;
        for (String word : text.isEmpty() ? new String[0] : text.trim().split("\\s+")) {
            for (int i = 0; i < rate / 4; i++, at++) clip[at] = (short) (8000 * Math.sin(2 * Math.PI * 220 * i / rate));
            at += rate / 10;
        }
        byte[] bytes = new byte[clip.length * 2];
        for (int i = 0; i < clip.length; i++) {
            bytes[2 * i] = (byte) clip[i];
            bytes[2 * i + 1] = (byte) (clip[i] >> 8);
        }
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int read;

            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                if (read < bytes.length) {
                    int n = Math.min(size, bytes.length - read);
                    System.arraycopy(bytes, read, buffer, offset, n);
                    read += n;
                    return n;
                }
                try {
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                Arrays.fill(buffer, offset, offset + size, (byte) 0);
                return size;
            }
        });
    }

    // ---- the jobs ----

    /**
     * Job 41, listening: the cover plays, the first page plays with its words coloured in time and turns to the next
     * one by itself; the teacher plays the other pages; after the last the result goes back and the detail marks the
     * step done.
     */
    @Test
    public void listenAndLookPlaysThePagesThroughAndMarksTheStep() throws Exception {
        BookDetailActivity detail = englishDetail(101);
        assertEquals(View.GONE, detail.findViewById(R.id.ivLookComplete).getVisibility());
        tap(detail.findViewById(R.id.rlLook));
        Intent started = next(ListenLookPractiseActivity.class);
        ListenLookPractiseActivity look = launch(ListenLookPractiseActivity.class, started);
        assertEquals(Arrays.asList("cat", "big", "see", "nap"), look.getWords());
        dismissGuides(look);
        assertTrue(waitFor(() -> pageText(look) != null && highlighted(pageText(look))));
        assertEquals("I see a cat.", pageText(look).getText().toString());
        assertTrue("turns the page", waitFor(() -> ListenLookPractiseActivity.currentPage == 1));
        for (int page = 1; page < 3; page++) {
            pass(600);
            tap(look.findViewById(R.id.backButton));
            GetWordTextView text = pageText(look);
            assertTrue(waitFor(() -> highlighted(text)));
            int current = page;
            assertTrue(waitFor(() -> ListenLookPractiseActivity.currentPage == current + 1 || look.isFinishing()));
        }
        assertTrue("closes after the last page", waitFor(look::isFinishing));
        assertEquals(1, shadowOf(look).getResultCode());
        assertTrue(shadowOf(look).getResultIntent().getLongExtra("duration", 0) > 0);

        returnResult(look, detail, started);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ivLookComplete).getVisibility());
    }

    /**
     * Job 41, reading aloud: each page is recorded and scored on the device; the thumbnails show the scores; once
     * every page has one, the recordings are encoded, uploaded and the result sent; the detail shows the average
     * score, and the server keeps the recordings.
     */
    @Test
    public void readAloudScoresEachPageAndUploadsTheRecordings() throws Exception {
        BookDetailActivity detail = englishDetail(101);
        tap(detail.findViewById(R.id.rlRead));
        Intent started = next(ListenLookPractiseActivity.class);
        ListenLookPractiseActivity look = launch(ListenLookPractiseActivity.class, started);
        dismissGuides(look);
        RecyclerView thumbs = look.findViewById(R.id.rvList);
        View next = look.findViewById(R.id.nextButton);
        assertTrue("the page strip is on the screen", Screens.onScreen(look, thumbs));
        assertEquals(new ArrayList<String>(), ScreensOpenTest.blankTapTargets(look));
        String[] pages = {"I see a cat.", "The cat is big.", "The big cat naps."};
        List<Integer> scores = new ArrayList<>();
        for (int page = 0; page < pages.length; page++) {
            int current = page;
            assertTrue(waitFor(() -> ListenLookPractiseActivity.currentPage == current));
            pass(600);
            assertTrue(!next.isEnabled());
            readPage(look, pages[page]);
            assertTrue("page " + page + " scored", waitFor(20000, () -> thumbLabel(thumbs, current).length() > 0));
            scores.add(Integer.parseInt(thumbLabel(thumbs, page)));
            if (page < pages.length - 1) tapRow(thumbs, page + 1);
        }
        for (int score : scores) assertTrue(String.valueOf(scores), score >= 60 && score <= 100);
        assertTrue(next.isEnabled());

        tap(next);
        assertTrue("sent", waitFor(60000, look::isFinishing));
        assertEquals(2, shadowOf(look).getResultCode());
        int average = (int) Math.floor((scores.get(0) + scores.get(1) + scores.get(2)) / 3.0 + 0.5);
        assertEquals(average, shadowOf(look).getResultIntent().getIntExtra("score", 0));
        assertEquals(6, shadowOf(look).getResultIntent().getIntExtra("star", 0));
        returnResult(look, detail, started);
        assertEquals(average + "分", text(detail, R.id.tvReadScore));

        // the teacher's own reading is on the shelf with the page recordings, uploaded as MP3
        String shelf = new String(fetch(server.url() + "/api/teacher/v3/shelf/read-list?subject=3&page=1&token="
                + server.tokenFor(EN)), "UTF-8");
        String voices = com.alibaba.fastjson.JSON.parseObject(shelf).getJSONObject("data").getJSONArray("data")
                .getJSONObject(0).getJSONObject("score_detail").getString("voice_paths");
        assertEquals(3, voices.split(",").length);
        for (String voice : voices.split(",")) {
            byte[] mp3 = fetch(voice);
            assertTrue(voice, voice.endsWith(".mp3") && (mp3[0] & 0xFF) == 0xFF && (mp3[1] & 0xE0) == 0xE0);
        }
    }

    /**
     * Rule of reading aloud: a page read badly (here: silence, scored 0) keeps no score, and the third bad reading in
     * a row on a page is passed with 60, so that the reader can go on.
     */
    @Test
    public void aPageReadBadlyThreeTimesIsPassedWith60() throws Exception {
        BookDetailActivity detail = englishDetail(101);
        tap(detail.findViewById(R.id.rlRead));
        ListenLookPractiseActivity look = open(ListenLookPractiseActivity.class);
        dismissGuides(look);
        RecyclerView thumbs = look.findViewById(R.id.rvList);
        pass(600);
        for (int attempt = 1; attempt <= 3; attempt++) {
            readPage(look, "");
            assertTrue(waitFor(20000, () -> !ListenLookPractiseActivity.pendingLoad));
            pass(600);
            assertEquals("attempt " + attempt, attempt < 3 ? "" : "60", thumbLabel(thumbs, 0));
        }
    }

    /** Reads the page aloud: taps record, speaks the text (nothing for "") and taps record again to stop. */
    static void readPage(ListenLookPractiseActivity look, String text) throws InterruptedException {
        View record = look.findViewById(R.id.portraitIcons).findViewById(R.id.recordIcon);
        speak(text);
        tap(record);
        Thread.sleep(300);
        pass(600);
        tap(record);
    }

    static String thumbLabel(RecyclerView thumbs, int page) {
        TextView label = TestApp.row(thumbs, page).findViewById(R.id.choice_label);
        return label.getVisibility() == View.VISIBLE ? label.getText().toString() : "";
    }

    /**
     * Job 47: a word tapped on a page opens the dictionary pop-up with its phonetics and meanings, whose sound plays;
     * another word shows its own.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // where text is drawn (a word tapped) needs real font metrics
    public void tappedWordsOpenTheDictionary() throws Exception {
        BookDetailActivity detail = englishDetail(101);
        tap(detail.findViewById(R.id.rlLook));
        ListenLookPractiseActivity look = open(ListenLookPractiseActivity.class);
        dismissGuides(look);
        assertTrue(waitFor(() -> pageText(look) != null && pageText(look).getLayout() != null));
        tapWord(pageText(look), "cat");
        TranslateDialogActivity cat = open(TranslateDialogActivity.class);
        assertShows(cat, "cat", "英/kæt/", "美/kæt/", "n.", "猫; 猫科动物");
        tap(cat.findViewById(R.id.tv_ph_en));
        assertTrue(!cat.findViewById(R.id.tv_ph_en).isEnabled());
        assertTrue("sound plays to its end", waitFor(() -> cat.findViewById(R.id.tv_ph_en).isEnabled()));
        tap(cat.findViewById(R.id.iv_close));
        assertTrue(cat.isFinishing());

        tapWord(pageText(look), "see");
        TranslateDialogActivity see = open(TranslateDialogActivity.class);
        assertShows(see, "see", "英/siː/", "v.", "看见; 明白");
    }

    /** Job 42: the word cards go one by one to the summary, which lists the words by kind and shows a word's card. */
    @Test
    public void wordCardsEndInASummaryByWordKind() throws Exception {
        BookDetailActivity detail = englishDetail(101);
        tap(detail.findViewById(R.id.rlWord));
        WordCardActivity cards = open(WordCardActivity.class);
        assertEquals("1/4", text(cards, R.id.tvTitleLeft));
        assertShows(cards, "cat", "猫");
        for (int card = 2; card <= 4; card++) {
            pass(1000);
            tap(cards.findViewById(R.id.tv_next));
            String counter = card + "/4";
            assertTrue(waitFor(() -> text(cards, R.id.tvTitleLeft).equals(counter)));
        }
        assertEquals("小结", text(cards, R.id.tv_next));
        pass(1000);
        tap(cards.findViewById(R.id.tv_next));

        WordSummaryActivity summary = open(WordSummaryActivity.class);
        View lists = summary.findViewById(R.id.vp_word_container);
        assertShows(lists, "big", "see");
        tapText(summary.findViewById(R.id.tab_layout), "故事词");
        assertShows(lists, "cat", "nap");
        tapText(lists, "nap");
        assertEquals(View.VISIBLE, summary.findViewById(R.id.cl_cover).getVisibility());
        assertEquals("nap", text(summary, R.id.tv_cover_word));
        assertEquals("小睡", text(summary, R.id.tv_cover_paraphrase));
        tap(summary.findViewById(R.id.iv_cover_close));
        tap(summary.findViewById(R.id.tv_finish));
        assertTrue(summary.isFinishing());
        // the time spent was sent, and the detail marks the step done
        assertTrue(waitFor(() -> detail.findViewById(R.id.ivWordComplete).getVisibility() == View.VISIBLE));
    }

    /** Job 43: each word is asked with its meanings to choose from; the result lists them and the detail shows the score. */
    @Test
    public void wordPracticeAsksEachWordAndShowsTheResult() throws Exception {
        BookDetailActivity detail = englishDetail(101);
        tap(detail.findViewById(R.id.rlWordPractice));
        WordPractiseActivity practice = open(WordPractiseActivity.class);
        RecyclerView options = practice.findViewById(R.id.rvOptionContainer);
        assertTrue(waitFor(() -> options.getAdapter().getItemCount() == 4));
        assertTrue(Screens.onScreen(practice, options));
        // the right meaning is at the question's number; the second word is answered wrong
        int[] chosen = {0, 2, 2, 3};
        String[] words = {"cat", "big", "see", "nap"};
        for (int q = 0; q < 4; q++) {
            String counter = (q + 1) + "/4";
            assertTrue(waitFor(() -> text(practice, R.id.tvPractiseNum).equals(counter)));
            tapRow(options, chosen[q]);
            assertTrue(waitFor(() -> practice.findViewById(R.id.llCover).getVisibility() == View.VISIBLE));
            assertEquals(words[q], text(practice, R.id.tvCoverWord));
            assertEquals(q < 3 ? "下一题" : "完成", text(practice, R.id.tvNextQuestion));
            tap(practice.findViewById(R.id.tvNextQuestion));
        }
        WordPractiseResultActivity result = open(WordPractiseResultActivity.class);
        assertEquals("我学了4个单词", text(result, R.id.tvWordCount));
        assertShows(result, "cat", "big", "see", "nap");
        assertTrue(waitFor(() -> text(detail, R.id.tvWordScore).equals("3/4")));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvWordScore).getVisibility());
        tap(result.findViewById(R.id.tvFinishPractise));
        assertTrue(result.isFinishing());
    }

    /** Chooses the option with this text in the quiz question with this title (the options come shuffled). */
    static void choose(QuizActivity quiz, String question, String option) {
        ListView options = beside(quiz.findViewById(R.id.pager), question, R.id.lv_options);
        for (int i = 0; i < options.getCount(); i++) {
            if (option.equals(options.getItemAtPosition(i))) options.performItemClick(options.getAdapter().getView(i, null, options), i, i);
        }
        TestApp.idleFor(1);
    }

    /** Job 44: the questions are answered and confirmed one by one, the answers sent, and the detail shows the score. */
    @Test
    public void quizIsAnsweredAndScored() throws Exception {
        BookDetailActivity detail = englishDetail(101);
        tap(detail.findViewById(R.id.rlQuiz));
        Intent started = next(QuizActivity.class);
        QuizActivity quiz = launch(QuizActivity.class, started);
        View confirm = quiz.findViewById(R.id.btnConfirm);
        assertTrue(waitFor(() -> withText(quiz.findViewById(R.id.pager), "What does the cat do?") != null));
        assertTrue(!confirm.isEnabled());
        choose(quiz, "What does the cat do?", "It naps.");
        assertTrue(confirm.isEnabled());
        tap(confirm);
        assertTrue(!confirm.isEnabled());

        tapRow(quiz.findViewById(R.id.topicListView), 1);
        assertTrue(waitFor(() -> ((ViewPager) quiz.findViewById(R.id.pager)).getCurrentItem() == 1));
        choose(quiz, "Is the cat big?", "No");
        tap(confirm);
        pass(1000);
        tap(confirm);
        assertTrue(waitFor(quiz::isFinishing));
        assertEquals(3, shadowOf(quiz).getResultCode());
        assertEquals(1, shadowOf(quiz).getResultIntent().getIntExtra("quizScore", 0));
        assertEquals(3, shadowOf(quiz).getResultIntent().getIntExtra("star", 0));
        returnResult(quiz, detail, started);
        assertEquals("1/2", text(detail, R.id.tvQuizScore));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvQuizScore).getVisibility());
    }

    /** Job 45: the quiz preview lists each question with its options. */
    @Test
    public void quizPreviewListsTheQuestions() throws Exception {
        BookDetailActivity detail = englishDetail(102);
        tap(detail.findViewById(R.id.llQuizExamine));
        QuizExamineActivity preview = open(QuizExamineActivity.class);
        assertEquals("My Family", text(preview, R.id.tv_book_name));
        RecyclerView list = preview.findViewById(R.id.rv_quiz_container);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("1", "Who is in the family?", "A. Mom and dad", "B. A cat", "C. A teacher"), texts(TestApp.row(list, 0)));
        assertEquals(Arrays.asList("2", "How many people are named?", "A. Five", "B. One", "C. Two"), texts(TestApp.row(list, 1)));
    }

    /** Job 46: the text preview shows the book's words and each page's text. */
    @Test
    public void textPreviewShowsWordsAndPages() throws Exception {
        BookDetailActivity detail = englishDetail(102);
        tap(detail.findViewById(R.id.llReadTextPreview));
        ReadTextPreviewActivity preview = open(ReadTextPreviewActivity.class);
        RecyclerView rows = preview.findViewById(R.id.rv_text_container);
        assertTrue(waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5));
        List<String> all = new ArrayList<>();
        for (int i = 0; i < 5; i++) all.addAll(texts(TestApp.row(rows, i)));
        assertTrue(String.valueOf(all), all.containsAll(Arrays.asList("family", "mom, dad", "共3页",
                "This is my mom.", "This is my dad.", "We are a family.")));
    }

    /**
     * Job 48: the Chinese reader pages through the book; dragging on past the last page reports the reading and opens
     * the end page with related books, which open their own detail; the text view shows the whole text.
     */
    @Test
    public void chineseReadingEndsOnRelatedBooks() throws Exception {
        BookDetailChineseActivity detail = chineseDetail(201);
        tap(detail.findViewById(R.id.tvRead));
        ChReadActivity read = open(ChReadActivity.class);
        ViewPager pages = read.findViewById(R.id.vp_poems);
        assertTrue(waitFor(() -> pages.getAdapter() != null));
        assertEquals("1/3", text(read, R.id.tv_page));
        tap(read.findViewById(R.id.tv_book_info));
        ChTextActivity textView = open(ChTextActivity.class);
        assertEquals("小猫钓鱼", text(textView, R.id.tv_title));
        assertEquals("小熊", text(textView, R.id.tv_author));
        assertTrue(text(textView, R.id.tv_content).contains("猫妈妈带着小猫在河边钓鱼。"));

        for (int page = 2; page <= 3; page++) {
            drag(pages);
            String counter = page + "/3";
            assertTrue(waitFor(() -> text(read, R.id.tv_page).equals(counter)));
        }
        drag(pages);
        assertTrue("reading reported", waitFor(read::isFinishing));
        ChEndActivity end = open(ChEndActivity.class);
        RecyclerView related = end.findViewById(R.id.rv_items);
        assertTrue(waitFor(() -> related.getAdapter().getItemCount() > 0));
        tapRow(related, 0);
        assertNotNull(next(BookDetailChineseActivity.class));
    }

    /** Drags the pager a page onward, as a finger does. */
    static void drag(ViewPager pager) throws InterruptedException {
        int w = pager.getWidth() > 0 ? pager.getWidth() : 1000;
        int y = Math.max(1, pager.getHeight() / 2);
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.9f - 0.08f * i), y, 0));
            TestApp.idleFor(10);
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        pass(500);
    }

    /**
     * Job 49: the Chinese quiz is answered question by question and submitted; an unanswered question keeps it open
     * with the app's message; the result screen shows the outcome and offers another go, in review mode.
     */
    @Test
    public void chineseQuizIsSubmittedAndReviewed() throws Exception {
        BookDetailChineseActivity detail = chineseDetail(201);
        assertTrue("the answer button is on the screen", Screens.onScreen(detail, detail.findViewById(R.id.tvAnswer)));
        tap(detail.findViewById(R.id.tvAnswer));
        QuizCNActivity quiz = open(QuizCNActivity.class);
        assertTrue("the guide's button is on the screen", Screens.onScreen(quiz, quiz.findViewById(R.id.iv_guide_know)));
        tap(quiz.findViewById(R.id.iv_guide_know)); // the guide over a first quiz
        assertEquals("(单选题)", text(quiz, R.id.tv_quiz_type));
        assertEquals("/2", text(quiz, R.id.tv_page_size));
        tapRow(beside(quiz.findViewById(R.id.view_pager), "小猫为什么一开始钓不到鱼？", R.id.recycleView), 0);
        tap(quiz.findViewById(R.id.tv_next));
        assertTrue(waitFor(() -> text(quiz, R.id.tv_page_num).equals("2")));
        assertEquals("提交", text(quiz, R.id.tv_next));
        tap(quiz.findViewById(R.id.tv_next));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.card_view).getVisibility());
        tap(quiz.findViewById(R.id.tv_submit));
        assertEquals("你还有题目没有做完，请做完后再提交答案", TestApp.toast());
        tap(quiz.findViewById(R.id.tv_card_close));
        assertEquals(View.GONE, quiz.findViewById(R.id.card_view).getVisibility());
        tapRow(beside(quiz.findViewById(R.id.view_pager), "这个故事告诉我们什么？", R.id.recycleView), 2);
        tap(quiz.findViewById(R.id.tv_quiz_card));
        tap(quiz.findViewById(R.id.tv_submit));

        QuizCNResultActivity result = open(QuizCNResultActivity.class);
        assertTrue(quiz.isFinishing());
        assertEquals("小猫钓鱼", text(result, R.id.tv_book_name));
        assertEquals(R.drawable.bg_quiz_result_success,
                shadowOf(((android.widget.ImageView) result.findViewById(R.id.iv_title_image)).getDrawable()).getCreatedFromResId());
        assertEquals(2, ((RecyclerView) result.findViewById(R.id.rv_result_grid)).getAdapter().getItemCount());
        tap(result.findViewById(R.id.tv_retry));
        QuizCNActivity review = open(QuizCNActivity.class);
        assertEquals(View.GONE, review.findViewById(R.id.tv_quiz_card).getVisibility());
    }

    /**
     * Job 50: a content error is reported from the quiz: the types of the quiz page are offered, two are chosen and
     * sent; a type that needs words refuses an empty reason with the app's message.
     */
    @Test
    public void contentErrorsAreReported() throws Exception {
        BookDetailActivity detail = englishDetail(101);
        tap(detail.findViewById(R.id.rlQuiz));
        QuizActivity quiz = open(QuizActivity.class);
        pass(500);
        tap(quiz.findViewById(R.id.tvReportError));
        Dialog types = TestApp.shownDialog(quiz, R.id.question_rv);
        RecyclerView list = types.findViewById(R.id.question_rv);
        assertShows(types.getWindow().getDecorView(), "答案错误", "题目有误", "其他问题");
        assertTrue("nothing chosen: nothing to send", !types.findViewById(R.id.confirm).isClickable());
        tapRow(list, 2);
        Dialog edit = TestApp.shownDialog(quiz, R.id.edit_confirm);
        assertEquals("其他问题", ((TextView) edit.findViewById(R.id.title)).getText().toString());
        tap(edit.findViewById(R.id.edit_confirm));
        assertEquals("请根据提示填写错误原因", TestApp.toast());
        tap(edit.findViewById(R.id.back));

        Dialog again = TestApp.shownDialog(quiz, R.id.question_rv);
        tapRow(again.findViewById(R.id.question_rv), 0);
        tapRow(again.findViewById(R.id.question_rv), 1);
        tap(again.findViewById(R.id.confirm));
        assertTrue(waitFor(() -> !again.isShowing()));
        assertEquals(quiz.getString(R.string.empty_error_feedback_info), TestApp.toast());
    }
}
