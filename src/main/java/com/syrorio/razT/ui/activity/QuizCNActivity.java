/*
 * Runs a multiple-choice reading quiz for one book. The book's quiz list is shown one question per
 * page in a ViewPager, and a three-column number grid on a card lets the user jump between
 * questions. Page changes, previous/next taps and grid taps all update currentPosition, which
 * drives the header and the button states. Submitting works only in mode 0: it counts each quiz's
 * is_yes flag, builds a commit bean from every quiz's selected answers and hands it to the submit
 * presenter, whose showResult callback opens the result screen. A second presenter loads
 * error-feedback categories into questionList for the report dialog.
 */
package com.syrorio.razT.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrorio.razT.R;
import com.syrorio.razT.customview.ErrorFeedbackHelper;
import com.syrorio.razT.customview.GridItemDecoration;
import com.syrorio.razT.customview.dialog.DialogHelper;
import com.syrorio.razT.presenter.ErrorTypePresenter;
import com.syrorio.razT.presenter.SubmitResultPresenter;
import com.syrorio.razT.view.QuestionView;
import com.syrorio.razT.view.ResultView;
import com.syrorio.classroom.ui.adapter.BaseItemAdapter;
import com.syrorio.classroom.ui.adapter.QuizNumberAdapter;
import com.syrorio.classroom.ui.adapter.QuizPagerAdapter;
import com.syrorio.app.util.AppPreferences;
import com.syrorio.app.util.EventTracker;
import com.syrorio.app.util.LogUtil;
import com.syrorio.app.util.ScreenUtil;
import com.syrorio.app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import raz.syrorio.razcommonlib.entity.BookDetailEntity;
import raz.syrorio.razcommonlib.entity.QuestionEntity;
import raz.syrorio.razcommonlib.entity.QuizCNCommitBean;
import raz.talcloud.razcommonlib.entity.QuizEntity;
import raz.talcloud.razcommonlib.entity.TDataEntity;

/**
 * Serves as the pager listener, the grid item listener and the view for both presenters. quizModel
 * 0 is the answering mode, with submit and an exit confirmation; any other value ignores submit
 * and exits without asking.
 */
public class QuizCNActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        BaseItemAdapter.OnItemClickListener, ResultView, QuestionView {
    /**
     * initViews reads back the two extras set here; act_id is not set by this starter, so actId
     * stays -1 when the screen is launched through it.
     */
    public static void start(Context context, BookDetailEntity bookDetailEntity, int model) {
        context.startActivity(new Intent(context, QuizCNActivity.class)
                .putExtra("bookDetail", bookDetailEntity)
                .putExtra("quizModel", model));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quiz_new;
    }

    @Override
    public void initInjector() {
        appComponent.inject(this);
    }

    /**
     * Index of the page on screen. onPageSelected, the arrow taps and grid taps keep it in step,
     * and the header, the grid highlight and the submit bean read it.
     */
    int currentPosition;
    /**
     * Records whether the answer card is showing, so that toggleCardView and onBackPressed agree;
     * only toggleCardView changes it.
     */
    boolean cardVisible;
    BookDetailEntity bookDetail;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_previous)
    TextView tvPrevious;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_page_num)
    TextView tvPageNum;
    @BindView(R.id.tv_page_size)
    TextView tvPageSize;
    @BindView(R.id.tv_quiz_type)
    TextView tvQuizType;
    @BindView(R.id.rv_result_grid)
    RecyclerView rvResultGrid;
    @BindView(R.id.card_view)
    View cardView;
    @BindView(R.id.cl_guide)
    ConstraintLayout clGuide;
    @BindView(R.id.iv_guide_know)
    ImageView ivGuideKnow;
    @BindView(R.id.tv_quiz_card)
    TextView tvQuizCard;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;

    private ErrorFeedbackHelper feedbackHelper;
    private int quizModel;

    @Inject
    ErrorTypePresenter quizPresenter;

    @Override
    protected void initViews() {
        setLayoutNoLimits();
        // Both presenters are attached before any load call, so their callbacks (showResult,
        // showQuestions) have a view to reach.
        answerPresenter.attachView(this);
        quizPresenter.attachView(this);
        feedbackHelper = new ErrorFeedbackHelper();
        quizModel = getIntent().getIntExtra("quizModel", 0);
        if (quizModel == 1) {
            tvQuizCard.setVisibility(View.GONE);
            // showErrorFeedback() submits feedback with this same type code, so the two must
            // stay matched per model.
            quizPresenter.loadErrorTypes("5");
        } else {
            quizPresenter.loadErrorTypes("4");
        }
        // Start time in whole seconds; submitAnswers subtracts it from the submit time, so both
        // ends are truncated to the second.
        startTime = System.currentTimeMillis() / 1000;

        bookDetail = getIntent().getParcelableExtra("bookDetail");
        actId = getIntent().getIntExtra("act_id", -1);
        // The quiz list is copied into a fresh ArrayList and assigned back to bookDetail. The
        // pager, the number grid and bookDetail therefore share one list of the same entity
        // objects, and answer state on those objects travels with bookDetail to the result screen.
        // This class only reads is_Choose, is_yes and selectedAnswer.
        quizList = new ArrayList<>();
        quizList.addAll(bookDetail.quiz);
        bookDetail.quiz = quizList;
        tvBookName.setText(bookDetail.book_name);

        if (quizModel == 1) {
            tvQuizCard.setVisibility(View.GONE);
        }
        pagerAdapter = new QuizPagerAdapter(getSupportFragmentManager(), quizList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);


        rvResultGrid.setLayoutManager(new GridLayoutManager(this, 3));
        rvResultGrid.addItemDecoration(new GridItemDecoration(3, ScreenUtil.dp2px(40), ScreenUtil.dp2px(20), false));
        resultGridAdapter = new QuizNumberAdapter(this, quizList, currentPosition);
        resultGridAdapter.setOnItemClickListener(this);
        rvResultGrid.setAdapter(resultGridAdapter);

        // updateHeader indexes quizList at currentPosition (0 here), so the book must carry at
        // least one quiz.
        updateHeader();
        // The guide overlay shows only until the preference records it as seen. Tapping its button
        // fades it to transparent over 300 ms and leaves the rest to QuizCNGuideAnimatorListener.
        if (!preferenceHelper.isQuizCnGuideShown()) {
            clGuide.setVisibility(View.VISIBLE);
            ivGuideKnow.setOnClickListener(view -> clGuide.animate()
                    .setDuration(300).alpha(0).setListener(new QuizCNGuideAnimatorListener(this)));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Counts the options flagged is_answer. Exactly one means single choice; zero, or several such
     * as two correct options, counts as multiple choice.
     */
    private boolean isSingleChoice(QuizEntity quizEntity) {
        int choiceCount = 0;
        for (TDataEntity tDataEntity : quizEntity.tdata) {
            if (tDataEntity.is_answer) {
                choiceCount++;
            }
        }
        return choiceCount == 1;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * One handler serves every bound button. currentPosition is moved before setCurrentItem, so it
     * is already correct before onPageSelected fires.
     */
    @OnClick({R.id.tv_previous, R.id.tv_next, R.id.tv_quiz_nav, R.id.tv_card_close,
            R.id.tv_submit, R.id.tv_quiz_card, R.id.btn_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_previous:
                if (currentPosition > 0) {
                    currentPosition--;
                    viewPager.setCurrentItem(currentPosition);
                }
                break;
            case R.id.tv_next:
                // On the last question, Next opens the answer card instead of submitting, so
                // submission goes through tv_submit.
                if (currentPosition < quizList.size() - 1) {
                    currentPosition++;
                    viewPager.setCurrentItem(currentPosition);
                } else {
                    toggleCardView();
                }
                break;
            case R.id.tv_quiz_nav:
                toggleCardView();
                break;
            case R.id.tv_card_close:
                toggleCardView();
                break;
            case R.id.tv_submit:
                // Submit is ignored unless in answering mode 0.
                if (quizModel == 0) {
                    submitAnswers();
                }
                break;
            case R.id.tv_quiz_card:
                toggleCardView();
                break;
            case R.id.btn_share:
                showErrorFeedback();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open answer card; only when the card is already closed does it try
        // to leave.
        if (cardVisible) {
            toggleCardView();
        } else {
            confirmExit();
        }
    }

    /**
     * In mode 0 the dialog's second button finishes the activity and the first button only
     * dismisses it; other modes exit without asking.
     */
    private void confirmExit() {
        if (quizModel == 0) {
            DialogHelper.buildConfirmDialog(context, "提醒", "还没有完成答题挑战，确定要退出吗？",
                    "继续答题", "退出", true, new DialogHelper.ChoiceCallback() {
                        @Override
                        public void onFirstButton() {

                        }

                        @Override
                        public void onSecondButton() {
                            finish();
                        }
                    }).show();
        } else {
            finish();
        }
    }

    /**
     * Shows a toast and refuses until every quiz is marked chosen. Example: with five quizzes
     * where is_yes is 1 on three, score is 3; it is stored on bookDetail for the result screen and
     * also sent in the bean.
     */
    private void submitAnswers() {
        if (allAnswered()) {
            int score = 0;
            for (QuizEntity quiz : quizList) {
                if (quiz.is_yes == 1) {
                    score++;
                }
            }
            bookDetail.quiz_score = score;

            QuizCNCommitBean bean = new QuizCNCommitBean();
            bean.quiz_duration = System.currentTimeMillis() / 1000 - startTime;
            bean.quiz_finish = 1;
            // quiz_index is the 1-based page showing at submit time, e.g. 5 when the last of five
            // pages is open.
            bean.quiz_index = currentPosition + 1;
            bean.quiz_score = score;

            // quiz_detail holds one list per quiz, in quiz order, of the index values of that
            // quiz's selected answers; two quizzes might give [[1],[0,2]].
            List<List<Integer>> detail = new ArrayList<>();
            for (QuizEntity quizEntity : quizList) {
                List<Integer> ids = new ArrayList<>();
                for (TDataEntity tDataEntity : quizEntity.selectedAnswer) {
                    ids.add(tDataEntity.index);
                }
                detail.add(ids);
            }
            bean.quiz_detail = detail;
            String json = com.alibaba.fastjson.JSON.toJSONString(bean);
            LogUtil.logInfo("--------------" + json);
            eventTracker.trackEvent(context, "语文读本答题完成");
            // The bean is sent as a fastjson string, and the outcome comes back through
            // showResult.
            answerPresenter.submitResult(bookDetail.bid, 3, json);
        } else {
            ToastUtils.showCenterToast("你还有题目没有做完，请做完后再提交答案");
        }
    }

    /**
     * Each loaded question gets the book id, is unchecked and has its error words cleared, so
     * choices from an earlier dialog do not carry over. The dialog's confirm callback then sends
     * feedback tagged with the 1-based current page.
     */
    private void showErrorFeedback() {
        for (int i = 0; i < questionList.size(); i++) {
            questionList.get(i).book_voice_id = bookDetail.bid + "";
            questionList.get(i).isCheck = false;
            questionList.get(i).error_words = "";
        }
        feedbackHelper.showFeedbackDialog(context, bookDetail.orientation, questionList, view -> {
            if (quizModel == 1) {
                quizPresenter.submitErrorType("5", feedbackHelper.buildFeedbackJson("", bookDetail.bid + ""
                        , "", "", (currentPosition + 1) + ""));
            } else {
                quizPresenter.submitErrorType("4", feedbackHelper.buildFeedbackJson("", bookDetail.bid + ""
                        , "", "", (currentPosition + 1) + ""));
            }
        });
    }

    /**
     * Returns true for an empty list, since no quiz can fail the check.
     */
    private boolean allAnswered() {
        for (QuizEntity quiz : quizList) {
            if (!quiz.is_Choose) {
                return false;
            }
        }
        return true;
    }

    /**
     * Flips the card and, in either direction, tells the grid adapter which page is current so
     * that its highlight matches.
     */
    private void toggleCardView() {
        if (cardVisible) {
            cardView.setVisibility(View.GONE);
            cardVisible = false;
        } else {
            cardView.setVisibility(View.VISIBLE);
            cardVisible = true;
        }
        resultGridAdapter.setSelectedPosition(currentPosition);
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        // Previous is disabled on the first page. On the last page, mode 0 relabels Next as the
        // submit label, while other modes disable it. Leaving the last page restores the
        // next-question label and, outside mode 0, re-enables Next.
        if (position == 0) {
            tvPrevious.setBackgroundResource(R.drawable.btn_previous_disabled);
            tvPrevious.setEnabled(false);
        } else {
            tvPrevious.setBackgroundResource(R.drawable.btn_previous);
            tvPrevious.setEnabled(true);
        }
        if (position == quizList.size() - 1) {
            if (quizModel == 0) {
                tvNext.setText("提交");
            } else {
                tvNext.setBackgroundResource(R.drawable.btn_previous_disabled);
                tvNext.setEnabled(false);
            }
        } else {
            tvNext.setText("下一题");
            if (quizModel != 0) {
                tvNext.setBackgroundResource(R.drawable.btn_previous);
                tvNext.setEnabled(true);
            }
        }
        updateHeader();
    }

    @Override
    public void onItemClick(View view, int position) {
        viewPager.setCurrentItem(position);
        currentPosition = position;
        toggleCardView();
    }

    /**
     * The header shows the question type and a 1-based counter; e.g. page index 2 of 7 reads "3"
     * and "/7".
     */
    private void updateHeader() {
        if (isSingleChoice(quizList.get(currentPosition))) {
            tvQuizType.setText("(单选题)");
        } else {
            tvQuizType.setText("(多选题)");
        }
        tvPageNum.setText((currentPosition + 1) + "");
        tvPageSize.setText("/" + quizList.size());
    }


    @Override
    public void showResult(boolean result, String message) {
        if (result) {
            QuizCNResultActivity.start(context, bookDetail, actId);
            finish();
        }
    }

    /**
     * Quiz start in epoch seconds, set in initViews.
     */
    long startTime;
    /**
     * Passed through to the result screen; -1 when the intent lacks it.
     */
    int actId;
    QuizPagerAdapter pagerAdapter;
    QuizNumberAdapter resultGridAdapter;
    ArrayList<QuizEntity> quizList = new ArrayList<>();

    @Inject
    SubmitResultPresenter answerPresenter;
    @Inject
    EventTracker eventTracker;
    @Inject
    AppPreferences preferenceHelper;

    /**
     * Exposes the mode (0 for answering, any other value for the non-submitting mode) to callers
     * outside the activity.
     */
    public int getQuizModel() {
        return quizModel;
    }

    @Override
    public void showQuestions(List<QuestionEntity> data, String message) {
        questionList.clear();
        questionList.addAll(data);
    }

    /**
     * Starts empty; showErrorFeedback passes whatever has arrived so far to the dialog.
     */
    private List<QuestionEntity> questionList = new ArrayList<>();

    @Override
    public void showQuestionsEmpty() {
        showToast(getString(R.string.no_questions));
        feedbackHelper.dismissAll();
    }
}
