/*
 * Runs a quiz over a book's quiz items, keeping a ViewPager of question fragments and a horizontal
 * RecyclerView strip of per-question markers in step. Each answer reported through onAnswer marks
 * the current QuizEntity, and the confirm button steps through a small cycle: answer, confirm to
 * reveal right or wrong, then one extra confirm after the last question to submit. Submission
 * computes duration, stars and score and sends them through SubmitPresenter; onLoadComplete then
 * returns them to the caller with result code 3 and finishes. answeredPositions is public and
 * static, so it outlives a single screen and initViews clears it. The error-report dialog is
 * filled from questions that ErrorTypePresenter delivers to showQuestions.
 */
package com.syrorio.razT.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.nshmura.snappysmoothscroller.SnapType;
import com.nshmura.snappysmoothscroller.SnappyLayoutManager;
import com.nshmura.snappysmoothscroller.SnappyLinearLayoutManager;
import com.syrorio.razT.R;
import com.syrorio.razT.customview.ErrorFeedbackHelper;
import com.syrorio.razT.customview.dialog.LoadingDialog;
import com.syrorio.razT.presenter.ErrorTypePresenter;
import com.syrorio.razT.presenter.SubmitPresenter;
import com.syrorio.razT.view.LoadCompleteView;
import com.syrorio.razT.view.QuestionView;
import com.syrorio.classroom.ui.adapter.ChoiceAdapter;
import com.syrorio.classroom.ui.adapter.TopicPagerAdapter;
import com.syrorio.razT.ui.fragment.ListenerTopicPracticeFragment;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.AppUtils;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.LyricDisplayUtils;
import com.syrorio.app.util.SoundPlayer2;
import com.syrorio.razT.util.event.ReadFinishEvent;

import framework.rx.event.bus.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.BookDetailEntity;
import raz.syrorio.razcommonlib.entity.PracticeAddBean;
import raz.syrorio.razcommonlib.entity.QuestionEntity;
import raz.talcloud.razcommonlib.entity.QuizEntity;

/**
 * 测试中心
 */
public class QuizActivity extends BaseActivity implements ListenerTopicPracticeFragment.AnswerListener, LoadCompleteView, QuestionView {
    /**
     * Indices of questions whose answer has been confirmed. handleConfirm compares its size with
     * quizList.size() to tell when all are done, and onClick checks contains before adding so a
     * question is never counted twice.
     */
    public static List<Integer> answeredPositions = new ArrayList<>();
    /**
     * Set by onAnswer to whether the question just answered had already been confirmed.
     */
    public static boolean currentAnswered;
    @Inject
    ErrorTypePresenter dataPresenter;
    @BindView(R.id.practiceView)
    public ImageView btnBack;
    @BindView(R.id.btnConfirm)
    public Button btnConfirm;
    @BindView(R.id.topicListView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.pager)
    public ViewPager pager;
    @BindView(R.id.rRootTag)
    public View rRootTag;
    @Inject
    SubmitPresenter presenter;
    @Inject
    AppPreferences cacheManager;
    @Inject
    EventTracker tracker;
    @BindView(R.id.imgTopLayer)
    public ImageView imgTopLayer;
    @BindView(R.id.rTopLayer)
    public View rTopLayer;
    private ChoiceAdapter topicAdapter;
    private TopicPagerAdapter pagerAdapter;
    private int currentPosition;
    private long startTime;
    private long endTime;
    private int bookId;
    private LoadingDialog loadingDialog;
    private ErrorFeedbackHelper feedbackHelper;
    private BookDetailEntity bookDetail;
    private List<QuizEntity> quizList;
    private int orientation;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * True once the current question has a chosen answer. It is set by onAnswer from the fragment
     * and by onPageSelected from is_Choose(), and handleConfirm does nothing while it is false.
     */
    private boolean canConfirm = false;
    private PracticeAddBean addBean = new PracticeAddBean();
    /**
     * One entry per question for ChoiceAdapter: "0" unanswered, "1" right, "2" wrong, written by
     * updateTopicState.
     */
    private List<String> answerStates = new ArrayList<>();
    /**
     * True between revealing the last answer and submitting; while it is set, the next confirm
     * sends the score instead of revealing.
     */
    private boolean isSubmitting = false;
    private List<QuestionEntity> questionList = new ArrayList<>();

    /**
     * Keeps the strip in step with the pager: scrolls to the item, marks it selected in the
     * adapter and passes it to AppUtils.updateSelectedItem.
     */
    private void scrollToPosition(int position) {
        mRecyclerView.smoothScrollToPosition(position);
        topicAdapter.setSelectedPosition(position);
        AppUtils.updateSelectedItem(mRecyclerView, position);
    }

    @OnClick({R.id.practiceView, R.id.btnConfirm, R.id.tvReportError})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                // The add happens before handleConfirm runs, so its size comparison already counts
                // this question.
                if (canConfirm && !answeredPositions.contains(currentPosition)) {
                    answeredPositions.add(currentPosition);
                }
                // Feedback sound plays only outside the submit step, so the final submitting tap
                // is silent. is_yes is 1 for a right choice and 2 for a wrong one, as onAnswer
                // sets it.
                if (canConfirm && !isSubmitting) {
                    if (quizList.get(currentPosition).is_yes == 1) {
                        Log.i("是是非非：", "对!");
                        SoundPlayer2.getInstance().loadAndPlay(R.raw.right);
                    } else {
                        Log.i("是是非非：", "错!");
                        SoundPlayer2.getInstance().loadAndPlay(R.raw.wrong);
                    }
                }

                handleConfirm();
                break;
            case R.id.tvReportError:
                reportError();
                break;
            case R.id.practiceView:
                finish();
                break;
        }
    }

    /**
     * Three outcomes once an answer is chosen. With questions still unconfirmed, it records the
     * result and disables the button until another page is shown. On the last confirmation, it
     * records the result, shows the complete image and sets isSubmitting. The following tap
     * submits.
     */
    private void handleConfirm() {
        if (canConfirm) {
            if (quizList.size() == answeredPositions.size()) {//答题完毕
                if (isSubmitting) {
                    endTime = System.currentTimeMillis();
                    Log.i("停止计时:", (endTime - startTime) + "=====" + endTime);
                    // Whole seconds since initViews started the timer; for example, 95,400 ms
                    // elapsed gives 95.
                    addBean.setDuration((int) (Math.abs(endTime - startTime) / 1000));

                    // Counts questions answered correctly; for example, 4 right out of 5 gives
                    // scores 4 and stars 12.
                    int rightCount = 0;
                    for (int i = 0; i < quizList.size(); i++) {
                        if (quizList.get(i).is_yes == 1) {
                            rightCount++;
                        }
                    }

                    addBean.setStars(3 * rightCount);
                    addBean.setScores(rightCount);
                    Log.i("上传：", (addBean.getDuration() + "\t" + addBean.getScores() + "\t" + addBean.getStars()));
                    btnConfirm.setBackgroundResource(R.drawable.bg_read_next);
                    isSubmitting = false;

                    String addJson = JSON.toJSONString(addBean);
                    // The presenter is attached to this activity as its LoadCompleteView, whose
                    // onLoadComplete closes the screen with the result.
                    presenter.submitAnswer(3, 1, bookId + "", addJson);
                    tracker.trackEvent(context, "quiz--完成");
                } else {
                    updateTopicState();
                    btnConfirm.setBackgroundResource(R.drawable.bg_read_complete);
                    isSubmitting = true;
                }
            } else {//答题未完毕
                updateTopicState();
                btnConfirm.setEnabled(false);
                btnConfirm.setBackgroundResource(R.drawable.bg_read_button_disable);
            }

        }
    }

    /**
     * Before opening the dialog, it tags each loaded question with the book id and clears its
     * check flag and error text, so every report starts clean. The submit callback sends the
     * 1-based question number; for example, the third question sends "3".
     */
    private void reportError() {

        for (int i = 0; i < questionList.size(); i++) {
            questionList.get(i).book_voice_id = bookDetail.bid + "";
            questionList.get(i).isCheck = false;
            questionList.get(i).error_words = "";
        }
        feedbackHelper.showFeedbackDialog(context, bookDetail.orientation,
                questionList,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dataPresenter.submitErrorType("1",
                                feedbackHelper.buildFeedbackJson("", bookDetail.bid + "",
                                        "", "", (currentPosition + 1) + ""));
                    }
                }
        );
    }

    /**
     * The width is read inside post() because the RecyclerView has no measured width until after
     * layout; the overlay is then sized to match it.
     */
    private void initTopLayerWidth() {
        rTopLayer = findViewById(R.id.rTopLayer);
        mRecyclerView.post(() -> {
            int width = mRecyclerView.getWidth();
            ViewGroup.LayoutParams layoutParams = rTopLayer.getLayoutParams();
            LogUtil.logWithTag("PracticeActivity", "圆环测试-with22:" + width);
            layoutParams.width = width;
            rTopLayer.setLayoutParams(layoutParams);
        });
    }

    /**
     * Derives "1" or "2" for the current question from is_yes and redraws the whole strip.
     */
    public void updateTopicState() {
        if (quizList.get(currentPosition).is_yes == 1) {//正确
            answerStates.set(currentPosition, "1");
        } else {
            answerStates.set(currentPosition, "2");
        }
        topicAdapter.notifyDataSetChanged();
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    /**
     * Posts ReadFinishEvent for the book and fills quiz_duration only if it is not already
     * positive. It returns star, duration and quizScore with result code 3, the same number
     * start() uses as request code.
     */
    @Override
    public void onLoadComplete() {
        EventBus.getInstance().post(new ReadFinishEvent(bookDetail.bid));
        if (bookDetail.quiz_duration <= 0) {
            bookDetail.quiz_duration = addBean.getDuration();
        }
        Intent intent = new Intent();
        intent.putExtra("star", addBean.getStars());
        intent.putExtra("duration", addBean.getDuration());
        intent.putExtra("quizScore", addBean.getScores());
        setResult(3, intent);
        hideProgress();

        finish();
    }

    /**
     * Everything depends on the book_detail extra; without it the method returns before any
     * adapter is set, and nothing else is bound.
     */
    @Override
    protected void initViews() {
        presenter.attachView(this);
        getIntent().getStringExtra("typeName");
        orientation = getIntent().getIntExtra("orientation", 1);
        bookDetail = getIntent().getParcelableExtra("book_detail");
        if (bookDetail == null) {
            return;
        }
        setStatusBarMode(orientation);
        findViewById(R.id.tvReportError).setVisibility(View.VISIBLE);
        dataPresenter.attachView(this);
        dataPresenter.loadErrorTypes("1");
        feedbackHelper = new ErrorFeedbackHelper();

        answeredPositions.clear();

        // The timer starts here; the duration sent on submit is measured from this point.
        startTime = System.currentTimeMillis();
        quizList = bookDetail.quiz;

        bookId = bookDetail.bid;
        // Hands the quiz list and book id to the fragment class through static fields before the
        // adapter creates any page.
        ListenerTopicPracticeFragment.quizList = quizList;
        ListenerTopicPracticeFragment.bookIndex = bookId;
        pagerAdapter = new TopicPagerAdapter(getSupportFragmentManager(), bookDetail.quiz.size());

        pagerAdapter.setSelectedPosition(currentPosition);
        pagerAdapter.setListener(this);
        // Each page change re-attaches this activity as the shown fragment's answer listener,
        // stops lyric display and restyles the button. When all questions are confirmed, it shows
        // complete and sets isSubmitting. A confirmed page disables it. A chosen but unconfirmed
        // page enables it. An unanswered page disables it and clears canConfirm.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                List<ListenerTopicPracticeFragment> fragmentList = pagerAdapter.getFragments();
                ListenerTopicPracticeFragment currentFragment = fragmentList.get(position);
                if (fragmentList == null || fragmentList.size() == 0 || position >= fragmentList.size()) {
                    if (currentFragment == null) {
                        LogUtil.logWithTag("fragment", "为空");
                    } else {
                        currentFragment.setAnswerListener(QuizActivity.this);
                    }
                } else {
                    currentFragment.setAnswerListener(QuizActivity.this);
                }
                LyricDisplayUtils.getInstance().stop();
                LyricDisplayUtils.getInstance().setDestroy(true);

                if (QuizActivity.this.quizList.size() <= answeredPositions.size()) {
                    btnConfirm.setBackgroundResource(R.drawable.bg_read_complete);
                    btnConfirm.setEnabled(true);
                    isSubmitting = true;
                    canConfirm = true;
                } else {
                    if (quizList.get(position).is_Choose()) {
                        if (answeredPositions.contains(position)) {
                            if (answeredPositions.size() == quizList.size()) {
                                btnConfirm.setBackgroundResource(R.drawable.bg_read_complete);
                                btnConfirm.setEnabled(true);
                            } else {
                                btnConfirm.setBackgroundResource(R.drawable.bg_read_next);
                                btnConfirm.setEnabled(false);
                            }
                        } else {
                            btnConfirm.setBackgroundResource(R.drawable.bg_read_next_nor);
                            btnConfirm.setEnabled(true);
                        }
                        canConfirm = true;
                    } else {
                        btnConfirm.setBackgroundResource(R.drawable.bg_read_button_disable);
                        canConfirm = false;
                        btnConfirm.setEnabled(false);
                    }
                }
                // currentPosition changes only after the button logic, which reads the new
                // position directly.
                currentPosition = position;
                pagerAdapter.setSelectedPosition(QuizActivity.this.currentPosition);
                scrollToPosition(currentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        pager.setAdapter(pagerAdapter);
        layoutManager = new SnappyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ((SnappyLayoutManager) layoutManager).setSnapType(SnapType.CENTER);
        mRecyclerView.setLayoutManager(layoutManager);

        // One "0" per question, so answerStates indices line up with quiz indices for
        // updateTopicState.
        for (int i = 0; i < bookDetail.quiz.size(); i++) {
            answerStates.add("0");
        }
        topicAdapter = new ChoiceAdapter(answerStates, 1);
        // Tapping a strip item moves the pager, whose onPageSelected then sets the button state;
        // taps on the current item are ignored.
        topicAdapter.setOnItemClickListener(holder -> {
            int position = holder.getAdapterPosition();
            if (currentPosition != position) {
                currentPosition = position;
                scrollToPosition(holder.getAdapterPosition());
                pager.setCurrentItem(position);
            }
        });
        mRecyclerView.setAdapter(topicAdapter);

        initTopLayerWidth();
    }

    @Override
    public void hideProgress() {
        if (loadingDialog != null && loadingDialog.isLoadingShown()) {
            loadingDialog.dismissLoading();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        // dataPresenter is attached only after the bookDetail null check in initViews, so it is
        // detached under the same condition.
        if (bookDetail != null) {
            dataPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.showLoading();
    }

    /**
     * Replaces, rather than appends to, the questions offered in the report dialog.
     */
    @Override
    public void showQuestions(List<QuestionEntity> list, String tag) {
        questionList.clear();
        questionList.addAll(list);
    }

    @Override
    public void showQuestionsEmpty() {
        showToast(getString(R.string.empty_error_feedback_info));
        feedbackHelper.dismissAll();
    }

    /**
     * The orientation extra maps 1 to portrait and 2 to landscape; any other value leaves the
     * requested orientation as it is.
     */
    @Override
    protected void onResume() {
        int orientation = this.orientation;

        if (orientation == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pair_practice;
    }

    /**
     * Returns silently for a null book; request code 3 matches the result code set in
     * onLoadComplete.
     */
    public static void start(Activity activity, int orientation, BookDetailEntity book, String typeName) {
        if (book == null) {
            return;
        }
        Intent intent = new Intent(activity, QuizActivity.class);
        intent.putExtra("orientation", orientation);
        intent.putExtra("book_detail", book);
        intent.putExtra("typeName", typeName);
        activity.startActivityForResult(intent, 3);
    }

    /**
     * Records the choice on currentPosition rather than parentPos, with is_yes 1 for right and 2
     * for wrong. It enables the button unless parentPos was already confirmed.
     */
    @Override
    public void onAnswer(int parentPos, int pos, boolean isTrue, boolean isCanConfirm) {
        LogUtil.logWithTag("onItemClick", "parentPosition:" + parentPos + " childPosition：" + pos + " isTrue:" + isTrue);
        canConfirm = isCanConfirm;
        if (answeredPositions.size() > 0) {
            currentAnswered = answeredPositions.contains(parentPos);
            if (currentAnswered) {
                btnConfirm.setBackgroundResource(R.drawable.bg_read_button_disable);
                btnConfirm.setEnabled(false);
            } else {
                btnConfirm.setBackgroundResource(R.drawable.bg_read_next_nor);
                btnConfirm.setEnabled(true);
            }
        } else {
            btnConfirm.setBackgroundResource(R.drawable.bg_read_next_nor);
            btnConfirm.setEnabled(true);
        }
        quizList.get(currentPosition).is_Choose = true;
        if (isTrue) {
            quizList.get(currentPosition).is_yes = 1;
        } else {
            quizList.get(currentPosition).is_yes = 2;
        }
    }
}
