/*
 * Runs the practice screen for one book. It binds the toolbar, the page indicator and the play and
 * record icons for the book's orientation, and sends clicks to the ScoreController and
 * SpeechUploader it creates. It keeps the pager, the thumbnail strip and the indicator on the same
 * page. It shares the static flags currentPage, exiting, paused and pendingLoad on
 * ListenLookPractiseActivity with the scoring code. When practiseMode is non-zero,
 * initPractiseMode loads cached results and builds the thumbnail list, and anything that reads
 * thumbAdapter, recyclerView or the score lists needs that to have run first. Results are
 * persisted through the presenter by deleting the book's stored practice and saving one entity per
 * page again.
 */
package com.syrorio.razT.ui.activity.listenlookpracitse.practice;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nshmura.snappysmoothscroller.SnapType;
import com.nshmura.snappysmoothscroller.SnappyLinearLayoutManager;
import com.nshmura.snappysmoothscroller.SnappyLayoutManager;
import com.syrorio.razT.R;
import com.syrorio.razT.customview.CustomBookViewPager;
import android.support.v4.view.ViewPager;
import com.syrorio.razT.customview.dialog.LoadingDialog;
import com.syrorio.razT.presenter.ListenLookPresenter;
import com.syrorio.razT.ui.activity.listenlookpracitse.ListenLookPractiseActivity;
import com.syrorio.classroom.ui.adapter.ChoiceAdapter;
import com.syrorio.app.util.AppUtils;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.FontFactory;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.LyricDisplayUtils;
import com.syrorio.app.util.SoundPlayer;
import com.syrorio.app.util.ToastUtils;
import com.syrorio.razT.util.event.ClickEvent;
import com.syrorio.razT.util.event.RecordEvent;
import com.syrorio.razT.util.speech.SpeechEvaluator;

import java.util.ArrayList;
import java.util.List;

import raz.talcloud.razcommonlib.db.ListenLookPracticeEntity;
import raz.syrorio.razcommonlib.entity.BookDetailEntity;
import raz.syrorio.razcommonlib.entity.BookPagesEntity;

public class PractisePageController implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Number of pages in the book. It sizes entities, bounds every per-page loop and forms the
     * indicator's total, as in "3/12".
     */
    public int pageCount;
    /**
     * 0 means plain reading with no scoring. Any other value turns on the score container, the
     * thumbnails, saving and evaluator cancellation.
     */
    public int practiseMode;
    public List<BookPagesEntity> pages;
    public CustomBookViewPager viewPager;
    public ScoreController scoreController;
    public SpeechUploader audioController;

    public TextView scoreText;
    private Activity activity;
    public ChoiceAdapter thumbAdapter;
    /**
     * One entity per page, created by fillEntities and reused by every saveScores call.
     */
    public List<ListenLookPracticeEntity> entities = new ArrayList<>();
    public ListenLookPresenter practiseService;

    /**
     * True while the score animation runs. The scoreContainer touch listener consumes touches
     * while it is set.
     */
    public boolean isPlaying;
    /**
     * Read only by saveRecordIfNeeded.
     */
    public boolean hasUnsavedRecord;
    private LoadingDialog dialog;
    public ImageView nextButton;
    public ImageView recordButton;
    public ImageView backButton;
    public ImageView playIcon;
    public View scoreContainer;

    public ImageView recordIcon;

    public ImageView pageIcon;
    public View scorePanel;
    public View thumbPanel;
    public View lyricPanel;
    public ImageView scoreCloseButton;
    public TextView pageIndicator;
    public BookDetailEntity bookDetail;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * bookDetail is dereferenced here for bookpages, so it must be non-null even though initView
     * checks it. ScoreController's lists stay null until loadCache runs.
     */
    public PractisePageController(Activity activity, BookDetailEntity bookDetail, int pageCount, CustomBookViewPager viewPager, ListenLookPresenter practiseService, String mode, int practiseMode, EventTracker eventTracker) {
        this.bookDetail = bookDetail;
        this.activity = activity;
        this.pageCount = pageCount;
        this.viewPager = viewPager;
        this.practiseService = practiseService;
        this.practiseMode = practiseMode;
        this.pages = bookDetail.bookpages;
        // Both helpers get this controller back so they can reach its views and call saveScores.
        this.scoreController = new ScoreController(activity, bookDetail, this);
        this.audioController = new SpeechUploader(pageCount, activity, this, mode, eventTracker);
        this.bindViews();
        this.fillEntities();
    }

    /**
     * pageIcon and recordIcon are looked up inside the visible icon group because both groups
     * reuse the same ids. The play and record buttons have separate ids per orientation, and
     * onClick matches them.
     */
    private void bindLandscapeViews() {
        View landscapeIcons = activity.findViewById(R.id.landscapeIcons);
        landscapeIcons.setVisibility(View.VISIBLE);
        pageIcon = landscapeIcons.findViewById(R.id.pageIcon);
        recordIcon = landscapeIcons.findViewById(R.id.recordIcon);
        playIcon = activity.findViewById(R.id.landscapePlay);
        recordButton = activity.findViewById(R.id.landscapeRecord);
    }

    private void bindPortraitViews() {
        View portraitIcons = activity.findViewById(R.id.portraitIcons);
        portraitIcons.setVisibility(View.VISIBLE);
        pageIcon = portraitIcons.findViewById(R.id.pageIcon);
        recordIcon = portraitIcons.findViewById(R.id.recordIcon);
        playIcon = activity.findViewById(R.id.portraitPlay);
        recordButton = activity.findViewById(R.id.portraitRecord);
    }

    /**
     * Placeholder entities let saveScores call get(i) and set(i) for every page on its first run.
     */
    private void fillEntities() {
        for (int i = 0; i < pageCount; i++) {
            entities.add(new ListenLookPracticeEntity());
        }
    }

    public void bindViews() {
        activity.findViewById(R.id.exitButton).setOnClickListener(this);
        nextButton = activity.findViewById(R.id.nextButton);
        lyricPanel = activity.findViewById(R.id.lyricPanel);
        lyricPanel.setVisibility(View.GONE);
        scoreCloseButton = activity.findViewById(R.id.scoreCloseButton);
        scoreCloseButton.setVisibility(View.VISIBLE);
        pageIndicator = activity.findViewById(R.id.pageIndicator);

        pageIndicator.setTypeface(FontFactory.createTypeface(1));
        // The indicator always starts on the first page, for example "1/12".
        pageIndicator.setText(TextUtils.concat("1/" + String.valueOf(pageCount)));
        backButton = activity.findViewById(R.id.backButton);
        scorePanel = activity.findViewById(R.id.scorePanel);
    }

    /**
     * The adapter holds the same scores list object that ScoreController updates in place, so new
     * scores show after recordResult calls notifyDataSetChanged.
     */
    public void setupThumbList() {
        recyclerView = activity.findViewById(R.id.rvList);
        thumbPanel = activity.findViewById(R.id.thumbPanel);
        thumbAdapter = new ChoiceAdapter(scoreController.scores, 0);
        // Snapping to CENTER keeps the chosen thumbnail in the middle after
        // smoothScrollToPosition.
        layoutManager = new SnappyLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        ((SnappyLayoutManager) layoutManager).setSnapType(SnapType.CENTER);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(thumbAdapter);
    }

    public void showSingleMode() {
        backButton.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.practiseModeLayout).setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
    }

    /**
     * With no book detail nothing is bound and the play and record views stay null. Orientation 1
     * selects the portrait layout, and any other value selects landscape.
     */
    public void initView() {
        if (bookDetail == null) {
            return;
        }
        if (bookDetail.orientation == 1) {
            bindPortraitViews();
        } else {
            bindLandscapeViews();
        }
        recordButton.setOnClickListener(this);
        playIcon.setOnClickListener(this);
        recordIcon.setOnLongClickListener(this);
        scoreController.updatePlayButton();
        // Starts in the idle state, which clears paused and shows the idle drawables.
        setRecordingState(false);
    }

    /**
     * The next button starts disabled and only updateNextButton enables it.
     */
    public void initPractiseMode() {
        scoreText = activity.findViewById(R.id.scoreText);
        scoreContainer = activity.findViewById(R.id.scoreContainer);
        scoreContainer.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setEnabled(false);
        // loadCache must come before setupThumbList, because the adapter takes
        // scoreController.scores, and that list is created in loadCache.
        scoreController.loadCache();
        nextButton.setOnClickListener(this);
        backButton.setVisibility(View.GONE);
        activity.findViewById(R.id.practiseModeLayout).setVisibility(View.VISIBLE);
        setupThumbList();
        // Returning isPlaying consumes touches during the score animation and lets them through
        // otherwise.
        scoreContainer.setOnTouchListener((v, event) -> isPlaying);
    }

    /**
     * Rewrites the whole book each time: the stored practice is deleted, then every page is saved
     * with pid set to the book id and currentPosition set to its index. The score lists are
     * parallel and indexed by page.
     */
    public void saveScores() {
        if (practiseMode != 0) {
            practiseService.deletePractice(bookDetail.getBid());

            for (int i = 0; i < pageCount; i++) {
                ListenLookPracticeEntity cacheEntity = entities.get(i);
                if (cacheEntity == null) {
                    cacheEntity = new ListenLookPracticeEntity();
                }
                cacheEntity.setPid((long) bookDetail.getBid());
                cacheEntity.setCurrentPosition(i);
                // This check only guards the log line. The score itself is read on the next line
                // in any case.
                if (scoreController.scores != null && scoreController.scores.size() > 0) {
                    LogUtil.logInfo(scoreController.scores.get(i) + "--存储");
                }
                cacheEntity.setScore(scoreController.scores.get(i));

                if (scoreController.mp3Paths != null && scoreController.mp3Paths.size() > 0) {
                    cacheEntity.setMp3Path(scoreController.mp3Paths.get(i));
                }

                if (scoreController.stars != null && scoreController.stars.size() > 0) {
                    cacheEntity.setStar(scoreController.stars.get(i));
                }

                if (scoreController.fluencyScores != null && scoreController.fluencyScores.size() > 0) {
                    cacheEntity.fluency = scoreController.fluencyScores.get(i);
                }

                if (scoreController.integrityScores != null && scoreController.integrityScores.size() > 0) {
                    cacheEntity.integrity = scoreController.integrityScores.get(i);
                }

                if (scoreController.pronScores != null && scoreController.pronScores.size() > 0) {
                    cacheEntity.pronunciation = scoreController.pronScores.get(i);
                }

                // The updated entity is put back so the next save reuses it.
                entities.set(i, cacheEntity);
            }
            practiseService.savePracticeList(entities, bookDetail.getBid());
        }
    }

    /**
     * Taps are ignored while pendingLoad is set, which is while an evaluation is running.
     */
    public void setThumbClickListener() {
        thumbAdapter.setOnItemClickListener(viewHolder -> {
            if (ListenLookPractiseActivity.pendingLoad) {
                return;
            }
            int currentPosition = viewHolder.getAdapterPosition();
            // Tapping the page already shown does nothing.
            if (ListenLookPractiseActivity.currentPage != currentPosition) {
                viewPager.setCurrentItem(currentPosition);
                // currentPage is set before updatePlayButton, which reads the new page's recording
                // path.
                ListenLookPractiseActivity.currentPage = currentPosition;
                scoreController.updatePlayButton();
                onPageSelected(currentPosition);
                if (!ListenLookPractiseActivity.exiting) {
                    // Both the delayed task and the posting check exiting, because the screen
                    // can close during the 500 ms wait.
                    new Handler().postDelayed(() -> {
                        if (!ListenLookPractiseActivity.exiting) {
                            LyricDisplayUtils.getInstance().stop();
                            setRecordingState(false);
                        }
                    }, 500l);
                }

            }
        });
    }

    /**
     * Both branches run after currentPage is updated, so later delayed work sees the latest page.
     */
    public void setPageChangeListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentPage is updated before dispatch, so the delayed setPageItem below can
                // tell whether the user has moved on.
                ListenLookPractiseActivity.currentPage = position;
                if (practiseMode == 0) {
                    // This is qualified because the listener's own three-argument onPageScrolled
                    // hides the outer name. Java would not look past it to find the one-argument
                    // method.
                    PractisePageController.this.onPageScrolled(position);
                } else {
                    onThumbSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    /**
     * exiting is set first, so delayed page tasks still pending become no-ops.
     */
    public void release() {
        ListenLookPractiseActivity.exiting = true;
        LyricDisplayUtils.getInstance().stop();
        LyricDisplayUtils.getInstance().setDestroy(true);
        // The evaluator is only cancelled here in scoring mode. destroy cancels it again in every
        // mode.
        if (practiseMode != 0) {
            SpeechEvaluator.getInstance().cancel();
        }
        // 销毁资源
        if (pages != null) {
            // pages is the same list object as bookDetail.bookpages, so this also empties the
            // book's page list.
            pages.clear();
            pages = null;
        }
        dismissDialog();
    }

    public void resetScoreState() {
        scoreController.updatePlayButton();
    }

    /**
     * release sets exiting, stops lyrics and dismisses the dialog, then the evaluator is cancelled
     * whatever the mode.
     */
    public void destroy() {
        release();
        SpeechEvaluator.getInstance().cancel();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exitButton:
                // If a recording is active, a ClickEvent is posted before the screen is torn down.
                if (ListenLookPractiseActivity.paused) {
                    framework.rx.event.bus.EventBus.getDefault().post(new ClickEvent());
                }
                // exiting is set before destroy so pending 500 ms tasks do nothing, then sounds
                // are released and the activity finishes.
                ListenLookPractiseActivity.exiting = true;
                SoundPlayer.release();
                destroy();
                activity.finish();
                break;
            case R.id.nextButton:
                audioController.beginSubmission();
                break;
            case R.id.backButton:
                framework.rx.event.bus.EventBus.getDefault().post(new ClickEvent());
                break;
            case R.id.portraitPlay:
            case R.id.landscapePlay:
                // Posts a ClickEvent first while paused, then plays the page's recording with its
                // animated icon.
                if (ListenLookPractiseActivity.paused) {
                    framework.rx.event.bus.EventBus.getDefault().post(new ClickEvent());
                }
                audioController.playAnimatedVoice((ImageView) v);
                break;
            case R.id.portraitRecord:
            case R.id.landscapeRecord:
                framework.rx.event.bus.EventBus.getDefault().post(new ClickEvent());
                break;
            default:
                LogUtil.logInfo("没有定义点击事件");
                break;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (view.getId() == R.id.recordIcon) {
            ToastUtils.showCenterToast("别长按，点一下开始录音");
            framework.rx.event.bus.EventBus.getDefault().post(new RecordEvent(ListenLookPractiseActivity.currentPage, true));
            if (ListenLookPractiseActivity.currentPage >= 0 && ListenLookPractiseActivity.currentPage < pages.size()) {
                audioController.evaluateSpeech(ListenLookPractiseActivity.currentPage);
            }
        }
        return true;
    }


    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Resetting both counters makes the forced 60 after three failures count per page. The
     * indicator is 1-based, so position 4 shows "5/12". The bounds check only guards the thumbnail
     * updates.
     */
    public void onPageSelected(final int position) {
        scoreController.retryCount = 0;
        scoreController.lowScoreCount = 0;
        pageIndicator.setText((position + 1) + "/" + pageCount);
        if (position < pageCount && position >= 0) {
            recyclerView.smoothScrollToPosition(position);
            thumbAdapter.setSelectedPosition(position);
            AppUtils.updateSelectedItem(recyclerView, position);
        }
    }

    /**
     * currentPage has already been set by the page listener, so updatePlayButton reflects the new
     * page. Lyrics and the recording state are reset 500 ms later unless the screen is exiting.
     */
    private void onThumbSelected(final int position) {
        scoreController.updatePlayButton();
        onPageSelected(position);
        if (!ListenLookPractiseActivity.exiting) {
            new Handler().postDelayed(() -> {
                // 只要没有退出页面，再去执行下面的逻辑
                if (!ListenLookPractiseActivity.exiting) {
                    LyricDisplayUtils.getInstance().stop();
                    setRecordingState(false);
                }
            }, 500l);
        }
    }

    /**
     * Used in mode 0. It updates only the indicator at once, and after 500 ms it stops lyrics,
     * resets the recording state and asks setPageItem to settle on the page.
     */
    private void onPageScrolled(final int position) {
        pageIndicator.setText((position + 1) + "/" + pageCount);
        if (!ListenLookPractiseActivity.exiting) {
            new Handler().postDelayed(() -> {
                // 只要没有退出页面，再去执行下面的逻辑
                if (!ListenLookPractiseActivity.exiting) {
                    LyricDisplayUtils.getInstance().stop();
                    setRecordingState(false);
                    setPageItem(position);
                }
            }, 500l);
        }
    }

    /**
     * The pager moves only if the user is still on this page. For example, a swipe to page 3 and
     * then to page 4 within 500 ms makes the task for page 3 do nothing.
     */
    public void setPageItem(int position) {
        if (ListenLookPractiseActivity.currentPage == position) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * paused follows the recording state. Both buttons use the same pair of drawables. The null
     * checks matter because recordButton is only bound by initView.
     */
    public void setRecordingState(boolean isRecording) {
        ListenLookPractiseActivity.paused = isRecording;
        if (backButton != null) {
            backButton.setImageResource(isRecording ? R.drawable.ai_btn_exit_off : R.drawable.ai_btn_exit_on);
        }
        if (recordButton != null) {
            recordButton.setImageResource(isRecording ? R.drawable.ai_btn_exit_off : R.drawable.ai_btn_exit_on);
        }
    }

    /**
     * In scoring mode with the flag set, this only deletes the book's stored practice; nothing is
     * written.
     */
    public void saveRecordIfNeeded() {
        if (practiseMode != 0) {
            if (hasUnsavedRecord) {
                practiseService.deletePractice(bookDetail.getBid());
            }
        }
    }
}
