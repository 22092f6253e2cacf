/*
 * Shows one book's detail screen: it loads the book through the presenter, binds cover, level,
 * themes, word counts and five task cards, and lets the user download and unzip the book's zip
 * before switching to a compact layout. Data flows from initViews to presenter.loadBookDetail and
 * back into showBookDetail. From there it runs refreshTaskStates followed by bindBookDetail,
 * either at once or after loadWordCards has delivered showWordCards. Download events arrive
 * through one RxDownload subscription and drive the progress bar; on completion the zip is
 * unzipped and the large-to-small entry animation plays once. Results from practice screens come
 * back through onActivityResult and showDetailPlayer, which update the shared bookDetail and
 * refresh the cards.
 */
package com.syrorio.razT.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener;
import com.syrorio.razT.R;
import com.syrorio.razT.callback.DownloadCallback;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.data.LocalDataStore;
import com.syrorio.razT.presenter.BookDetailPresenter;
import com.syrorio.razT.view.BookDetailView2;
import com.syrorio.razT.ui.activity.listenlookpracitse.ListenLookPractiseActivity;
import com.syrorio.razT.ui.service.BackgroundMusicService;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.CacheDirUtil;
import com.syrorio.app.util.DeviceUtils;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.FileUtil;
import com.syrorio.app.util.ImageLoader2;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.SoundPlayer2;
import com.syrorio.app.util.SessionCache;
import com.syrorio.razT.util.download.DownloadManager;
import com.syrorio.razT.util.event.AccountChangedEvent;
import com.syrorio.razT.util.event.PracticeFinishedEvent;
import com.syrorio.razT.util.toast.PermissionToast;

import zlc.season.rxdownload2.RxDownload;

import io.reactivex.disposables.Disposable;

import framework.rx.event.bus.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import raz.talcloud.razcommonlib.db.BookBasketEntity;
import raz.syrorio.razcommonlib.entity.BookDetailEntity;
import raz.syrorio.razcommonlib.entity.DownloadBean;
import raz.syrorio.razcommonlib.entity.WordCardEntity;

import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadStatus;

/**
 * Most click handlers read bookDetail, which stays null until showBookDetail runs; that is why the
 * basket and task controls start disabled in initViews.
 */
public class BookDetailActivity extends BaseLoadingActivity implements BookDetailView2 {

    /**
     * Intent extra key for the book id; start writes the same literal "bid", so changing one means
     * changing the other.
     */
    private static final String BID = "bid";

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.rl_small_port)
    View rlSmallPort;
    @BindView(R.id.iv_small_port_cover)
    ImageView ivSmallPortCover;
    @BindView(R.id.iv_small_port_task_flag)
    ImageView ivSmallPortTaskFlag;
    @BindView(R.id.tv_small_level)
    TextView tvSmallLevel;
    @BindView(R.id.tv_small_subject)
    TextView tvSmallSubject;
    @BindView(R.id.tv_small_word_count)
    TextView tvSmallWordCount;
    @BindView(R.id.rl_download)
    View rlDownload;
    @BindView(R.id.tv_pb)
    TextView tvPb;
    @BindView(R.id.iv_large_port_cover)
    ImageView ivLargePortCover;
    @BindView(R.id.rl_large_port)
    View rlLargePort;
    @BindView(R.id.tv_large_port_cover_title)
    TextView tvLargePortCoverTitle;

    @BindView(R.id.iv_large_land_cover)
    ImageView ivLargeLandCover;
    @BindView(R.id.iv_small_land_cover)
    ImageView ivSmallLandCover;
    @BindView(R.id.tv_large_land_cover_title)
    TextView tvLargeLandCoverTitle;
    @BindView(R.id.iv_small_land_task_flag)
    ImageView ivSmallLandTaskFlag;
    @BindView(R.id.rl_large_land)
    View rlLargeLand;
    @BindView(R.id.rl_small_land)
    View rlSmallLand;
    @BindView(R.id.pb)
    ProgressBar pb;
    /**
     * Local store used for basket membership and, through DownloadManager, for saving download
     * status.
     */
    @Inject
    LocalDataStore bookBasketRepo;
    @Inject
    RxDownload downloader;
    @Inject
    BookDetailPresenter presenter;
    @Inject
    SessionCache userInfoHelper;
    @Inject
    EventTracker analytics;
    @BindView(R.id.tv_task)
    RelativeLayout tvTask;
    @BindView(R.id.large_book_detail)
    View largeBookDetail;
    @BindView(R.id.small_book_detail)
    View smallBookDetail;
    @BindView(R.id.large_book)
    View largeBook;
    @BindView(R.id.small_book)
    View smallBook;
    @BindView(R.id.ll_book_practice)
    View llBookPractice;
    @BindView(R.id.rl_word_practice)
    View rlWordPractice;
    @BindView(R.id.ll_word_practice)
    View llWordPractice;
    @BindView(R.id.tv_word_practice)
    TextView tvWordPractice;
    @BindView(R.id.tv_word_score)
    TextView tvWordScore;
    @BindView(R.id.ll_course_mark)
    LinearLayout llCourseMark;
    @BindView(R.id.ll_stress)
    LinearLayout llStress;
    @BindView(R.id.tv_stress_num)
    TextView tvStressNum;
    @BindView(R.id.tv_course_mark_num)
    TextView tvCourseMarkNum;
    @BindView(R.id.ll_button_wrapper)
    LinearLayout llButtonWrapper;
    @BindView(R.id.relativeLayout)
    View relativeLayout;
    @BindView(R.id.ll_look)
    View llLook;
    @BindView(R.id.ll_read)
    View llRead;
    @BindView(R.id.rl_read)
    View rlRead;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.tv_read_score)
    TextView tvReadScore;
    @BindView(R.id.centerLine)
    View centerLine;
    @BindView(R.id.ll_quiz_examine)
    TextView llQuizExamine;
    @BindView(R.id.ll_word)
    View llWord;
    @BindView(R.id.rl_word)
    View rlWord;
    @BindView(R.id.ll_quiz)
    View llQuiz;
    @BindView(R.id.rl_quiz)
    View rlQuiz;
    @BindView(R.id.tv_quiz)
    TextView tvQuiz;
    @BindView(R.id.tv_quiz_score)
    TextView tvQuizScore;
    @BindView(R.id.rl_look)
    View rlLook;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.ll_button_wrapper_s_m)
    LinearLayout llButtonWrapperSM;
    @BindView(R.id.centerLine_s_m)
    View centerLineSM;
    @BindView(R.id.ll_quiz_examine_s_m)
    TextView llQuizExamineSM;
    @BindView(R.id.step_1_bottom)
    View step1Bottom;
    @BindView(R.id.step_2_top)
    View step2Top;
    @BindView(R.id.step_2_bottom)
    View step2Bottom;
    @BindView(R.id.step_3_top)
    View step3Top;
    @BindView(R.id.step_3_bottom)
    View step3Bottom;
    @BindView(R.id.step_4_top)
    View step4Top;
    @BindView(R.id.step_4_bottom)
    View step4Bottom;
    @BindView(R.id.step_5_top)
    View step5Top;
    @BindView(R.id.step_5_bottom)
    View step5Bottom;
    @BindView(R.id.iv_step_1)
    ImageView ivStep1;
    @BindView(R.id.iv_step_2)
    ImageView ivStep2;
    @BindView(R.id.iv_step_3)
    ImageView ivStep3;
    @BindView(R.id.iv_step_4)
    ImageView ivStep4;
    @BindView(R.id.iv_step_5)
    ImageView ivStep5;
    @BindView(R.id.rl_book_basket)
    RelativeLayout rlBookBasket;
    @BindView(R.id.cb_book_basket)
    CheckBox cbBookBasket;
    @BindView(R.id.iv_word_complete)
    View ivWordComplete;
    @BindView(R.id.iv_look_complete)
    View ivLookComplete;
    @BindView(R.id.ll_book_action)
    View llBookAction;
    /**
     * Current basket membership; read from the store in initViews and flipped on every basket
     * click.
     */
    private boolean inBasket;
    /**
     * Guards animateBookEntry so the entry animation plays at most once per download;
     * startDownload sets it back to true.
     */
    boolean animationPending = true;
    /**
     * File-name prefix "book_<bid>_" set in bindBookDetail; startDownload appends ".zip" and unzip
     * receives the bare prefix. For bid 12 the zip is saved as book_12_.zip.
     */
    String bookKeyPrefix;
    /**
     * Built from bookDetail in showBookDetail and passed to saveStatus both while waiting and
     * after unzipping.
     */
    DownloadBean downloadBean;
    /**
     * Lets the first out-of-space download error show a toast instead of a status update; reset on
     * each startDownload.
     */
    boolean retryAllowed = true;
    /**
     * Loaded book, shared by binding, click handling and result handling, which write scores and
     * durations straight into it.
     */
    BookDetailEntity bookDetail;
    /**
     * Orientation extra from the launcher, passed on to QuizActivity; the cover layout choice uses
     * bookDetail.orientation instead.
     */
    private int orientation;
    private int bookId;
    private String typeName;
    /**
     * Filled only for books with a dictionary and null otherwise, which getWordList handles by
     * returning an empty list.
     */
    List<WordCardEntity> wordCards;
    /**
     * Distance from the small book's centre to the large book's centre, measured after layout in
     * initViews and used to shrink the large book onto the small one.
     */
    private int bookOffsetX;
    private int bookOffsetY;
    /**
     * The same centre-to-centre distance for the large and small button wrappers, measured in
     * bindBookDetail.
     */
    private int wrapperOffsetX;
    private int wrapperOffsetY;
    /**
     * The single live download-status subscription; replaced in subscribeDownload and disposed in
     * onDestroy.
     */
    private Disposable downloadDisposable;

    @Inject
    AppPreferences userManager;

    /**
     * On success the status is saved and the entry animation runs; a failure is only logged, so
     * the screen stays in its download state.
     */
    private DownloadCallback unzipListener = new DownloadCallback() {
        @Override
        public void onSuccess() {

            // 4: unzipped
            DownloadManager.getInstance().saveStatus(bookBasketRepo, downloadBean, 4);
            // runOnUiThread keeps the view and animation work on the main thread, whichever thread
            // reports success.
            runOnUiThread(() -> {
                animateBookEntry();
            });
        }

        @Override
        public void onProgress(int num) {

        }

        @Override
        public void onFailure() {
            LogUtil.logInfo("failed:解压失败");
        }
    };

    /**
     * Lazily created pulse animation, reused by every unfinished task card.
     */
    private ScaleAnimation cardScaleAnimation;

    /**
     * Launches without FLAG_ACTIVITY_NEW_TASK, for callers whose context is an activity.
     */
    public static void start(Context context, int bookId, int orientation, String typeName) {
        start(context, bookId, orientation, typeName, false);
    }

    /**
     * Puts the book id, orientation and type name into the intent; pass newTask true when context
     * is not an Activity, since Android normally requires that flag to start an activity from a
     * non-activity context.
     */
    public static void start(Context context, int bookId, int orientation, String typeName, boolean newTask) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra("bid", bookId).putExtra("orientation", orientation).putExtra("typeName", typeName);
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Scales the view between 100% and 95% about its centre, 600 ms each way, reversing
     * indefinitely so an unfinished task card keeps pulsing until clearAnimation is called.
     */
    private void animateCardPulse(View view) {
        if (cardScaleAnimation == null) {
            cardScaleAnimation = new ScaleAnimation(1.0f, 0.95f, 1.0f, 0.95f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
            cardScaleAnimation.setDuration(600);
            cardScaleAnimation.setRepeatCount(Integer.MAX_VALUE);
            cardScaleAnimation.setRepeatMode(Animation.REVERSE);
        }
        view.startAnimation(cardScaleAnimation);
    }

    /**
     * Applies one visual state to a task card: background, plus title colour and leading icon when
     * taskName is not null (the word card passes null), then shows or hides the badge or score
     * view.
     */
    private void setTaskState(View card, TextView taskName, View statusView,
                              int bgRes, int statusTextColor, int iconRes, int statusVisibility) {
        card.setBackgroundResource(bgRes);
        if (taskName != null) {
            taskName.setTextColor(statusTextColor);
            taskName.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        }
        statusView.setVisibility(statusVisibility);
    }

    /**
     * Recomputes all five cards from bookDetail, so it must run only after bookDetail is set. A
     * card counts as done when its duration or read score is above zero, or when done_practice
     * equals 1. Done cards stop pulsing and show their badge or score; the others get the undone
     * background and pulse. Example: look_duration 0 with read_score 85 leaves the look card
     * pulsing and shows the read score.
     */
    public void refreshTaskStates() {
        rlLook.setEnabled(true);
        if (bookDetail.card_duration > 0) {
            rlWord.clearAnimation();
            setTaskState(rlWord, null, ivWordComplete,
                R.drawable.bg_task_word_done, Color.WHITE,
                R.mipmap.icon_word, View.VISIBLE);
        } else {
            setTaskState(rlWord, null, ivWordComplete,
                R.drawable.bg_task_word_undone, Color.WHITE,
                R.mipmap.icon_word, View.GONE);
            animateCardPulse(rlWord);
        }

        if (bookDetail.look_duration > 0) {
            rlLook.clearAnimation();
            setTaskState(rlLook, tvLook, ivLookComplete,
                R.drawable.bg_task_look_done, Color.WHITE,
                R.mipmap.icon_look, View.VISIBLE);
        } else {
            animateCardPulse(rlLook);
            setTaskState(rlLook, tvLook, ivLookComplete,
                R.drawable.bg_task_look_undone, Color.WHITE,
                R.mipmap.icon_look, View.GONE);
        }

        if (bookDetail.read_score > 0) {
            rlRead.clearAnimation();
            setTaskState(rlRead, tvRead, tvReadScore,
                R.drawable.bg_task_read_done, Color.WHITE,
                R.mipmap.icon_read, View.VISIBLE);
        } else {
            setTaskState(rlRead, tvRead, tvReadScore,
                R.drawable.bg_task_read_undone, Color.WHITE,
                R.mipmap.icon_read, View.GONE);
            animateCardPulse(rlRead);
        }

        if (bookDetail.quiz_duration > 0) {
            rlQuiz.clearAnimation();
            setTaskState(rlQuiz, tvQuiz, tvQuizScore,
                R.drawable.bg_task_quiz_done, Color.WHITE,
                R.mipmap.icon_quiz, View.VISIBLE);
        } else {
            setTaskState(rlQuiz, tvQuiz, tvQuizScore,
                R.drawable.bg_task_quiz_undone, Color.WHITE,
                R.mipmap.icon_quiz, View.GONE);
            animateCardPulse(rlQuiz);
        }

        if (bookDetail.done_practice == 1) {
            rlWordPractice.clearAnimation();
            setTaskState(rlWordPractice, tvWordPractice, tvWordScore,
                R.drawable.bg_task_word_practice_done, Color.WHITE,
                R.mipmap.icon_word_practice, View.VISIBLE);
        } else {
            setTaskState(rlWordPractice, tvWordPractice, tvWordScore,
                R.drawable.bg_task_word_practice_undone, Color.WHITE,
                R.mipmap.icon_word_practice, View.GONE);
            animateCardPulse(rlWordPractice);
        }
    }


    @Override
    public int getLayoutId() {
        // Besides returning the layout, it sets status-bar flags and reads the three intent extras
        // before the view is built; initViews reads them again through readIntentExtras.
        setStatusBarFlags(true, false);
        setLayoutNoLimits();
        bookId = getIntent().getIntExtra(BID, 0);
        orientation = getIntent().getIntExtra("orientation", Configuration.ORIENTATION_PORTRAIT);
        typeName = getIntent().getStringExtra("typeName");

        return R.layout.activity_book_detail2;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    /**
     * Copies each card's word, in order, into a new list that is handed to the listen screen;
     * returns an empty list when wordCards is null.
     */
    private ArrayList<String> getWordList() {
        ArrayList<String> words = new ArrayList<>();
        if (wordCards != null) {
            for (WordCardEntity wordCard : wordCards) {
                words.add(wordCard.word);
            }
        }
        return words;
    }

    /**
     * Moves and scales a view in one 500 ms set and keeps the end state. The translation is
     * divided by scale because the scale in the same set also shrinks the translation, so the net
     * shift is minus offsetX and minus offsetY. Example: offset 160 and scale 0.633 give a
     * translation of about -252.8, which the scale brings back to -160.
     */
    private void animateShrinkTo(View v, int offsetX, int offsetY, float scale) {
        TranslateAnimation translate = new TranslateAnimation(0, -offsetX / scale, 0, -offsetY / scale);
        ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, scale, 1.0f, scale,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(translate);
        set.addAnimation(scaleAnim);
        set.setDuration(500);
        set.setFillAfter(true);
        v.startAnimation(set);
    }


    /**
     * View callback with the loaded book: it enables the basket and task controls, tracks the
     * visit, builds downloadBean and subscribes to download status before any binding happens.
     */
    @Override
    public void showBookDetail(BookDetailEntity bookDetail) {
        this.bookDetail = bookDetail;
        rlBookBasket.setEnabled(true);
        tvTask.setEnabled(true);
        analytics.trackBookDetail(context, this.bookDetail);
        this.downloadBean = DownloadManager.toDownloadBean(this.bookDetail);
        // Subscribing here, before any tap on the download button, lets status events for this zip
        // reach onDownloadStatus from the start.
        subscribeDownload();

        // Books with a dictionary fetch their word cards first and finish binding in
        // showWordCards; the others refresh and bind immediately.
        if (bookDetail.is_show_dictionary == 1)
            presenter.loadWordCards(bookId);
        else {
            refreshTaskStates();
            bindBookDetail();
        }
    }

    /**
     * Fills the full detail from bookDetail. bookKeyPrefix is set near the end, and startDownload
     * needs it to build its file name. The final download check chooses between the large layout
     * with its download button and the compact layout shown straight away.
     */
    private void bindBookDetail() {
        // The hint dialog shows once; the preference flag is marked before the dialog opens.
        if (!userManager.isBookDetailHintShown()) {
            userManager.markBookDetailHintShown();
            DialogHelper.showDismissableDialog(context);
        }
        // The book's own orientation field: 1 selects the portrait cover views and any other value
        // the landscape ones, and both covers of the chosen pair load the same picture.
        if (bookDetail.orientation == 1) {
            rlLargeLand.setVisibility(View.INVISIBLE);
            rlLargePort.setVisibility(View.VISIBLE);
            rlSmallLand.setVisibility(View.INVISIBLE);
            rlSmallPort.setVisibility(View.VISIBLE);
            if (bookDetail.pic != null) {
                ImageLoader2.load(context, bookDetail.pic, ivLargePortCover);
                ImageLoader2.load(context, bookDetail.pic, ivSmallPortCover);
            }
            tvLargePortCoverTitle.setText(bookDetail.book_name);
        } else {
            rlLargeLand.setVisibility(View.VISIBLE);
            rlLargePort.setVisibility(View.INVISIBLE);
            rlSmallLand.setVisibility(View.VISIBLE);
            rlSmallPort.setVisibility(View.INVISIBLE);
            if (bookDetail.pic != null) {
                ImageLoader2.load(context, bookDetail.pic, ivLargeLandCover);
                ImageLoader2.load(context, bookDetail.pic, ivSmallLandCover);
            }
            tvLargeLandCoverTitle.setText(bookDetail.book_name);
        }
        // These counts arrive as strings; an empty or null value hides the whole row instead of
        // showing blank text.
        if (TextUtils.isEmpty(bookDetail.important_words_num)) {
            llStress.setVisibility(View.GONE);
        } else {
            tvStressNum.setText(bookDetail.important_words_num);
        }
        if (TextUtils.isEmpty(bookDetail.curriculum_words_num)) {
            llCourseMark.setVisibility(View.GONE);
        } else {
            tvCourseMarkNum.setText(bookDetail.curriculum_words_num);
        }

        tvName.setText(bookDetail.book_name);
        tvLevel.setText(bookDetail.cat_name + " " + "级别");
        tvSmallLevel.setText(bookDetail.cat_name + " " + "级别");
        // Themes joined with "/" go into both subject views; with no themes both views stay
        // visible with whatever text the layout gives them.
        if (bookDetail.theme_info != null && bookDetail.theme_info.size() > 0) {
            tvSubject.setText(joinThemes(bookDetail.theme_info));
            tvSmallSubject.setText(joinThemes(bookDetail.theme_info));
            tvSubject.setVisibility(View.VISIBLE);
        } else {
            tvSmallSubject.setVisibility(View.VISIBLE);
            tvSubject.setVisibility(View.VISIBLE);
        }
        tvSmallWordCount.setText(getString(R.string.word_count) + " " + bookDetail.words_num);

        // Without quiz items the centre divider and quiz-preview buttons are hidden in both
        // wrappers; the wrappers themselves stay visible either way.
        if (bookDetail.quiz == null || bookDetail.quiz.size() == 0) {
            llButtonWrapper.setVisibility(View.VISIBLE);
            centerLine.setVisibility(View.GONE);
            llQuizExamine.setVisibility(View.GONE);
            llButtonWrapperSM.setVisibility(View.VISIBLE);
            centerLineSM.setVisibility(View.GONE);
            llQuizExamineSM.setVisibility(View.GONE);
        } else {
            llButtonWrapper.setVisibility(View.VISIBLE);
            centerLine.setVisibility(View.VISIBLE);
            llQuizExamine.setVisibility(View.VISIBLE);
            llButtonWrapperSM.setVisibility(View.VISIBLE);
            centerLineSM.setVisibility(View.VISIBLE);
            llQuizExamineSM.setVisibility(View.VISIBLE);
        }

        // Uses the wrappers' laid-out positions, which read zero before layout. Example: large
        // left 0 and width 600, small left 200 and width 300, give wrapperOffsetX = -200 + 150 =
        // -50.
        int largeBtnWrapperTop = llButtonWrapper.getTop();
        int largeBtnWrapperLeft = llButtonWrapper.getLeft();
        int smallBtnWrapperTop = llButtonWrapperSM.getTop();
        int smallBtnWrapperLeft = llButtonWrapperSM.getLeft();
        wrapperOffsetX = largeBtnWrapperLeft - smallBtnWrapperLeft + (llButtonWrapper.getWidth() - llButtonWrapperSM.getWidth()) / 2;
        wrapperOffsetY = largeBtnWrapperTop - smallBtnWrapperTop + (llButtonWrapper.getHeight() - llButtonWrapperSM.getHeight()) / 2;

        // Flags equal to 1 show the optional word and word-practice steps; INVISIBLE rather than
        // GONE keeps their space in the step row.
        if (bookDetail.is_have_word == 1) {
            llWord.setVisibility(View.VISIBLE);
            step2Top.setVisibility(View.VISIBLE);
        } else {
            llWord.setVisibility(View.INVISIBLE);
            step2Top.setVisibility(View.INVISIBLE);
        }

        if (bookDetail.is_have_practice == 1) {
            step4Bottom.setVisibility(View.VISIBLE);
            llWordPractice.setVisibility(View.VISIBLE);
        } else {
            step4Bottom.setVisibility(View.INVISIBLE);
            llWordPractice.setVisibility(View.INVISIBLE);
        }

        // The connector below step 3 or step 4 follows the word-practice step's visibility, so the
        // line leads to that step only when it is shown.
        if (bookDetail.quiz == null || bookDetail.quiz.size() == 0) {
            llQuiz.setVisibility(View.GONE);
            step3Bottom.setVisibility(llWordPractice.getVisibility() == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
        } else {
            llQuiz.setVisibility(View.VISIBLE);
            step4Bottom.setVisibility(llWordPractice.getVisibility() == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
        }
        bookKeyPrefix = "book_" + bookDetail.bid + "_";

        // When the book is not yet downloaded, the progress bar starts at 0, the download button
        // shows and the compact wrapper stays hidden until the entry animation. When it is already
        // downloaded, the compact layout appears at once with no animation.
        if (!FileUtil.isBookDownloadComplete(bookDetail.bid)) {
            pb.setProgress(0);
            rlDownload.setVisibility(View.VISIBLE);
            llButtonWrapperSM.setVisibility(View.INVISIBLE);
            smallBookDetail.setVisibility(View.GONE);
            largeBookDetail.setVisibility(View.VISIBLE);

        } else {
            pb.setProgress(100);
            smallBookDetail.setVisibility(View.VISIBLE);
            largeBookDetail.setVisibility(View.GONE);
            smallBook.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.VISIBLE);
            llBookPractice.setVisibility(View.VISIBLE);
        }

        // Scores are written even while their cards hide them; the quiz score is skipped when
        // there are no quiz items, so size is never called on a null list.
        tvReadScore.setText(bookDetail.read_score + "分");
        if (bookDetail.quiz != null && bookDetail.quiz.size() > 0)
            tvQuizScore.setText(bookDetail.quiz_score + "/" + bookDetail.quiz.size());
        tvWordScore.setText(bookDetail.word_practice_score + "/" + bookDetail.word_practice_total);
    }

    /**
     * Puts "/" between entries, deciding "first" through indexOf, so a later entry equal to the
     * first is appended without a separator: [a, b, a] gives "a/ba". An empty list gives an empty
     * string.
     */
    public String joinThemes(List<String> themes) {
        StringBuilder s = new StringBuilder();
        for (String theme : themes) {
            if (themes.indexOf(theme) == 0) {
                s.append(theme);
            } else {
                s.append("/")
                        .append(theme);
            }
        }
        return s.toString();
    }

    /**
     * A missing id becomes 0 and a missing orientation becomes portrait.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        bookId = intent.getIntExtra("bid", 0);
        orientation = intent.getIntExtra("orientation", Configuration.ORIENTATION_PORTRAIT);
        typeName = intent.getStringExtra("typeName");
    }

    /**
     * Attaches the presenter, measures the book offsets, disables the controls that need
     * bookDetail and requests the book. Basket state comes from the local store and is shown
     * before the book arrives.
     */
    @Override
    protected void initViews() {
        presenter.attachView(this);
        setStatusBarFlags(true, false);
        readIntentExtras();
        // post runs the measurement later on the main thread, after the first layout has set real
        // positions and sizes. Example: large book at left 100 width 400 and small book at left 40
        // width 200 give bookOffsetX = 60 + 100 = 160.
        largeBook.post(() -> {
            int largeCopyTop = largeBook.getTop();
            int largeCopyLeft = largeBook.getLeft();
            int smallCopyTop = smallBook.getTop();
            int smallCopyLeft = smallBook.getLeft();
            bookOffsetX = largeCopyLeft - smallCopyLeft + (largeBook.getWidth() - smallBook.getWidth()) / 2;
            bookOffsetY = largeCopyTop - smallCopyTop + (largeBook.getHeight() - smallBook.getHeight()) / 2;
            LogUtil.logInfo("top---" + largeCopyTop + "----left----" + largeCopyLeft);
        });
        rlBookBasket.setEnabled(false);
        tvTask.setEnabled(false);
        presenter.loadBookDetail(bookId);
        inBasket = bookBasketRepo.hasBasketBook(bookId);
        // llBookAction shows only when a current teacher exists with currentRole 0.
        if (SessionCache.getCurrentTeacher() != null && SessionCache.getCurrentTeacher().currentRole == 0)
            llBookAction.setVisibility(View.VISIBLE);
        else
            llBookAction.setVisibility(View.GONE);
        setBasketChecked(inBasket);
    }


    /**
     * Quiz, listen and read-aloud return early when the book or the list they need is missing;
     * listen and read-aloud start only once Dexter reports every requested permission granted.
     */
    @OnClick({R.id.rlDownload, R.id.rlWord, R.id.rlLook, R.id.rlQuiz, R.id.rlWordPractice,
        R.id.rlRead, R.id.ivHint, R.id.tvTask, R.id.rlBookBasket, R.id.llQuizExamine,
        R.id.llQuizExamineSM, R.id.llReadTextPreview, R.id.llReadTextPreviewSM})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivHint:
                DialogHelper.showDismissableDialog(context);
                break;
            case R.id.rlBookBasket:
                // Flips membership, shows the matching toast, updates the checkbox and then
                // persists the change.
                inBasket = !inBasket;
                if (inBasket)
                    showToast("已添加至作业筐");
                else
                    showToast("已从作业筐移出");
                setBasketChecked(inBasket);
                updateBasket(inBasket);
                break;
            case R.id.tvTask:
                // Assigning homework sends a one-book list converted from bookDetail.
                ArrayList<BookBasketEntity> books = new ArrayList<>();
                books.add(BookBasketEntity.bookDetail2BookBasket(bookDetail));
                PublishTaskTestActivity.startWithBooks(this, 1, books);
                analytics.trackEvent(context, "英语读本详情--点击布置作业");
                break;
            case R.id.rlQuiz:
                if (bookDetail == null || bookDetail.quiz == null)
                    return;
                SoundPlayer2.getInstance().loadAndPlay(R.raw.btn_click_sound);
                QuizActivity.start(this, orientation, bookDetail, typeName);
                analytics.trackBookDetailEvent(context, "读本详情页点击Quiz", bookDetail);

                break;
            case R.id.llQuizExamineSM:
            case R.id.llQuizExamine:
                QuizExamineActivity.start(this, bookDetail);
                analytics.trackEvent(context, "英语读本详情—-点击预览quiz");
                break;
            case R.id.llReadTextPreview:
            case R.id.llReadTextPreviewSM:
                ReadTextPreviewActivity.start(this, bookDetail);
                analytics.trackEvent(context, "英语读本详情--点击文本/词汇");
                break;
            case R.id.rlWord:
                SoundPlayer2.getInstance().loadAndPlay(R.raw.btn_click_sound);
                WordCardActivity.start(context, bookId, wordCards);
                analytics.trackBookDetailEvent(context, "读本详情页-点击词汇", bookDetail);
                break;
            case R.id.rlLook:
                if (bookDetail == null || bookDetail.bookpages == null)
                    return;
                SoundPlayer2.getInstance().loadAndPlay(R.raw.btn_click_sound);
                // Listen needs only storage permissions; when they are granted it opens the
                // practice screen with the word list, and its result comes back to
                // onActivityResult.
                Dexter.withActivity(BookDetailActivity.this)
                    .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).
                    withListener(new BaseMultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                // mode 0 = listen, request code 1
                                ListenLookPractiseActivity.startForResultWithWords(BookDetailActivity.this, 0, getWordList(), bookDetail, typeName, 1);
                            } else {
                                PermissionToast.show(context, "听读功能需要存储权限");
                            }
                        }
                    }).check();
                analytics.trackBookDetailEvent(context, "读本详情页点击听读", bookDetail);
                break;
            case R.id.rlRead:
                if (bookDetail == null || bookDetail.bookpages == null)
                    return;
                SoundPlayer2.getInstance().loadAndPlay(R.raw.btn_click_sound);
                // Read-aloud also needs the microphone; its result brings back scores, a duration
                // and a recording path.
                Dexter.withActivity(BookDetailActivity.this)
                    .withPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).
                    withListener(new BaseMultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                // mode 1 = read aloud, request code 2
                                ListenLookPractiseActivity.startForResult(BookDetailActivity.this, 1, bookDetail, typeName, 2);
                            } else {
                                PermissionToast.show(context, "跟读评测需要录音权限和存储权限");
                            }
                        }
                    }).check();
                analytics.trackBookDetailEvent(context, "读本详情页点击跟读", bookDetail);
                break;
            case R.id.rlWordPractice:
                SoundPlayer2.getInstance().loadAndPlay(R.raw.btn_click_sound);
                WordPractiseActivity.start2(this, bookId);
                break;
            // An unfinished download starts or restarts; a finished one fills the bar and calls
            // animateBookEntry, whose animation does nothing once it has played.
            case R.id.rlDownload:
                if (!FileUtil.isBookDownloadComplete(bookDetail.bid)) {
                    startDownload();
                } else {
                    pb.setProgress(100);
                    animateBookEntry();
                }
                break;
        }
    }

    /**
     * Saves the converted book, or deletes every basket row with this id, then posts
     * AccountChangedEvent carrying a one-element list with the id.
     */
    private void updateBasket(boolean inBasket) {
        if (inBasket) {
            analytics.trackEvent(context, "英语读本加入作业筐");
            bookBasketRepo.saveBasketBook(BookBasketEntity.bookDetail2BookBasket(bookDetail));
        } else
            bookBasketRepo.deleteBasketBooksByBid(bookId);
        List<Integer> bookIds = new ArrayList<>();
        bookIds.add(bookId);
        EventBus.getInstance().post(new AccountChangedEvent(bookIds));
    }

    /**
     * The label switches between two texts according to basket state, while the checkbox's checked
     * flag is set to the opposite of that state.
     */
    private void setBasketChecked(boolean checked) {
        cbBookBasket.setChecked(!checked);
        if (checked) {
            cbBookBasket.setText("移出作业筐");
        } else {
            cbBookBasket.setText("加入作业筐");
        }
    }

    /**
     * Resets the space-error toast and the entry animation, then asks DownloadManager to check
     * permissions and download the zip into the bookReading cache folder, passing the mobile-data
     * preference. If the downloader service is not bound yet, the same work runs in the bind
     * callback; either way the status subscription is renewed afterwards.
     */
    private void startDownload() {
        retryAllowed = true;
        animationPending = true;
        if (downloader.isBound()) {
            DownloadManager.getInstance().checkPermissionsAndDownload(context, userManager.isAllow4GDownload(), downloader, bookDetail.zipfile, bookKeyPrefix + ".zip", CacheDirUtil.getCacheDir("/bookReading") + "/");
            subscribeDownload();
        } else {
            downloader.bind(() -> {
                DownloadManager.getInstance().checkPermissionsAndDownload(context, userManager.isAllow4GDownload(), downloader, bookDetail.zipfile, bookKeyPrefix + ".zip", CacheDirUtil.getCacheDir("/bookReading") + "/");
                subscribeDownload();
            });
        }
    }

    /**
     * Presenter callback for dictionary books; stores the cards, then completes the binding that
     * showBookDetail deferred.
     */
    @Override
    public void showWordCards(List<WordCardEntity> wordCards) {
        this.wordCards = wordCards;
        refreshTaskStates();
        bindBookDetail();
    }

    /**
     * Detaches the presenter and disposes the download subscription, so no status events reach
     * this destroyed screen.
     */
    @Override
    protected void onDestroy() {
        presenter.detachView();
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Clears Glide's in-memory cache each time the screen closes.
     */
    @Override
    public void finish() {
        com.bumptech.glide.Glide.get(this).clearMemory();
        super.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Music stops on every pause and restarts on every resume, so it plays only while this screen
     * is in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopBackgroundMusic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Locks the screen to portrait on every resume.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        startBackgroundMusic();
    }

    /**
     * Sends state 1 with the track resource to the music service; a start failure is logged and
     * tracked instead of being thrown.
     */
    private void startBackgroundMusic() {
        try {
            Intent startIntent = new Intent(this, BackgroundMusicService.class);
            Bundle bundle = new Bundle();
            bundle.putInt("state", 1);
            bundle.putInt("temResId", R.raw.book_detail_bg_music);
            startIntent.putExtras(bundle);
            startService(startIntent);
        } catch (Exception e) {
            LogUtil.logInfo(e.getMessage());
            analytics.trackProperty(context, "BackgroundMusicService start fail", "错误信息", e.getMessage());
        }
    }

    /**
     * Sends state 2 to the same service.
     */
    private void stopBackgroundMusic() {
        Intent stopIntent = new Intent(this, BackgroundMusicService.class);
        Bundle bundle = new Bundle();
        bundle.putInt("state", 2);
        stopIntent.putExtras(bundle);
        startService(stopIntent);
    }

    /**
     * Results are ignored when no data is returned or the book has not loaded. Each branch writes
     * the returned values into bookDetail and refreshes the cards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || bookDetail == null)
            return;
        switch (requestCode) {
            // quiz result
            case 3:
                int score = data.getIntExtra("quizScore", 0);
                int duration = data.getIntExtra("duration", 0);
                bookDetail.quiz_score = score;
                bookDetail.quiz_duration = duration;
                tvQuizScore.setText(bookDetail.quiz_score + "/" + bookDetail.quiz.size());
                refreshTaskStates();
                break;
            // listen result
            case 1:
                // Only the first listen duration is kept, and later sessions do not overwrite it;
                // the long extra is narrowed to int.
                if (bookDetail.look_duration <= 0) {
                    bookDetail.look_duration = (int) data.getLongExtra("duration", 0);
                    refreshTaskStates();
                }
                break;
            // read-aloud result
            case 2:
                int readscore = data.getIntExtra("score", 0);
                int pronounce = data.getIntExtra("pronounce", 0);
                int fluency = data.getIntExtra("fluency", 0);
                int integrity = data.getIntExtra("integrity", 0);
                int read_duration = data.getIntExtra("duration", 0);
                String wavePath = data.getStringExtra("voice_path");
                bookDetail.read_score = readscore;
                bookDetail.fluency = fluency;
                bookDetail.pronounce = pronounce;
                bookDetail.integrity = integrity;
                bookDetail.read_duration = read_duration;
                tvReadScore.setText(bookDetail.read_score + "分");
                // The score dialog appears only when this screen or the listen/read screen is on
                // top; otherwise the result is stored silently.
                showPopup(bookDetail);
                refreshTaskStates();
                break;
        }
    }

    private void showPopup(BookDetailEntity bookDetailEntity) {
        if (DeviceUtils.isActivityTop(BookDetailActivity.this)) {
            DialogHelper.showBookDetail(context, bookDetailEntity);
        } else if (DeviceUtils.isTopActivity(ListenLookPractiseActivity.class.getName())) {
            DialogHelper.showBookDetail(context, bookDetailEntity);
        }
    }

    /**
     * Disposes any earlier subscription first, so only one is ever live. An error whose message
     * exactly matches the out-of-space text is special: the first one after startDownload shows a
     * toast and is not forwarded. Later ones, like all other events, go to onDownloadStatus.
     */
    @SuppressLint("CheckResult")
    private void subscribeDownload() {
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
        }
        downloadDisposable = downloader.receiveDownloadStatus(bookDetail.zipfile)
            .subscribe(event -> {
                LogUtil.logInfo("收到下载任务事件");
                if (event.getError() != null && "ftruncate failed: ENOSPC (No space left on device)".equals(event.getError().getMessage())) {
                    if (retryAllowed) {
                        retryAllowed = false;
                        showToast(getResources().getString(R.string.space_not_enough));
                    } else
                        onDownloadStatus(event.getFlag(), event.getDownloadStatus());
                } else
                    onDownloadStatus(event.getFlag(), event.getDownloadStatus());
            });
    }

    /**
     * Hides the word-count rows, then, once per download, switches to the compact detail. It hides
     * the download button, level and subject, shrinks the large book onto the small one at 0.633
     * scale, and slides in the buttons and side panels.
     */
    private void animateBookEntry() {
        llStress.setVisibility(View.GONE);
        llCourseMark.setVisibility(View.GONE);

        if (animationPending) {
            animationPending = false;
            smallBookDetail.setVisibility(View.VISIBLE);
            rlDownload.setVisibility(View.GONE);
            tvLevel.setVisibility(View.GONE);
            tvSubject.setVisibility(View.GONE);
            animateShrinkTo(largeBook, bookOffsetX, bookOffsetY, 0.633f);
            slideButtonsToSmall();
            fadeInFromLeft(llBookPractice);
            fadeInFromRight(relativeLayout);
        }
    }

    /**
     * Slides the view up into place from one of its own heights below, fading from half to full
     * opacity over 500 ms.
     */
    private void fadeInFromLeft(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation slide = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f
        );
        AlphaAnimation alpha = new AlphaAnimation(0.5f, 1.0f);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(slide);
        set.addAnimation(alpha);
        set.setDuration(500);
        view.startAnimation(set);
    }

    /**
     * Like fadeInFromLeft, but the view enters from one of its own widths to the right.
     */
    private void fadeInFromRight(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation slide = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f
        );
        AlphaAnimation alpha = new AlphaAnimation(0.5f, 1.0f);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(slide);
        set.addAnimation(alpha);
        set.setDuration(500);
        view.startAnimation(set);
    }

    /**
     * Moves the large wrapper onto the small wrapper's position in 500 ms and keeps it there; the
     * small wrapper becomes visible only when the move ends.
     */
    private void slideButtonsToSmall() {
        TranslateAnimation translate = new TranslateAnimation(0, -wrapperOffsetX, 0, -wrapperOffsetY);
        translate.setDuration(500);
        translate.setFillAfter(true);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llButtonWrapperSM.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        llButtonWrapper.startAnimation(translate);
    }

    /**
     * Type 1 carries the word-practice score and total and marks practice done; any other type
     * sets the word-card duration. The cards refresh in both cases.
     */
    @Override
    public void showDetailPlayer(PracticeFinishedEvent event) {
        if (event.type == 1) {
            bookDetail.done_practice = 1;
            bookDetail.word_practice_score = event.score;
            bookDetail.word_practice_total = event.total;
            tvWordScore.setText(bookDetail.word_practice_score + "/" + bookDetail.word_practice_total);
        } else {
            bookDetail.card_duration = (int) event.duration;
        }
        refreshTaskStates();
    }

    /**
     * Maps RxDownload flags to the button text and progress bar, with the percent truncated to an
     * int. The button is disabled while downloading and re-enabled on failure, pause and
     * completion; other flags change nothing.
     */
    private void onDownloadStatus(int status, DownloadStatus downloadStatus) {
        int percent = (int) downloadStatus.getPercentNumber();
        switch (status) {
            // waiting
            case DownloadFlag.WAITING:
                tvPb.setText("等待中");
                // Status 1 is saved while the task waits; status 4 is saved later by the unzip
                // callback.
                DownloadManager.getInstance().saveStatus(bookBasketRepo, downloadBean, 1);
                break;
            // downloading
            case DownloadFlag.STARTED:
                if (rlDownload.isEnabled())
                    rlDownload.setEnabled(false);
                tvPb.setText("下载中" + percent + "%");
                pb.setProgress(percent);
                break;
            // failed
            case DownloadFlag.FAILED:
                rlDownload.setEnabled(true);
                tvPb.setText("下载失败");
                break;
            // paused
            case DownloadFlag.PAUSED:
                pb.setProgress(percent);
                rlDownload.setEnabled(true);
                tvPb.setText("暂停");
                break;
            // completed
            case DownloadFlag.COMPLETED:
                rlDownload.setEnabled(true);
                tvPb.setText("开始学习");
                // On completion the downloader's record for this URL is deleted, the sound plays
                // and unzipping starts; the entry animation waits for the unzip callback.
                downloader.deleteServiceDownload(bookDetail.zipfile, false).subscribe();
                SoundPlayer2.getInstance().loadAndPlay(R.raw.download_complete_sound);
                pb.setProgress(percent);
                DownloadManager.getInstance().unzip(bookKeyPrefix, unzipListener);
                break;
        }
    }

}
