/*
 * Runs one practise session for a book. It reads the book, mode and names from the launching
 * intent, loads cached lyric data, and builds a pager of page fragments plus a
 * PractisePageController that holds the per-page audio, scoring and panels. The cover audio plays
 * before the pages show. Mode type 0 is a look-through with swipes into and out of a completion
 * panel, while any other type adds thumbnails and speech evaluation. Presenter callbacks drive
 * page moves, recording state and completion, and showCourseCount returns the result and finishes.
 * Part of the session state lives in public static fields that initViews resets.
 */
package com.syrorio.razT.ui.activity.listenlookpracitse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.CustomBookViewPager;
import com.syrorio.razT.customview.ErrorFeedbackHelper;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.presenter.ErrorTypePresenter;
import com.syrorio.razT.presenter.ListenLookPresenter;
import com.syrorio.razT.view.CourseListView;
import com.syrorio.razT.view.QuestionView;
import com.syrorio.razT.ui.activity.BaseActivity;
import com.syrorio.razT.ui.activity.listenlookpracitse.practice.PractisePageController;
import com.syrorio.classroom.ui.adapter.QuizPagerAdapter2;
import com.syrorio.razT.ui.fragment.ProfileFragment;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.CacheDirUtil;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.FileUtil;
import com.syrorio.app.util.ImageLoader2;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.LyricDisplayUtils;
import com.syrorio.app.util.ScreenUtil;
import com.syrorio.app.util.SoundPlayer;
import com.syrorio.razT.util.event.BookReadEvent;
import com.syrorio.razT.util.event.MusicStopEvent;
import com.syrorio.razT.util.event.ReadFinishEvent;
import com.syrorio.razT.util.event.RecordEvent;
import com.syrorio.razT.util.json.JsonFileLoader;
import com.syrorio.razT.util.speech.EmptySpeechListener;
import com.syrorio.razT.util.speech.SpeechEvaluator;
import com.syrorio.razT.util.z0.OssUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.alibaba.fastjson.JSON;

import framework.rx.event.bus.EventBus;

import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

import raz.syrorio.razcommonlib.entity.BookDetailEntity;
import raz.syrorio.razcommonlib.entity.BookPagesEntity;
import raz.syrorio.razcommonlib.entity.QuestionEntity;
import raz.syrorio.razcommonlib.entity.Sampler;

public class ListenLookPractiseActivity extends BaseActivity implements CourseListView, QuestionView {
    @BindView(R.id.imgCommitQuestion)
    ImageView imgCommitQuestion;
    /**
     * 0 selects the look-through mode. Any other value turns on thumbnails, the page indicator and
     * speech scoring, and also decides the result code in showCourseCount.
     */
    public int type;
    /**
     * Created in initViews4; it stays null when the intent carries no book, which onBackPressed
     * checks for.
     */
    public PractisePageController viewHolder;
    /**
     * These flags are static, so they outlive one launch. initViews resets all of them except
     * pendingLoad and bookPages before use.
     */
    public static boolean exiting;
    public static boolean pendingLoad;
    public static int currentPage;
    public static boolean paused;
    public static boolean readyFlag;
    public static boolean showingHint;
    public static List<BookPagesEntity> bookPages;
    private boolean finished;
    /**
     * Taken from bookDetail.orientation. 1 locks portrait in onResume and any other value locks
     * landscape, while showTipTwo picks the landscape guide layout only for 2.
     */
    private int orientation;
    private int pageCount;
    /**
     * Folder name of the form book_ plus bid plus underscore under the bookReading cache dir, from
     * which the cover, lyric json and mp3 files are read.
     */
    private String bookDir;
    public CustomBookViewPager viewPager;
    private QuizPagerAdapter2 pagerAdapter;
    /**
     * Gates showCourseStatus and showCourseRank. It is false while a guide overlay is shown and
     * after onPause, and true after onResume or once a guide is dismissed.
     */
    private boolean canProceed;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    /**
     * Guide step reached by advanceStep: 0 for the word highlight tip, 1 for the work tip, and 2
     * or more for none.
     */
    private int stepIndex;
    /**
     * Set false by loadCover, so onPause stops the lyric display only when initViews returned
     * before loading the cover.
     */
    private boolean firstLoad = true;
    @Inject
    ListenLookPresenter presenter;
    @Inject
    public OssUploader studyHelper;
    @Inject
    AppPreferences stepController;
    private SpeechEvaluator speechEvaluator;
    private String typeName = "bookstore";
    /**
     * Makes the cover swipe-away in initLyricTouchListener run only once per launch.
     */
    private boolean lyricDone;
    /**
     * Lyric data parsed from lrc.json. It stays null when the file is missing or parsing fails,
     * and it is passed to the pager adapter either way.
     */
    private Sampler sampler;
    private List<String> words;
    private BookDetailEntity bookDetail;
    private String stuUserName;
    /**
     * Comma-separated paths from the creation_paths extra, set only for the create and create_stu
     * type names.
     */
    private String[] creationPaths;
    /**
     * Questions from the last showQuestions call. commitQuestions edits these same objects before
     * showing them.
     */
    private List<QuestionEntity> questions = new ArrayList<>();
    /**
     * Pager item index at the last touch release or at the end of the cover audio. It feeds the
     * commit button rule and becomes the 1-based page number in feedback.
     */
    private int currentIndex;
    @Inject
    ErrorTypePresenter logger;
    private ErrorFeedbackHelper commitDialog;
    Disposable disposable;
    @Inject
    EventTracker eventTracker;
    /**
     * True from the end of the success sound until showCourseCount, and blocks the swipe back out
     * of the completion panel meanwhile.
     */
    public boolean completing;

    /**
     * Deletes each recorded file listed in scoreController.mp3Paths. A null list does nothing,
     * and empty paths are skipped.
     */
    private void deleteCreationFiles() {
        ArrayList<String> mp3Paths = viewHolder.scoreController.mp3Paths;
        if (mp3Paths != null) {
            for (String path : mp3Paths) {
                if (!TextUtils.isEmpty(path)) {
                    FileUtil.deleteFile(path);
                }
            }
        }
    }

    /**
     * Only finds the pager and builds the adapter; initViews4 sets the adapter later, after the
     * controller and listeners exist. The page margin is 4 dp converted to pixels with the display
     * metrics.
     */
    private void initViewPager() {
        viewPager = ButterKnife.findById(this, R.id.paths);
        FragmentManager fragmentManager = getSupportFragmentManager();
        pagerAdapter = new QuizPagerAdapter2(fragmentManager, sampler, pageCount, creationPaths, bookDir, typeName, type, stuUserName);
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
    }

    /**
     * Returns at once when there is no book. Before the feedback dialog opens, every held question
     * is tied to the book id and has its check flag and error words cleared. The dialog callback
     * submits a feedback JSON whose page is currentIndex + 1, so index 2 is sent as "3".
     */
    private void commitQuestions() {
        if (bookDetail == null) {
            return;
        }
        for (int i = 0; i < questions.size(); i++) {
            questions.get(i).book_voice_id = bookDetail.bid + "";
            questions.get(i).isCheck = false;
            questions.get(i).error_words = "";
        }
        commitDialog.showFeedbackDialog(context, bookDetail.orientation,questions, v ->
                logger.submitErrorType("0", commitDialog.buildFeedbackJson((currentIndex + 1) + "", "" + bookDetail.bid, "", "", "")));

    }

    /**
     * Must run first in initViews, since orientation, bookDir, pageCount, creationPaths and
     * sampler all come from here. Without a book these keep their defaults and pendingLoad is left
     * untouched.
     */
    private void readIntentExtras() {
        typeName = getIntent().getStringExtra("typeName");
        bookDetail = getIntent().getParcelableExtra("book_detail");
        type = getIntent().getIntExtra("type", 0);
        stuUserName = getIntent().getStringExtra("stuUserName");
        words = getIntent().getStringArrayListExtra("words");
        if (bookDetail != null) {
            /**
             * 横竖屏
             */
            orientation = bookDetail.orientation;
            bookDir = "book_" + bookDetail.bid + "_";
            // bookPages is static, so it keeps the previous book's pages until a launch with a
            // book replaces them.
            bookPages = bookDetail.bookpages;
            parseCreationPaths();
            pageCount = bookPages.size();
            //读取lrc。json
            String lrcJsonPath = CacheDirUtil.getCacheDir("/bookReading") + "/" + bookDir + "/lrc.json";
            File lrcJsonFile = new File(lrcJsonPath);
            if (lrcJsonFile.exists()) {
                String lrcJsonString = JsonFileLoader.readJsonFile(CacheDirUtil.getCacheDir("/bookReading") + File.separator + bookDir + File.separator + "lrc.json");
                try {
                    JSONObject jsonObject = new JSONObject(lrcJsonString);
                    // Only the data member of the json is parsed into the Sampler; any failure
                    // leaves sampler null.
                    sampler = JSON.parseObject(jsonObject.getString("data"), Sampler.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            pendingLoad = false;
        }
    }

    /**
     * Posted so that the recycler view has been laid out and reports its width, which the
     * thumbnail panel then takes. Type 0 has no thumbnails, so it is skipped.
     */
    private void syncCoverWidth() {
        if (type != 0) {
            viewHolder.recyclerView.post(() -> {
                ViewGroup.LayoutParams layoutParams = viewHolder.thumbPanel.getLayoutParams();
                layoutParams.width = viewHolder.recyclerView.getWidth();
                viewHolder.thumbPanel.setLayoutParams(layoutParams);
            });
        }
    }

    /**
     * On the completion panel, a right swipe of at least 18 dp on the last page closes the panel
     * and shows the lyric panel again, unless a submit is under way. ACTION_DOWN returns true so
     * the panel keeps receiving the gesture, and on release the start point comes from
     * viewPager.getStartX() rather than the local down position.
     */
    private void initBackTouchListener() {
        /**
         * 里面会根据点击区域判断发生什么动作
         */
        viewHolder.scorePanel.setOnTouchListener(new View.OnTouchListener() {
            private float startX;
            private float endX;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //主要起始点
                        startX = motionEvent.getX();
                        return true;
                    case MotionEvent.ACTION_UP:
                        startX = viewPager.getStartX();
                        endX = motionEvent.getX();
                        if (currentPage == pageCount - 1 && pageCount > 0) {
                            //向右滑动
                            if (endX - startX >= ScreenUtil.dp(18) && !completing) {
                                SoundPlayer.release();
                                showingHint = false;
                                viewHolder.scorePanel.setVisibility(View.GONE);
                                viewHolder.lyricPanel.setVisibility(View.VISIBLE);
                            }
                        }
                }
                return false;
            }
        });

    }

    /**
     * Used for type 0 only. Each release refreshes currentIndex and the commit button, which is
     * hidden on the last page, in other modes and for creations. A left swipe of at least 18 dp
     * while on the last page opens the completion panel, and returning false leaves the event to
     * the pager so paging still works.
     */
    private void initPagerTouchListener() {
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            private float startX;

            private float endX;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //主要起始点
                        startX = motionEvent.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        currentIndex = viewPager.getCurrentItem();
                        if (currentIndex == pageCount - 1 || type != 0 || "create".equals(typeName)) {
                            imgCommitQuestion.setVisibility(View.INVISIBLE);
                        } else {
                            imgCommitQuestion.setVisibility(View.VISIBLE);
                        }

                        startX = viewPager.getStartX();
                        endX = motionEvent.getX();
                        if (currentPage == pageCount - 1 && pageCount > 0) {
                            //向左滑动
                            if (startX - endX >= ScreenUtil.dp(18)) {
                                showCompletion();
                            }
                        }
                }
                return false;
            }
        });

    }

    /**
     * Swiping the cover left by 8 dp or more skips the cover audio. It stops sound and lyrics,
     * reveals the lyric panel, applies the commit button rule and starts the guide steps, and
     * lyricDone limits this to once per launch.
     */
    private void initLyricTouchListener() {
        viewHolder.scoreCloseButton.setOnTouchListener(new View.OnTouchListener() {
            private float startX;

            private float endX;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //主要起始点
                        startX = motionEvent.getX();
                        return true;
                    case MotionEvent.ACTION_UP:
                        endX = motionEvent.getX();
                        //向左滑动
                        if (startX - endX >= ScreenUtil.dp(8) && !lyricDone) {
                            lyricDone = true;
                            SoundPlayer.release();
                            LyricDisplayUtils.getInstance().stop();
                            viewHolder.scoreCloseButton.setVisibility(View.GONE);
                            viewHolder.lyricPanel.setVisibility(View.VISIBLE);
                            syncCoverWidth();
                            if (currentIndex == pageCount - 1 || type != 0 || "create".equals(typeName)) {
                                imgCommitQuestion.setVisibility(View.INVISIBLE);
                            } else {
                                imgCommitQuestion.setVisibility(View.VISIBLE);
                            }
                            advanceStep();
                        }
                }
                return false;
            }
        });

    }

    /**
     * stepIndex moves only when stepController reports a guide as already shown. showTipOne and
     * showTipTwo leave it alone, so getting past a tip depends on what the next call reads. Step 0
     * falls through to step 1 in the same call, while step 1 only moves to 2, after which calls do
     * nothing.
     */
    private void advanceStep() {
        switch (stepIndex) {
            case 0:

                if (stepController.isWordHighlightGuideShown()) {
                    stepIndex++;
                    advanceStep();
                } else {
                    showTipOne();
                }
                break;
            case 1:
                if (stepController.isWorkGuideShown()) {
                    stepIndex++;
                } else {
                    showTipTwo();
                }
                break;
        }
    }

    /**
     * Marks the guide as shown before the page check, so away from page 0 the guide is recorded
     * yet never displayed. The full-screen overlay blocks speech and page callbacks through
     * canProceed until its hint is tapped, which removes it and calls advanceStep again.
     */
    private void showTipOne() {
        stepController.markWordHighlightGuideShown();
        if (currentPage != 0) {
            return;
        }
        @SuppressLint("InflateParams")
        final View view = View.inflate(context, R.layout.practice_guide_word, null);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        rootView.addView(view);
        canProceed = false;
        view.findViewById(R.id.hint).setOnClickListener(v -> {
            canProceed = true;
            rootView.removeView(view);
            advanceStep();
        });
    }

    private void showTipTwo() {
        stepController.markWorkGuideShown();
        if (currentPage != 0) {
            return;
        }
        @SuppressLint("InflateParams") final View view;
        // Orientation 2 uses the landscape work guide; any other value, including 1, uses the
        // portrait one.
        if (orientation == 2) {
            view = View.inflate(context, R.layout.practice_guide, null);
        } else {
            view = View.inflate(context, R.layout.practice_guide_portrait, null);
        }
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        rootView.addView(view);
        canProceed = false;
        view.findViewById(R.id.hint_work).setOnClickListener(v -> {
            canProceed = true;
            rootView.removeView(view);
            advanceStep();
        });
    }

    /**
     * Shows the cached cover image on the cover button and starts the cover audio. Clearing
     * firstLoad here changes how onPause behaves.
     */
    private void loadCover() {
        firstLoad = false;
        ImageLoader2.load(this, CacheDirUtil.getCacheDir("/bookReading") + "/" + bookDir + "/pic" + "/cover.png", viewHolder.scoreCloseButton);
        playBackgroundMusic();
    }

    /**
     * Skipped once onBackPressed has set exiting. When cover.mp3 finishes, the cover is hidden and
     * the pages shown, and for non-zero types the indicator reads currentPage + 1 over pageCount,
     * so page 0 of 12 shows "1/12". The commit button is only made visible here, never hidden;
     * then the guide steps start and the pager jumps to currentPage.
     */
    private void playBackgroundMusic() {
        if (exiting) {
            return;
        }
        SoundPlayer.playUrl(CacheDirUtil.getCacheDir("/bookReading") + "/" + bookDir + "/mp3" + "/cover.mp3", mediaPlayer -> {
            viewHolder.scoreCloseButton.setVisibility(View.GONE);
            viewHolder.lyricPanel.setVisibility(View.VISIBLE);
            if (type != 0) {
                viewHolder.pageIndicator.setText(currentPage + 1 + "/" + pageCount);
                viewHolder.thumbAdapter.setSelectedPosition(currentPage);
            }
            if (type == 0 && !"create".equals(typeName)) {
                imgCommitQuestion.setVisibility(View.VISIBLE);
            }
            currentIndex = viewPager.getCurrentItem();

            advanceStep();
            viewPager.setCurrentItem(currentPage);
        });
    }

    /**
     * Moves only one page forward: with currentPage 3, page 4 is shown, while 5, 3 or 2 are
     * ignored.
     */
    public void scrollToPage(int page) {
        if (currentPage != page && currentPage + 1 == page) {
            viewPager.setCurrentItem(page);
        }
    }

    /**
     * Null when the launch did not pass a word list.
     */
    public List<String> getWords() {
        return words;
    }

    /**
     * Reads creation_paths only for create and create_stu. A missing extra, like any other type
     * name, leaves creationPaths null.
     */
    public void parseCreationPaths() {
        if (typeName.equals("create") || typeName.equals("create_stu")) {
            String pathString = getIntent().getStringExtra("creation_paths");
            LogUtil.logInfo("创作过来的：" + pathString);
            if (pathString != null) {
                creationPaths = pathString.split(",");
            } else {
                creationPaths = null;
            }
        } else {
            creationPaths = null;
        }
    }

    /**
     * Needs viewPager and pagerAdapter from initViewPager. The controller is built before the
     * touch listeners because they read its panels. Its start time, in whole seconds since the
     * epoch, is later subtracted from endTime in showCourseCount. Type 0 gets the back image, the
     * swipe listeners and single mode; other types get thumbnails and start at currentPage.
     */
    public void initViews4() {
        imgCommitQuestion.setVisibility(View.INVISIBLE);
        viewHolder = new PractisePageController(this, bookDetail, pageCount, viewPager, presenter, typeName, type, eventTracker);
        initLyricTouchListener();
        if (type == 0) {
            ImageView backPanel = ButterKnife.findById(this, R.id.bottomPanel);
            // Orientation 1 takes the portrait back image, anything else the landscape one.
            backPanel.setImageResource(orientation == 1 ? R.mipmap.index_btn_returnd_port : R.mipmap.index_btn_returnd);
            initBackTouchListener();
            initPagerTouchListener();
        }
        viewHolder.audioController.startTime = System.currentTimeMillis() / 1000;
        viewPager.setAdapter(pagerAdapter);
        viewHolder.setPageChangeListener();
        if (type == 0) {
            viewHolder.showSingleMode();
        } else {
            viewHolder.initPractiseMode();
            syncCoverWidth();
            viewHolder.setThumbClickListener();
            viewHolder.initView();
            viewPager.setCurrentItem(currentPage);
        }
    }

    /**
     * Flips the static paused flag and passes the new value to the controller's recording state;
     * non-zero types also reset the score display.
     */
    public void toggleLyric() {
        paused = paused ? false : true;
        viewHolder.setRecordingState(paused);
        if (type != 0) {
            viewHolder.resetScoreState();
        }
    }

    /**
     * Shows the score panel at once and sets showingHint. When the success sound ends, completing
     * is set, showingHint is cleared and the result is submitted through the audio controller.
     */
    public void showCompletion() {
        imgCommitQuestion.setVisibility(View.INVISIBLE);
        LyricDisplayUtils.getInstance().stop();
        SoundPlayer.playRawResource(R.raw.audio_success, player -> {
            completing = true;
            showingHint = false;
            viewHolder.audioController.submitResult();
        });
        showingHint = true;
        if (viewHolder.scorePanel != null) {
            viewHolder.scorePanel.setVisibility(View.VISIBLE);
        }
        viewHolder.lyricPanel.setVisibility(View.GONE);

    }

    /**
     * Posts a RecordEvent for the current page, then starts speech evaluation of that page.
     */
    public void audioAnim(View view) {
        EventBus.getDefault().post(new RecordEvent(currentPage, true));
        viewHolder.audioController.evaluateSpeech(currentPage);
    }

    // 按页数取平均分，四舍五入
    private int averageScore(int totalScore) {
        // For example, 250 over 3 pages gives 83.33 + 0.5, floored to 83, and 170 over 4 pages
        // gives 42.5 + 0.5 = 43, so halves round up.
        return (int) Math.floor(((double) totalScore) / bookPages.size() + 0.5);
    }

    /**
     * 大的回调，控制课程页进度
     */
    @Override
    public void showCourseProgress(int current) {
        // Code 1 sets recording state false and code 2 sets it true, 3 toggles pause, 4 opens
        // completion and 5 saves scores; any other code is ignored.
        switch (current) {
            case 1:
                viewHolder.setRecordingState(false);
                break;
            case 2:
                viewHolder.setRecordingState(true);
                break;
            case 3:
                toggleLyric();
                break;
            case 4:
                showCompletion();
                break;
            case 5:
                viewHolder.saveScores();
                break;
        }
    }

    /**
     * Ends the session. It re-enables next, clears completing and the progress dialog, and fills a
     * result intent with the book, orientation, the book_pages extra and a duration of endTime
     * minus startTime.
     */
    @Override
    public void showCourseCount(int count) {
        if (type != 0) {
            viewHolder.nextButton.setEnabled(true);
        }
        completing = false;
        if (viewHolder.audioController.progressDialog != null) {
            viewHolder.audioController.progressDialog.dismiss();
        }
        Intent intent = new Intent();
        intent.putExtra("orientation", orientation);
        intent.putExtra("book_pages", getIntent().getStringExtra("book_pages"));
        intent.putExtra("data", bookDetail);
        long duration = viewHolder.audioController.endTime - viewHolder.audioController.startTime;
        int difference = (int) duration;
        intent.putExtra("duration", difference);
        intent.putExtra("typeName", typeName);
        intent.putExtra("type", type);
        int resultCode;
        // Non-zero types return code 2 with scores; type 0 returns code 1 with only timing.
        if (type != 0) {
            viewHolder.hasUnsavedRecord = true;
            // The duration is copied into the book only when it has none yet, so a positive
            // read_duration is kept.
            if (bookDetail.read_duration <= 0) {
                bookDetail.read_duration = difference;
            }
            int totalScore = 0;
            // Stars are stored per page as strings and parsed here. totalstar allows 2 per page,
            // so 5 pages give 10.
            for (int i = 0; i < pageCount; i++) {
                totalScore += Integer.parseInt(viewHolder.scoreController.stars.get(i));
            }
            intent.putExtra("totalstar", pageCount * 2);
            intent.putExtra("totalScore", viewHolder.audioController.totalScore);
            intent.putExtra("star", totalScore);
            // score and the three sub-scores are page averages from averageScore, and score is
            // also written back into the book.
            intent.putExtra("score", averageScore(viewHolder.audioController.totalScore));
            intent.putExtra("tag", 2);
            intent.putExtra("pronounce", averageScore(viewHolder.audioController.totalPronounce));
            intent.putExtra("fluency", averageScore(viewHolder.audioController.totalFluency));
            intent.putExtra("integrity", averageScore(viewHolder.audioController.totalIntegrity));
            viewHolder.bookDetail.read_score = averageScore(viewHolder.audioController.totalScore);
            // A book with no quiz items also posts ReadFinishEvent, while BookReadEvent is posted
            // in every non-zero mode.
            if (viewHolder.bookDetail.quiz.size() <= 0) {
                EventBus.getDefault().post(new ReadFinishEvent(viewHolder.bookDetail.bid));
            }
            EventBus.getDefault().post(new BookReadEvent(viewHolder.bookDetail));
            resultCode = 2;
        } else {
            if (bookDetail.look_duration <= 0) {
                bookDetail.look_duration = difference;
            }
            // Replaces the int duration put above with the long value, so in this mode the extra
            // is a long.
            intent.putExtra("duration", duration);
            intent.putExtra("tag", 1);
            resultCode = 1;
        }
        // Only the first call sets the result, saves, deletes recorded files and finishes. Later
        // calls still rebuild the intent and, in non-zero modes, post the events again.
        if (!finished) {
            setResult(resultCode, intent);
            finished = true;
            viewHolder.saveRecordIfNeeded();
            deleteCreationFiles();
            finish();
        }
    }

    @Override
    public void showCourseStatus(int state) {
        // The argument goes to evaluateSpeech as a page index, as audioAnim does with currentPage.
        // The call is ignored while an overlay is up, after onPause, or once exiting.
        if (canProceed && !exiting) {
            viewHolder.audioController.evaluateSpeech(state);
        }
    }

    @Override
    public void showCourseRank(int rank) {
        // Also ignored while the paused flag is set, so page moves wait until it is cleared.
        if (canProceed && !exiting && !paused) {
            scrollToPage(rank);
        }
    }

    @Override
    public void onBackPressed() {
        if (paused) {
            EventBus.getDefault().post(new MusicStopEvent());
        }
        exiting = true;
        SoundPlayer.release();
        if (viewHolder != null) {
            viewHolder.destroy();
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_practise;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    @Override
    protected void initViews() {
        // Order matters: intent data comes first, then the status bar from orientation, then the
        // presenters. The static flags are reset before the book check so even a launch without a
        // book starts with them reset.
        readIntentExtras();
        setStatusBarMode(orientation);
        presenter.attachView(this);
        logger.attachView(this);
        logger.loadErrorTypes("0");
        commitDialog = new ErrorFeedbackHelper();
        showingHint = false;
        exiting = false;
        paused = false;
        readyFlag = false;
        currentPage = 0;
        // Without a book no pager, controller or cover is created, and viewHolder stays null.
        if (bookDetail == null) {
            return;
        }
        initViewPager();
        initViews4();
        loadCover();
        // Only scored modes start the speech engine. An engine error shows a dialog on the UI
        // thread, and its button does nothing more.
        if (type != 0) {
            //语音评测
            speechEvaluator = SpeechEvaluator.getInstance();
            speechEvaluator.initEngine(this, new EmptySpeechListener() {
                @Override
                public void onError(int error, String message) {
                    runOnUiThread(() -> DialogHelper.showResourceDialog(context, 0,
                            R.string.speechEvaluatorError, R.string.sure, false, v -> {
                            }));
                }
            });
        }
    }

    /**
     * Like startForResult, but also passes the words list read back by getWords.
     */
    public static void startForResultWithWords(Activity context, int type, ArrayList<String> words, BookDetailEntity entity, String typeName, int requestCode) {
        Intent intent = new Intent(context, ListenLookPractiseActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("book_detail", entity);
        intent.putExtra("typeName", typeName);
        intent.putExtra("words", words);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Neither result launcher passes creation_paths or stuUserName, so both read as null in the
     * activity.
     */
    public static void startForResult(Activity context, int type, BookDetailEntity entity, String typeName, int requestCode) {
        Intent intent = new Intent(context, ListenLookPractiseActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("book_detail", entity);
        intent.putExtra("typeName", typeName);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Passes an empty student name.
     */
    public static void start(Context context, int type, BookDetailEntity entity, String typeName, String creationPaths) {
        startWithCreation(context, type, entity, typeName, creationPaths, "");
    }

    /**
     * Does nothing when entity is null, so no session opens without a book.
     */
    public static void startWithCreation(Context context, int type, BookDetailEntity entity, String typeName, String creationPaths, String stuUserName) {
        if (entity == null) {
            return;
        }
        Intent intent = new Intent(context, ListenLookPractiseActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("typeName", typeName);
        intent.putExtra("book_detail", entity);
        intent.putExtra("creation_paths", creationPaths);
        intent.putExtra("stuUserName", stuUserName);
        context.startActivity(intent);
    }

    @Override
    public void showQuestions(List<QuestionEntity> questionEntities, String hits) {
        questions.clear();
        questions.addAll(questionEntities);
    }

    @Override
    public void showQuestionsEmpty() {
        showToast(getString(R.string.hasNoMoreData));
        commitDialog.dismissAll();
    }

    @Override
    public void refreshCourses() {
        if (type != 0) {
            viewHolder.nextButton.setEnabled(true);
        }
        if (viewHolder.scorePanel != null) {
            viewHolder.scorePanel.setVisibility(View.GONE);
        }
        viewHolder.lyricPanel.setVisibility(View.VISIBLE);
        if (viewHolder.audioController.progressDialog != null) {
            viewHolder.audioController.progressDialog.dismiss();
        }
    }

    @OnClick(R.id.imgCommitQuestion)
    public void onClick(View v) {
        // Opening the feedback dialog also sets the controller's recording state to false.
        if (v.getId() == R.id.imgCommitQuestion) {
            commitQuestions();
            viewHolder.setRecordingState(false);
        }
    }

    @Override
    protected void onDestroy() {
        unbindDrawables(getWindow().getDecorView());
        presenter.detachView();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Blocks speech and page callbacks until onResume. When paused is set, the fragment for
        // the current page is told to play its current item, if the adapter has that fragment.
        canProceed = false;
        if (firstLoad) {
            firstLoad = false;
            LyricDisplayUtils.getInstance().stop();
        } else if (paused) {
            ProfileFragment fragment = (ProfileFragment) pagerAdapter.getFragment(currentPage);
            if (fragment != null) {
                fragment.playCurrent();
            }
        }
    }

    @Override
    protected void onResume() {
        // Orientation 1 locks portrait and any other value landscape; the request is made only
        // when it differs from the current one.
        if (orientation == 1) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        super.onResume();
        // Re-enables the callbacks blocked in onPause.
        canProceed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
